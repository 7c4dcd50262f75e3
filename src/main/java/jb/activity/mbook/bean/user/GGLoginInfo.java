package jb.activity.mbook.bean.user;

/**
 * The content of a login, register or automatic login answer.
 */
public class GGLoginInfo {
    private int ggid;
    private String pass;
    private String sid;
    private String account;
    private boolean isNewUser;

    public int getGgid() {
        return ggid;
    }

    public String getPass() {
        return pass;
    }

    public String getSid() {
        return sid;
    }

    public String getAccount() {
        return account;
    }

    public boolean getIsNewUser() {
        return isNewUser;
    }
}
