package jb.activity.mbook.kotlin;

import android.content.Context;
import android.content.SharedPreferences;

import jb.activity.mbook.NorroBexApplication;

/**
 * What the player plays, kept across starts: the book and episode, the url given to the player,
 * the position to start the next episode at and the speed chosen on the play page.
 */
public final class BookTypeHolder {

    private BookTypeHolder() {
    }

    /**
     * The values in the app's preferences. A few have more than one name, as their callers use
     * them: the url is the last one played, the pid the current episode.
     */
    public static final class Defaults {
        private static final String BOOK_ID = "listen_book_id";
        private static final String BOOK_NAME = "listen_book_name";
        private static final String PID = "listen_pid";
        private static final String PNAME = "listen_pname";
        private static final String URL = "listen_url";
        private static final String POSITION = "listen_position";
        private static final String SPEED_INDEX = "listen_speed_index";

        private Defaults() {
        }

        private static SharedPreferences sp() {
            return NorroBexApplication.getContext().getSharedPreferences("book_type_holder", Context.MODE_PRIVATE);
        }

        public static int getBookId() {
            return sp().getInt(BOOK_ID, 0);
        }

        public static void setBookId(int bookId) {
            sp().edit().putInt(BOOK_ID, bookId).apply();
        }

        public static void saveBookId(int bookId) {
            setBookId(bookId);
        }

        public static String getBookName() {
            return sp().getString(BOOK_NAME, "");
        }

        public static void setBookName(String bookName) {
            sp().edit().putString(BOOK_NAME, bookName).apply();
        }

        public static int getPid() {
            return sp().getInt(PID, 0);
        }

        public static int getCurrentPid() {
            return getPid();
        }

        public static void setPid(int pid) {
            sp().edit().putInt(PID, pid).apply();
        }

        public static void savePid(int pid) {
            setPid(pid);
        }

        public static String getEpisodeName() {
            return sp().getString(PNAME, "");
        }

        public static void setPname(String pname) {
            sp().edit().putString(PNAME, pname).apply();
        }

        /** The url last given to the player, or null before anything was played. */
        public static String getLastUrl() {
            return sp().getString(URL, null);
        }

        public static String getPlayUrl() {
            return getLastUrl();
        }

        public static String getEpisodeUrl() {
            return getLastUrl();
        }

        public static void setPlayUrl(String url) {
            sp().edit().putString(URL, url).apply();
        }

        /** Where in the episode (ms) the player starts the next one it is given. */
        public static long getPosition() {
            return sp().getLong(POSITION, 0L);
        }

        public static void setPosition(long position) {
            sp().edit().putLong(POSITION, position).apply();
        }

        public static void saveEpisodePosition(long position) {
            setPosition(position);
        }

        /** 0, 1 or 2 for the speeds the play page offers. */
        public static int getSpeedIndex() {
            return sp().getInt(SPEED_INDEX, 0);
        }

        public static void setSpeedIndex(int index) {
            sp().edit().putInt(SPEED_INDEX, index).apply();
        }
    }
}
