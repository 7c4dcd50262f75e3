package jb.activity.mbook.bean.user;

import java.util.List;

/**
 * The user-info answer, kept in the GGUSER_INFO table (GGUserInfoDao) with ggid as its key.
 * links only comes from the server and is not stored.
 */
public class GGUserInfo {
    private String ggid;
    private int balance;
    private int chargebalance;
    private int giftbalance;
    private int isBindMobile;
    private String phone;
    private String nickname;
    private int sex;
    private boolean isNewUser;
    private int loginclass;
    private String faceid;
    private String imgsrc;
    private int rechargetip;
    private boolean hasNewMsgNotify;
    private String vipPageUrl;
    private int vipRedPoint;
    private String vipTipMsg;
    private int isVipUser;
    private int isauto;
    private String ggid_code;
    private int status;
    private String dailyTaskMsg;
    private int newActID;
    private List<LinksBean> links;

    public GGUserInfo() {
    }

    public GGUserInfo(String ggid, int balance, int chargebalance, int giftbalance, int isBindMobile, String phone, String nickname, int sex, boolean isNewUser, int loginclass, String faceid, String imgsrc, int rechargetip, boolean hasNewMsgNotify, String vipPageUrl, int vipRedPoint, String vipTipMsg, int isVipUser, int isauto, String ggid_code, int status, String dailyTaskMsg, int newActID) {
        this.ggid = ggid;
        this.balance = balance;
        this.chargebalance = chargebalance;
        this.giftbalance = giftbalance;
        this.isBindMobile = isBindMobile;
        this.phone = phone;
        this.nickname = nickname;
        this.sex = sex;
        this.isNewUser = isNewUser;
        this.loginclass = loginclass;
        this.faceid = faceid;
        this.imgsrc = imgsrc;
        this.rechargetip = rechargetip;
        this.hasNewMsgNotify = hasNewMsgNotify;
        this.vipPageUrl = vipPageUrl;
        this.vipRedPoint = vipRedPoint;
        this.vipTipMsg = vipTipMsg;
        this.isVipUser = isVipUser;
        this.isauto = isauto;
        this.ggid_code = ggid_code;
        this.status = status;
        this.dailyTaskMsg = dailyTaskMsg;
        this.newActID = newActID;
    }

    public String getGgid() {
        return ggid;
    }

    public void setGgid(String ggid) {
        this.ggid = ggid;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getChargebalance() {
        return chargebalance;
    }

    public void setChargebalance(int chargebalance) {
        this.chargebalance = chargebalance;
    }

    public int getGiftbalance() {
        return giftbalance;
    }

    public void setGiftbalance(int giftbalance) {
        this.giftbalance = giftbalance;
    }

    public int getIsBindMobile() {
        return isBindMobile;
    }

    public void setIsBindMobile(int isBindMobile) {
        this.isBindMobile = isBindMobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public boolean getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    public int getLoginclass() {
        return loginclass;
    }

    public void setLoginclass(int loginclass) {
        this.loginclass = loginclass;
    }

    public String getFaceid() {
        return faceid;
    }

    public void setFaceid(String faceid) {
        this.faceid = faceid;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public void setImgsrc(String imgsrc) {
        this.imgsrc = imgsrc;
    }

    public int getRechargetip() {
        return rechargetip;
    }

    public void setRechargetip(int rechargetip) {
        this.rechargetip = rechargetip;
    }

    public boolean getHasNewMsgNotify() {
        return hasNewMsgNotify;
    }

    public void setHasNewMsgNotify(boolean hasNewMsgNotify) {
        this.hasNewMsgNotify = hasNewMsgNotify;
    }

    public String getVipPageUrl() {
        return vipPageUrl;
    }

    public void setVipPageUrl(String vipPageUrl) {
        this.vipPageUrl = vipPageUrl;
    }

    public int getVipRedPoint() {
        return vipRedPoint;
    }

    public void setVipRedPoint(int vipRedPoint) {
        this.vipRedPoint = vipRedPoint;
    }

    public String getVipTipMsg() {
        return vipTipMsg;
    }

    public void setVipTipMsg(String vipTipMsg) {
        this.vipTipMsg = vipTipMsg;
    }

    public int getIsVipUser() {
        return isVipUser;
    }

    public void setIsVipUser(int isVipUser) {
        this.isVipUser = isVipUser;
    }

    public int getIsauto() {
        return isauto;
    }

    public void setIsauto(int isauto) {
        this.isauto = isauto;
    }

    public String getGgid_code() {
        return ggid_code;
    }

    public void setGgid_code(String ggid_code) {
        this.ggid_code = ggid_code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDailyTaskMsg() {
        return dailyTaskMsg;
    }

    public void setDailyTaskMsg(String dailyTaskMsg) {
        this.dailyTaskMsg = dailyTaskMsg;
    }

    public int getNewActID() {
        return newActID;
    }

    public void setNewActID(int newActID) {
        this.newActID = newActID;
    }

    public boolean isIsNewUser() {
        return isNewUser;
    }

    public boolean isHasNewMsgNotify() {
        return hasNewMsgNotify;
    }

    public boolean isVipUser() {
        return isVipUser == 1;
    }

    public List<LinksBean> getLinks() {
        return links;
    }

    /** A service link shown in the account page: its title and the action it opens. */
    public static class LinksBean {
        private String title;
        private String action;

        public String getTitle() {
            return title;
        }

        public String getAction() {
            return action;
        }
    }
}
