package jb.activity.mbook.bean.rxbus;

/**
 * Asks the main screen to open its side menu. Carries no data.
 */
public class ShelfSwitchEvent {
}
