package jb.activity.mbook.bean;

/**
 * A page of book comments (SettingRequest); nothing reads its fields yet.
 */
public class CommentBean {

    /**
     * One comment or reply.
     */
    public static class CommentInfo {
    }
}
