/*
 * Event carrying one public name string, fixed at construction.
 */
package jb.activity.mbook.bean.rxbus;

public class ListenChapterNameEvent {
    public String name;

    public ListenChapterNameEvent(String name) {
        this.name = name;
    }
}
