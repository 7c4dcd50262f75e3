package jb.activity.mbook.utils;

import com.jb.storage.ChapterFiles;

import java.io.File;

import jb.activity.mbook.http.Http;

/**
 * The urls the player is given for an episode: the server's file ".../bookId/pid.mp3", or the
 * downloaded copy of it (ChapterFiles: ".../bookId/pid").
 */
public class ListenUrlUtils {

    /** The episode's file on the server, e.g. ".../files/77/3.mp3?bookid=77&pid=3". */
    public static String buildPlayUrl(int bookId, int pid) {
        return Http.baseUrl + "files/" + bookId + "/" + pid + ".mp3?bookid=" + bookId + "&pid=" + pid;
    }

    /** The downloaded file of the episode when there is one, else its file on the server. */
    public static String buildUrl(int bookId, int pid) {
        File file = ChapterFiles.getChapterFile(bookId, pid);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        return buildPlayUrl(bookId, pid);
    }

    /** Book id and pid (as text, in that order) of a url or path built here: its last two names. */
    public static String[] parseUrl(String url) {
        int query = url.indexOf('?');
        String[] names = (query < 0 ? url : url.substring(0, query)).split("/");
        String pid = names[names.length - 1];
        return new String[]{names[names.length - 2], pid.contains(".") ? pid.substring(0, pid.indexOf('.')) : pid};
    }
}
