/*
 * Plain data holder for a sorted feed. It holds one sellid and three SortListBean lists. Each
 * SortListBean carries its own list of StypeBean. There is no logic beyond getters and setters, so
 * every field stays null, false or 0 until a setter assigns it.
 */
package jb.activity.mbook.bean.main;

import java.util.List;

public class FeedSortDataBean {

    private String sellid;
    /**
     * The three lists share the SortListBean type and none is initialised here, so each getter
     * returns null, not an empty list, until its setter has been called.
     */
    private List<SortListBean> boylist;
    private List<SortListBean> girllist;
    private List<SortListBean> orderlist;

    public String getSellid() {
        return sellid;
    }

    public void setSellid(String sellid) {
        this.sellid = sellid;
    }

    public List<SortListBean> getBoylist() {
        return boylist;
    }

    public void setBoylist(List<SortListBean> boylist) {
        this.boylist = boylist;
    }

    public List<SortListBean> getGirllist() {
        return girllist;
    }

    public void setGirllist(List<SortListBean> girllist) {
        this.girllist = girllist;
    }

    public List<SortListBean> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(List<SortListBean> orderlist) {
        this.orderlist = orderlist;
    }

    /**
     * One entry of a sorted list: its ids, name, count and two image strings, plus the nested
     * Stype list and an in-memory selection flag.
     */
    public static class SortListBean {

        private String FtypeId;
        private String FtypeName;
        /**
         * Count is kept as a String, so any numeric use needs parsing by the caller.
         */
        private String Count;
        private String FaceImg0;
        private String FaceImg1;
        /**
         * Nested StypeBean entries; stays null unless setStype is called, so callers must check
         * before iterating.
         */
        private List<StypeBean> Stype;
        /**
         * Selection flag with no link to the other fields; it defaults to false and its accessors
         * are named isSelect and setSelect.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getFtypeId() {
            return FtypeId;
        }

        public void setFtypeId(String FtypeId) {
            this.FtypeId = FtypeId;
        }

        public String getFtypeName() {
            return FtypeName;
        }

        public void setFtypeName(String FtypeName) {
            this.FtypeName = FtypeName;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }

        public List<StypeBean> getStype() {
            return Stype;
        }

        public void setStype(List<StypeBean> Stype) {
            this.Stype = Stype;
        }

        public String getFaceImg0() {
            return FaceImg0;
        }

        public void setFaceImg0(String FaceImg0) {
            this.FaceImg0 = FaceImg0;
        }

        public String getFaceImg1() {
            return FaceImg1;
        }

        public void setFaceImg1(String FaceImg1) {
            this.FaceImg1 = FaceImg1;
        }

    }

    /**
     * Child entry of a SortListBean; it carries its own FtypeId next to its StypeId, and nothing
     * here checks that this matches the parent's FtypeId.
     */
    public static class StypeBean {

        private String FtypeId;
        private String StypeId;
        private String StypeName;
        /**
         * Stored as an int that defaults to 0; this class gives no meaning to any particular
         * value.
         */
        private int Selected;

        public String getFtypeId() {
            return FtypeId;
        }

        public void setFtypeId(String FtypeId) {
            this.FtypeId = FtypeId;
        }

        public String getStypeId() {
            return StypeId;
        }

        public void setStypeId(String StypeId) {
            this.StypeId = StypeId;
        }

        public String getStypeName() {
            return StypeName;
        }

        public void setStypeName(String StypeName) {
            this.StypeName = StypeName;
        }

        public int getSelected() {
            return Selected;
        }

        public void setSelected(int Selected) {
            this.Selected = Selected;
        }
    }
}
