package jb.activity.mbook.bean.rxbus;

/**
 * Tells that the password was reset, so the reset screen closes. Carries no data.
 */
public class ResetPwdEvent {
}
