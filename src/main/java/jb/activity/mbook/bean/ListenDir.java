/*
 * Public-field holder that groups book-level strings and counters with a dirlist of ListenDirBean
 * entries; it contains no logic.
 */
package jb.activity.mbook.bean;

import java.util.List;

public class ListenDir {
    public int bookid;
    public String book_name;
    public String anchor_name;
    public String author_name;
    public int total;
    public int currentpage;
    public int totalpage;
    public String updatetime;
    public int type;
    public String href;
    public String imageSrc;
    public List<ListenDirBean> dirlist;
}
