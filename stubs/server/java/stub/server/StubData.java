package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's data, read from the resource stubdata.json: books with their chapters,
 * categories and label ids, feed pages, topics, activities, web pages, messages, update and launch
 * info, and the users known from the start. Nothing here changes while the server runs (that is {@link StubState}).
 */
public class StubData {

    public List<Book> books = new ArrayList<>();
    public Map<String, List<Category>> categories;
    /** The category ids the app's label screen offers; a user may take these as labels besides the categories. */
    public List<String> labels = new ArrayList<>();
    public Map<String, List<Block>> feeds;
    public List<Subject> subjects = new ArrayList<>();
    public List<Map<String, String>> activities = new ArrayList<>();
    /** The web pages served under webApp/ that the app opens (path: title). */
    public Map<String, String> pages;
    public List<Map<String, String>> messages = new ArrayList<>();
    /** The apps the app centre recommends (title, info, size, ver, href, packagename). */
    public List<Map<String, String>> apps = new ArrayList<>();
    public JsonObject update;
    public JsonObject launch;
    public List<User> users = new ArrayList<>();

    public static StubData load() {
        try (InputStream in = StubData.class.getResourceAsStream("/stubdata.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, StubData.class);
        } catch (IOException e) {
            throw new IllegalStateException("stubdata.json", e);
        }
    }

    /** The book with this id, or null. */
    public Book book(long id) {
        for (Book b : books) {
            if (b.id == id) return b;
        }
        return null;
    }

    /** The category (of any list) with this FtypeId, or null. */
    public Category category(String ftypeId) {
        for (List<Category> list : categories.values()) {
            for (Category c : list) {
                if (c.FtypeId.equals(ftypeId)) return c;
            }
        }
        return null;
    }

    /** A book; isvideo 1 is an audio book whose chapters are its episodes. */
    public static class Book {
        public int id;
        public String name;
        public String author;
        public String intro;
        public String cover;
        /** Where the book comes from (the detail page's 来源). */
        public String source;
        public String ftype;
        public String stype;
        public int isvideo;
        public String anchor;
        /** 1 ongoing, 2 finished. */
        public int status;
        public int isvip;
        public String tags;
        public int pv;
        public String uptime;
        public List<Chapter> chapters = new ArrayList<>();

        /** The chapter with this id, or null. */
        public Chapter chapter(int id) {
            for (Chapter c : chapters) {
                if (c.id == id) return c;
            }
            return null;
        }

        public Chapter last() {
            return chapters.isEmpty() ? null : chapters.get(chapters.size() - 1);
        }

        /** Characters of text in all chapters. */
        public int wordsum() {
            int n = 0;
            for (Chapter c : chapters) n += c.content.length();
            return n;
        }
    }

    /** A chapter (or episode); price is in coins, 0 is free. */
    public static class Chapter {
        public int id;
        public String name;
        public String content;
        public int price;
    }

    public static class Category {
        public String FtypeId;
        public String FtypeName;
        public List<SubType> Stype = new ArrayList<>();
    }

    public static class SubType {
        public String StypeId;
        public String StypeName;
    }

    /** A feed block; a book list block names its books by id. */
    public static class Block {
        public String blockId;
        public String itemId;
        public String name;
        public String subName;
        public List<JsonObject> detailData;
        public List<Integer> books;
    }

    public static class Subject {
        public String subjectid;
        public String subjectname;
        public String detail;
        public String issue;
        public String imgsrc;
        public List<Integer> books = new ArrayList<>();
    }

    public static class User {
        public String account;
        public String password;
        public String phone;
        public String nickname;
        public int sex;
    }
}
