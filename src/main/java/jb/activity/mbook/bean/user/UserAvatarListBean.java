package jb.activity.mbook.bean.user;

/**
 * Avatars to choose from (getUserAvatars); nothing reads its fields yet.
 */
public class UserAvatarListBean {
}
