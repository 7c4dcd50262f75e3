package jb.activity.mbook.bean;

import java.util.List;

/**
 * One page of topics; total is the number of topics in all pages.
 */
public class SubjectListBean {

    private String total;
    private List<SubjectBean> list;

    public String getTotal() {
        return total;
    }

    public List<SubjectBean> getList() {
        return list;
    }

    public static class SubjectBean {
        private String subjectid;
        private String subjectname;
        private String detail;
        private String issue;
        private String imgsrc;

        public String getSubjectid() {
            return subjectid;
        }

        public String getSubjectname() {
            return subjectname;
        }

        public String getDetail() {
            return detail;
        }

        public String getIssue() {
            return issue;
        }

        public String getImgsrc() {
            return imgsrc;
        }
    }
}
