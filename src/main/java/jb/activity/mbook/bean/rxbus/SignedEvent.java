package jb.activity.mbook.bean.rxbus;

/**
 * Tells that the user has signed in for the day. Carries no data.
 */
public class SignedEvent {
}
