/*
 * Holds the full set of values for one book, including prices, int flags, counts and a tag string,
 * and offers a few derived views of them. isBookFree and isVipBook read the isfree and isvip flags
 * as booleans, and getTagList splits the comma-separated tags on demand. Identity rests on bookId
 * alone: equals and hashCode both use it, so hash-based collections keep one entry per bookId.
 * isvip, isfree, isbuy and comcount each have two accessor pairs with different capitalisation
 * that reach the same field.
 */
package jb.activity.mbook.bean.book;

import android.text.TextUtils;

public class GGFullBookInfo {
    private long bookId;
    /**
     * These three start at -1, "" and -1 instead of Java's 0 and null defaults. The no-arg
     * constructor keeps these starting values, and the full constructor overwrites them with its
     * last three arguments.
     */
    private int specialact = -1;
    private String specialsave = "";
    private float specialprice = -1;
    private String bookName;
    private String author;
    private String imageSrc;
    private String imageSrcHD;
    private String detail;
    private int status;
    private String source;
    private int sourceId;
    private String type;
    private int typeId;
    /**
     * allPrice is a boxed Integer, so it stays null after the no-arg constructor and can be set to
     * null through setAllPrice.
     */
    private Integer allPrice;
    private int newestId;
    private String newestName;
    private String newestTime;
    private int isvip;
    private int isfree;
    private int isbuy;
    private int wordsum;
    private int pv;
    private int comcount;
    private double unitPrice;
    private String tags;
    private int yiFenQianBuy;
    private String anchor_name;
    private int isvideo;
    private float vipDiscount;
    public GGFullBookInfo() {
        super();
    }

    /**
     * Argument order does not follow field order: anchor_name, isvideo, vipDiscount and the three
     * special values come last. Many neighbouring arguments share a type (int flags, Strings), so
     * a misplaced value still compiles but lands in the wrong field.
     */
    public GGFullBookInfo(long bookId, String bookName, String author, String imageSrc, String imageSrcHD, String detail, int status, String source, int sourceId, String type, int typeId, Integer allPrice, int newestId, String newestName, String newestTime, int isvip, int isfree, int isbuy, int wordsum, int pv, int comcount, double unitPrice, String tags, int yiFenQianBuy,String anchor_name,int isvideo,float vipDiscount,int specialact,String specialsave,float specialprice) {
        super();
        this.bookId = bookId;
        this.bookName = bookName;
        this.author = author;
        this.imageSrc = imageSrc;
        this.imageSrcHD = imageSrcHD;
        this.detail = detail;
        this.status = status;
        this.source = source;
        this.sourceId = sourceId;
        this.type = type;
        this.typeId = typeId;
        this.allPrice = allPrice;
        this.newestId = newestId;
        this.newestName = newestName;
        this.newestTime = newestTime;
        this.isvip = isvip;
        this.isfree = isfree;
        this.isbuy = isbuy;
        this.wordsum = wordsum;
        this.pv = pv;
        this.comcount = comcount;
        this.unitPrice = unitPrice;
        this.tags = tags;
        this.yiFenQianBuy = yiFenQianBuy;
        this.anchor_name = anchor_name;
        this.isvideo = isvideo;
        this.vipDiscount = vipDiscount;
        this.specialact = specialact;
        this.specialsave = specialsave;
        this.specialprice = specialprice;
    }

    //书是否免费
    public boolean isBookFree() {
        return isfree == 1;
    }
    //是否为vip书籍
    public boolean isVipBook() {
        return isvip == 1;
    }

    public float getVipDiscount() {
        return vipDiscount;
    }

    public void setVipDiscount(float vipDiscount) {
        this.vipDiscount = vipDiscount;
    }

    public int getSpecialact() {
        return specialact;
    }

    public void setSpecialact(int specialact){
        this.specialact = specialact;
    }

    public String getSpecialsave() {
        return specialsave;
    }

    public void setSpecialsave(String specialsave){
        this.specialsave = specialsave;
    }

