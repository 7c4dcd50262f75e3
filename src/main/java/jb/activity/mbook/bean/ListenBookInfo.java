/*
 * Plain holder for one book and its current episode: numeric ids, the episode URL, name and
 * position, and display strings such as intro, cover, author and artist. It has no logic. Values
 * go in through the twelve-argument constructor or the setters and come back unchanged from the
 * getters.
 */
package jb.activity.mbook.bean;

public class ListenBookInfo {
    private long bookId;
    private int pid;
    private int pkId;
    private String intro;
    private String currentEpisodeUrl;
    private String currentEpisodeName;
    private long currentEpisodePosition;
    private String coverUrl;
    private String bookUrl;
    private String author;
    private String artist;
    private String bookName;
    /**
     * Arguments are positional and eight of the twelve are Strings. Swapping two of them, such as
     * author and artist or coverUrl and bookUrl, still compiles but stores each value in the wrong
     * field. bookName is the last argument, not placed next to bookId, and currentEpisodePosition
     * is the only long besides bookId.
     */
    public ListenBookInfo(long bookId, int pid, int pkId, String intro, String currentEpisodeUrl, String currentEpisodeName, long currentEpisodePosition, String coverUrl, String bookUrl, String author, String artist,String bookName) {
        this.bookId = bookId;
        this.pid = pid;
        this.pkId = pkId;
        this.intro = intro;
        this.currentEpisodeUrl = currentEpisodeUrl;
        this.currentEpisodeName = currentEpisodeName;
        this.currentEpisodePosition = currentEpisodePosition;
        this.coverUrl = coverUrl;
        this.bookUrl = bookUrl;
        this.author = author;
        this.artist = artist;
        this.bookName = bookName;
    }

    /**
     * Leaves bookId, pid, pkId and currentEpisodePosition at 0 and every String at null until the
     * setters are called.
     */
    public ListenBookInfo() {
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getPkId() {
        return pkId;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCurrentEpisodeUrl() {
        return currentEpisodeUrl;
    }

    public void setCurrentEpisodeUrl(String currentEpisodeUrl) {
        this.currentEpisodeUrl = currentEpisodeUrl;
    }

    public String getCurrentEpisodeName() {
        return currentEpisodeName;
    }

    public void setCurrentEpisodeName(String currentEpisodeName) {
        this.currentEpisodeName = currentEpisodeName;
    }

    public long getCurrentEpisodePosition() {
        return currentEpisodePosition;
    }

    /**
     * The position is stored exactly as given, with no range check, so zero or negative values are
     * kept as they are.
     */
    public void setCurrentEpisodePosition(long currentEpisodePosition) {
        this.currentEpisodePosition = currentEpisodePosition;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public void setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
}
