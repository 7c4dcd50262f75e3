/*
 * Holds sign-in calendar data and turns it into per-day states. The day lists are strings of
 * day-of-month numbers. getSigTypeMap parses currentday, signed and resignable into a map from day
 * number to one of the SIGNTYPE constants. getMonth reads the month from datestr using FORMAT.
 * Every other member is a plain getter or setter.
 */
package jb.activity.mbook.bean.user;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jb.activity.mbook.bean.book.SimpleBookInfo;

public class SignBean {

    /**
     * Pattern used by getMonth to parse datestr; it is public static and not final, so reassigning
     * it changes how every instance parses.
     */
    public static String FORMAT = "yyyy-MM-dd";

    /**
     * Of the four state codes, getSigTypeMap writes only SIGNED, RESIGNABLE and SIGNING; days with
     * no map entry have no stored state.
     */
    public static int SIGNTYPE_DEFAULT = 0;
    public static int SIGNTYPE_SIGNED = 1;
    public static int SIGNTYPE_RESIGNABLE = 2;
    public static int SIGNTYPE_SIGNING = 3;

    /**
     * Starts as an empty string rather than null, unlike the other String fields.
     */
    private String tips = "";
    private String bannerurl;
    private String bannerlocal;
    private String continueday;
    private String total;
    private String datestr;
    private String currentday;
    private List<String> signed;
    private List<String> resignable;
    private String reward;
    private String rule;
    private String resigntip;
    private int torecharge;
    private int bindphone;
    private SimpleBookInfo recBook;

    // day of month -> sign type
    private Map<Integer, Integer> sigTypeMap;
    /**
     * Returns 0 when datestr is null, empty or unparsable. Date.getMonth is zero-based, so a month
     * part of 03 parses to 2 and is returned as 3.
     */
    public int getMonth(){
        if(datestr!=null && !datestr.equals("")){
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(FORMAT);
                Date d = sdf.parse(datestr);
                return d.getMonth()+1;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
    /**
     * Entries are written in a fixed order: current day, then signed, then resignable, so later
     * writes win. For example, if currentday is 5 and signed contains "5", day 5 ends as SIGNED. A
     * day in both lists ends as RESIGNABLE. Integer.valueOf throws NumberFormatException when
     * currentday is null or not numeric, and parseInt does the same for a bad list entry.
     */
    public Map<Integer, Integer> getSigTypeMap(){
        sigTypeMap = new HashMap<>();
        sigTypeMap.put(Integer.valueOf(currentday), SIGNTYPE_SIGNING);
        if(signed!=null && signed.size()>0){
            for(String t:signed){
                sigTypeMap.put(Integer.parseInt(t), SIGNTYPE_SIGNED);
            }
        }
        if(resignable!=null&&resignable.size()>0){
            for(String t:resignable){
                sigTypeMap.put(Integer.parseInt(t), SIGNTYPE_RESIGNABLE);
            }
        }
        return sigTypeMap;
    }

    public String getBannerurl() {
        return bannerurl;
    }


    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setBannerurl(String bannerurl) {
        this.bannerurl = bannerurl;
    }

    public String getBannerlocal() {
        return bannerlocal;
    }

    public void setBannerlocal(String bannerlocal) {
        this.bannerlocal = bannerlocal;
    }

    public String getContinueday() {
        return continueday;
    }

    public void setContinueday(String continueday) {
        this.continueday = continueday;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getDatestr() {
        return datestr;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public String getCurrentday() {
        return currentday;
    }

    public void setCurrentday(String currentday) {
        this.currentday = currentday;
    }

    public List<String> getSigned() {
        return signed;
    }

    public void setSigned(List<String> signed) {
        this.signed = signed;
    }

    public List<String> getResignable() {
        return resignable;
    }

    public void setResignable(List<String> resignable) {
        this.resignable = resignable;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getResigntip() {
        return resigntip;
    }

    public void setResigntip(String resigntip) {
        this.resigntip = resigntip;
    }

    public int getTorecharge() {
        return torecharge;
    }

    public void setTorecharge(int torecharge) {
        this.torecharge = torecharge;
    }

    public int getBindphone() {
        return bindphone;
    }

    public void setBindphone(int bindphone) {
        this.bindphone = bindphone;
    }

    public SimpleBookInfo getRecBook() {
        return recBook;
    }

    public void setRecBook(SimpleBookInfo recBook) {
        this.recBook = recBook;
    }
}