    public float getSpecialprice() {
        return specialprice;
    }

    public void setSpecialprice(float specialprice){
        this.specialprice = specialprice;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public String getImageSrcHD() {
        return imageSrcHD;
    }

    public void setImageSrcHD(String imageSrcHD) {
        this.imageSrcHD = imageSrcHD;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Unboxes allPrice into an int, so it throws NullPointerException when allPrice is null. Call
     * it only after a non-null price has been set.
     */
    public int getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(Integer allPrices) {
        this.allPrice = allPrices;
    }

    public int getNewestId() {
        return newestId;
    }

    public void setNewestId(int newestId) {
        this.newestId = newestId;
    }

    public String getNewestName() {
        return newestName;
    }

    public void setNewestName(String newestName) {
        this.newestName = newestName;
    }

    public String getNewestTime() {
        return newestTime;
    }

    public void setNewestTime(String newestTime) {
        this.newestTime = newestTime;
    }

    /**
     * getIsVip/setIsVip and getIsvip/setIsvip read and write the same isvip field. The same holds
     * for the IsFree/Isfree, IsBuy/Isbuy and ComCount/Comcount pairs, so a value set through one
     * pair is visible through the other.
     */
    public int getIsVip() {
        return isvip;
    }

    public void setIsVip(int isvip) {
        this.isvip = isvip;
    }

    public int getIsFree() {
        return isfree;
    }

    public void setIsFree(int isfree) {
        this.isfree = isfree;
    }

    public int getIsBuy() {
        return isbuy;
    }

    public void setIsBuy(int isbuy) {
        this.isbuy = isbuy;
    }

    public int getWordsum() {
        return wordsum;
    }

    public void setWordsum(int wordsum) {
        this.wordsum = wordsum;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public int getComCount(){
        return comcount;
    }

    public void setComCount(int comCount){
        this.comcount = comCount;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getYiFenQianBuy() {
        return yiFenQianBuy;
    }

    public void setYiFenQianBuy(int yiFenQianBuy) {
        this.yiFenQianBuy = yiFenQianBuy;
    }

    /**
     * Returns null rather than an empty array when tags is null or "", so callers must check for
     * null. String.split keeps inner empty pieces and spaces but drops trailing empty ones. For
     * example, "a,,b" gives ["a","","b"], "a, b" gives ["a"," b"], and "a,b," gives ["a","b"].
     */
    public String[] getTagList(){
        if (TextUtils.isEmpty(tags)){
            return null;
        }
        return tags.split(",");
    }

    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public int getIsfree() {
        return isfree;
    }

    public void setIsfree(int isfree) {
        this.isfree = isfree;
    }

    public int getIsbuy() {
        return isbuy;
    }

    public void setIsbuy(int isbuy) {
        this.isbuy = isbuy;
    }

    public int getComcount() {
        return comcount;
    }

    public void setComcount(int comcount) {
        this.comcount = comcount;
    }

    @Override
    public boolean equals(Object obj) {
        // super.equals(null) is Object identity comparison and returns false here.
        if (obj == null){
            return super.equals(obj);
        }
        if (obj instanceof GGFullBookInfo){
            GGFullBookInfo book = (GGFullBookInfo) obj;
            // Any GGFullBookInfo, subclasses included, with the same bookId counts as equal,
            // whatever its other fields hold. Objects of any other type fall through to identity
            // comparison.
            if (book.getBookId() == bookId){
                return true;
            }
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits of bookId into the low ones, so the hash depends only on bookId,
        // as equals does. Example: bookId 5 gives 5, while bookId 4294967297 (high word 1, low
        // word 1) gives 0.
        return (int) (bookId ^ (bookId >>> 32));
    }

    public String getAnchor_name() {
        return anchor_name;
    }

    public void setAnchor_name(String anchor_name) {
        this.anchor_name = anchor_name;
    }

    public int getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(int isvideo) {
        this.isvideo = isvideo;
    }
}
