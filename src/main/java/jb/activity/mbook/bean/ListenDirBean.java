/*
 * Public-field holder for one entry, made sortable by pid.
 */
package jb.activity.mbook.bean;

import androidx.annotation.NonNull;

public class ListenDirBean implements  Comparable<ListenDirBean>{
    public int bookId;
    public int type;
    public String pname;
    public int pid;
    public String imgSrc;
    public String videourl;
    public int status;
    public String word_count;
    public int feetype;
    public boolean isDownload;//是否下载，变量
    public String videoUri;


    @Override
    public int compareTo(@NonNull ListenDirBean listenDirBean) {
        // Sorts by ascending pid; for example, pid 3 against pid 7 gives -4, so 3 comes first.
        // Equal pids compare as 0, although equals is not overridden.
        return pid - listenDirBean.pid;
    }
}
