package jb.activity.mbook.bean.rxbus;

/**
 * Asks the main screen to show the ad wall. Carries no data.
 */
public class AdWallEvent {
}
