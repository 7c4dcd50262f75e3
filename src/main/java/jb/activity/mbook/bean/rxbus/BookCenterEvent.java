/*
 * Event with no fields, so only its class tells subscribers anything.
 */
package jb.activity.mbook.bean.rxbus;

public class BookCenterEvent {
}
