/*
 * Holds a start/end pair and a selection flag, all public.
 */
package jb.activity.mbook.bean;

public class ListenDirItemBean {
    public int start, end;
    public boolean isSelect;

    public ListenDirItemBean() {
    }
}
