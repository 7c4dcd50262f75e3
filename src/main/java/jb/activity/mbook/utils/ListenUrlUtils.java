package jb.activity.mbook.utils;

import com.jb.storage.ChapterFiles;

import java.io.File;

import jb.activity.mbook.http.Http;

/**
 * The urls the player is given for an episode: the server's file, named
 * "bookId_pid.mp3", or the downloaded copy of it.
 */
public class ListenUrlUtils {

    /** The episode's file on the server, e.g. ".../files/77_3.mp3?bookid=77&pid=3". */
    public static String buildPlayUrl(int bookId, int pid) {
        return Http.baseUrl + "files/" + bookId + "_" + pid + ".mp3?bookid=" + bookId + "&pid=" + pid;
    }

    /** The downloaded file of the episode when there is one, else its file on the server. */
    public static String buildUrl(int bookId, int pid) {
        File file = ChapterFiles.getChapterFile(bookId, pid);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        return buildPlayUrl(bookId, pid);
    }

    /**
     * Book id and pid (as text, in that order) of a url or path built here, read from its file
     * name "bookId_pid.mp3".
     */
    public static String[] parseUrl(String url) {
        int query = url.indexOf('?');
        String name = url.substring(url.lastIndexOf('/') + 1, query < 0 ? url.length() : query);
        int dot = name.lastIndexOf('.');
        return (dot < 0 ? name : name.substring(0, dot)).split("_");
    }
}
