package jb.activity.mbook.bean;

/**
 * A newer version: updatetype "2" is a forced update.
 */
public class UpdateBean {

    private String versionname;
    private String updatetype;
    private String introduction;
    private String url;

    public String getVersionname() {
        return versionname;
    }

    public String getUpdatetype() {
        return updatetype;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getUrl() {
        return url;
    }
}
