package jb.activity.mbook.bean;

/**
 * Where playback of one episode stopped: book, episode (pid), its uri and the position in ms.
 * Stored by ListenCacheDao.
 */
public class ListenCache {
    private long id;
    private int bookId;
    private int pid;
    private String uri;
    private long position;

    public ListenCache(long id, int bookId, int pid, String uri, long position) {
        this.id = id;
        this.bookId = bookId;
        this.pid = pid;
        this.uri = uri;
        this.position = position;
    }

    public ListenCache() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }
}
