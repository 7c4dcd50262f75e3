/*
 * Event carrying one public int visibility value set at construction.
 */
package jb.activity.mbook.bean.rxbus;

public class ListenTopEvent {
    public int visibility;

    public ListenTopEvent(int visibility) {
        this.visibility = visibility;
    }
}
