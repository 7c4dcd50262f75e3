package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * The page-protocol side of the stand-in server (see StubServer): it answers GET /protocol?funid=N&... in the
 * binary layout that com.norrobex.protocol.ParserControl reads (big-endian, writeUTF strings; head: version,
 * encoding, key/value pairs; body: count x (int type, int length, data); data controls (2xxxx) carry gzip'd JSON,
 * the inverse of com.norrobex.codec.PayloadDecoder; other controls (3xxxx) their own stream layout).
 * Answers are computed from the server's data (the books of stubdata.json) and state (the user named by the
 * userid parameter, a ggid: balance and bought chapters):
 * <ul>
 * <li>-1 start data: the address table names this server, the search keys are book names</li>
 * <li>4001 book list (page), 4003 a book's page (common page), 4004 chapter list (bookid)</li>
 * <li>the list screens' book lists (see listPage), 4005 the topics, 4495 / 4106 the app centre's apps</li>
 * <li>4009 chapter (bookid, p): its content when free or bought, else its fee list, which offers the user's
 *     coupons; 4008 fee list (bookid, p)</li>
 * <li>4010 buy (bookid, p, buycount, coupontype): takes a coupon of that type when the user has one that
 *     applies, debits the balance, marks the chapters bought, records the purchase and answers the chapter;
 *     without a known user a toast, without enough balance a recharge popup (funid -2098)</li>
 * <li>anything else: a toast</li>
 * </ul>
 */
final class ProtocolStub {

    private static final int PAGE_SIZE = 10;

    static StubServer.Reply handle(StubServer server, String path, Map<String, String> params, byte[] body) {
        int funid = intParam(params, "funid", 0);
        if (funid == -1) {
            return new StubServer.Reply(200, "application/octet-stream", startData(server, server.state.data));
        }
        Answer a = new Answer();
        StubState state = server.state;
        StubState.User user = state.byGgid(params.get("userid"));
        StubData.Book book = state.data.book(intParam(params, "bookid", 0));
        StubData.Chapter chapter = book == null ? null : book.chapter(intParam(params, "p", 0));
        if (funid == 4001) {
            bookList(a, 4001, "书库", state.data.books, intParam(params, "page", 1));
        } else if (funid == 4002 || funid == 4006 || funid == 4300 || funid == 4454 || funid == 4481
                || funid == 4485 || funid == 4516) {
            listPage(a, state.data, funid, params);
        } else if (funid == 4005) {
            a.dc(20005, topicList(state.data));
        } else if (funid == 4106 || funid == 4495) {
            a.dc(20015, appList(state.data));
        } else if (book == null && (funid == 4003 || funid == 4004 || funid == 4008 || funid == 4009 || funid == 4010)) {
            a.toast("书籍不存在");
        } else if (funid == 4003) {
            bookPage(a, book);
        } else if (funid == 4004) {
            a.dc(20004, dirList(book, user));
        } else if (chapter == null && (funid == 4008 || funid == 4009 || funid == 4010)) {
            a.toast("章节不存在");
        } else if (funid == 4009 && readable(user, book, chapter)) {
            a.dc(20007, content(book, chapter));
        } else if (funid == 4008 || funid == 4009) {
            a.dc(20008, feeList(book, chapter, user));
        } else if (funid == 4010) {
            buy(a, state, book, chapter, intParam(params, "buycount", 1), params.get("coupontype"), user);
        } else {
            a.toast("不支持的请求: " + funid);
        }
        return new StubServer.Reply(200, "application/octet-stream", a.bytes());
    }

    // ---- answers ----

    private static byte[] startData(StubServer server, StubData data) {
        return write(out -> {
            out.writeInt(1);                       // result
            out.writeInt(2);                       // keywords
            out.writeInt(10001);
            out.writeUTF("1");                     // data type 1: items follow
            out.writeInt(10002);
            out.writeUTF(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            out.writeInt(2);                       // items
            out.writeByte(5);                      // address table: 23 the protocol server
            writeBlock(out, item -> {
                item.writeInt(1);
                item.writeInt(23);
                item.writeUTF(server.url() + "protocol");
            });
            out.writeByte(7);                      // search hot keys: the book names
            writeBlock(out, item -> {
                item.writeUTF(new SimpleDateFormat("yyyyMMdd").format(new Date()));
                item.writeInt(data.books.size());
                for (StubData.Book b : data.books) {
                    item.writeUTF(b.name);
                }
            });
        });
    }

    private static void bookList(Answer a, int funid, String title, List<StubData.Book> books, int page) {
        JsonObject list = new JsonObject();
        list.addProperty("href", "?funid=" + funid + "&page=" + page);
        list.addProperty("funid", funid);
        list.addProperty("title", title);
        list.addProperty("total", books.size());
        list.addProperty("totalpage", Math.max(1, (books.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        list.addProperty("currentpage", page);
        JsonArray blist = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(books.size(), page * PAGE_SIZE); i++) {
            StubData.Book b = books.get(i);
            JsonObject info = new JsonObject();
            info.addProperty("bookid", b.id);
            info.addProperty("bookname", b.name);
            info.addProperty("author", b.author);
            info.addProperty("detail", b.intro);
            info.addProperty("href", "?funid=4003&bookid=" + b.id);
            if (b.cover != null && !b.cover.isEmpty()) {
                info.addProperty("imgsrc", b.cover);
            }
            blist.add(info);
        }
        list.add("blist", blist);
        a.dc(20002, list);
    }

    /**
     * The book lists of the app's list screens: 4002 a rank (pty 1 newest, 2 most read, 3 boys', 4 girls'
     * categories), 4006 a topic's books (id), 4300 and 4485 the free books, 4454 the paid books cheapest first,
     * 4481 the monthly (vip) books, 4516 a category's books (lid category, mid sub-category).
     */
    private static void listPage(Answer a, StubData data, int funid, Map<String, String> params) {
        List<StubData.Book> books = new ArrayList<>();
        String title = "书单";
        int pty = intParam(params, "pty", 1);
        for (StubData.Book b : data.books) {
            boolean free = price(b.chapters) == 0;
            if (funid == 4002 && (pty < 3 || data.categories.get(pty == 3 ? "boylist" : "girllist").contains(data.category(b.ftype)))
                    || (funid == 4300 || funid == 4485) && free
                    || funid == 4454 && !free
                    || funid == 4481 && b.isvip == 1
                    || funid == 4516 && (b.ftype.equals(params.get("lid")) || "0".equals(params.get("lid")))
                            && (b.stype.equals(params.get("mid")) || "0".equals(params.get("mid")))) {
                books.add(b);
            }
        }
        if (funid == 4002 && pty == 1) {
            books.sort((x, y) -> y.uptime.compareTo(x.uptime));
        } else if (funid == 4002) {
            books.sort((x, y) -> y.pv - x.pv);
        } else if (funid == 4454) {
            books.sort((x, y) -> price(x.chapters) - price(y.chapters));
        } else if (funid == 4006) {
            for (StubData.Subject s : data.subjects) {
                if (s.subjectid.equals(params.get("id"))) {
                    title = s.subjectname;
                    for (int id : s.books) {
                        books.add(data.book(id));
                    }
                }
            }
        } else if (funid == 4516 && data.category(params.get("lid")) != null) {
            title = data.category(params.get("lid")).FtypeName;
        }
        bookList(a, funid, title, books, intParam(params, "page", 1));
    }

    /** The topics (subjects), each linking to its book list (4006). */
    private static JsonObject topicList(StubData data) {
        JsonObject list = new JsonObject();
        list.addProperty("href", "?funid=4005");
        list.addProperty("total", data.subjects.size());
        JsonArray items = new JsonArray();
        for (StubData.Subject s : data.subjects) {
            JsonObject item = new JsonObject();
            item.addProperty("id", s.subjectid);
            item.addProperty("name", s.subjectname);
            item.addProperty("detail", s.detail);
            item.addProperty("imgsrc", s.imgsrc);
            item.addProperty("href", "?funid=4006&id=" + s.subjectid + "&name="
                    + URLEncoder.encode(s.subjectname, StandardCharsets.UTF_8));
            items.add(item);
        }
        list.add("datalist", items);
        return list;
    }

    /** The recommended apps of the app centre. */
    private static JsonObject appList(StubData data) {
        JsonObject list = new JsonObject();
        list.addProperty("href", "?funid=4495");
        list.addProperty("total", data.apps.size());
        JsonArray items = new JsonArray();
        for (Map<String, String> app : data.apps) {
            JsonObject item = new JsonObject();
            app.forEach(item::addProperty);
            items.add(item);
        }
        list.add("datalist", items);
        return list;
    }

    private static void bookPage(Answer a, StubData.Book book) {
        List<JsonObject> controls = new ArrayList<>();
        controls.add(text(book.name, 1, 2));
        controls.add(br());
        controls.add(text("作者: " + book.author, 0, 1));
        controls.add(br());
        controls.add(text(book.intro, 0, 1));
        controls.add(br());
        if (!book.chapters.isEmpty()) {
            JsonObject read = new JsonObject();
            read.addProperty("type", 10004);
            read.addProperty("value", "开始阅读");
            read.addProperty("align", 2);
            read.addProperty("fontsize", -1);
            read.addProperty("width", "50%");
            read.addProperty("height", "40");
            read.addProperty("href", "?funid=4009&bookid=" + book.id + "&p=" + book.chapters.get(0).id);
            controls.add(read);
        }
        a.oc(30003, out -> writePage(out, book.name, controls));
    }

    private static JsonObject dirList(StubData.Book book, StubState.User user) {
        JsonObject dir = new JsonObject();
        dir.addProperty("bookid", book.id);
        dir.addProperty("total", book.chapters.size());
        dir.addProperty("dirtime", book.uptime);
        if (book.last() != null) {
            dir.addProperty("lastmenu_name", book.last().name);
        }
        JsonArray list = new JsonArray();
        for (StubData.Chapter c : book.chapters) {
            JsonObject info = new JsonObject();
            info.addProperty("pid", c.id);
            info.addProperty("pname", c.name);
            // DirInfo's FEE_TYPE_UNBUY 2, FEE_TYPE_BUY 3; 0 free
            info.addProperty("feetype", c.price == 0 ? 0 : readable(user, book, c) ? 3 : 2);
            list.add(info);
        }
        dir.add("dirlist", list);
        return dir;
    }

    private static JsonObject content(StubData.Book book, StubData.Chapter chapter) {
        JsonObject c = new JsonObject();
        c.addProperty("href", "?funid=4004&bookid=" + book.id);
        c.addProperty("bookid", book.id);
        c.addProperty("bookname", book.name);
        c.addProperty("author", book.author);
        c.addProperty("pid", chapter.id);
        c.addProperty("pname", chapter.name);
        c.addProperty("newest", book.last().id);
        c.addProperty("content", chapter.content);
        c.addProperty("ishtml", 0);
        return c;
    }

    /** This chapter, and the next ones up to ten when there are more to buy. */
    private static JsonObject feeList(StubData.Book book, StubData.Chapter chapter, StubState.User user) {
        JsonObject fees = new JsonObject();
        fees.addProperty("bookId", book.id);
        fees.addProperty("bookName", book.name);
        fees.addProperty("p", String.valueOf(chapter.id));
        fees.addProperty("pname", chapter.name);
        if (user != null) {
            fees.addProperty("balance", String.valueOf(user.balance));
        }
        int unpaid = toBuy(user, book, chapter, Integer.MAX_VALUE).size();
        fees.addProperty("maxChapters", unpaid);
        JsonArray list = new JsonArray();
        list.add(fee(book, chapter, user, 1));
        if (unpaid > 1) {
            list.add(fee(book, chapter, user, Math.min(10, unpaid)));
        }
        fees.add("feeList", list);
        if (user != null && !user.coupons.isEmpty()) {
            fees.add("couponsPurchases", new Gson().toJsonTree(user.coupons));
        }
        return fees;
    }

    private static JsonObject fee(StubData.Book book, StubData.Chapter chapter, StubState.User user, int count) {
        int money = price(toBuy(user, book, chapter, count));
        JsonObject fee = new JsonObject();
        fee.addProperty("itemType", count == 1 ? 0 : 1);
        fee.addProperty("buycount", count);
        fee.addProperty("money", money);
        fee.addProperty("ollMoney", money);
        fee.addProperty("title", count == 1 ? "本章" : "后" + count + "章");
        fee.addProperty("href", "?funid=4010&bookid=" + book.id + "&p=" + chapter.id + "&buycount=" + count);
        return fee;
    }

    private static void buy(Answer a, StubState state, StubData.Book book, StubData.Chapter chapter, int count,
                            String couponType, StubState.User user) {
        if (user == null) {
            a.toast("请先登录");
            return;
        }
        synchronized (state) {
            List<StubData.Chapter> chapters = toBuy(user, book, chapter, count);
            int price = price(chapters);
            StubState.Coupon coupon = coupon(user, couponType, price);
            int cost = coupon == null ? price : "PAR".equals(coupon.type) ? 0 : price * coupon.discount / 100;
            if (user.balance < cost) {
                List<JsonObject> controls = new ArrayList<>();
                controls.add(text("需要" + cost + "谷粒, 余额" + user.balance + "谷粒", 0, 1));
                a.oc(30002, out -> {
                    writePage(out, "余额不足", controls);
                    out.writeUTF("充值");
                    out.writeUTF("?funid=4022");
                    out.writeUTF("取消");
                    out.writeUTF("local://?funid=-3001");
                    out.writeInt(-2098);       // the recharge prompt
                });
                return;
            }
            user.balance -= cost;
            if (coupon != null) {
                // a face-value coupon keeps what the price leaves of it, a discount is used up
                coupon.balance -= "PAR".equals(coupon.type) ? price : 0;
                if (coupon.balance <= 0) {
                    user.coupons.remove(coupon);
                }
            }
            for (StubData.Chapter c : chapters) {
                user.bought.add(book.id + ":" + c.id);
            }
            user.consumes.add(ApiStub.map("bookname", book.name, "pname", chapter.name, "count", chapters.size(),
                    "money", cost, "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        }
        a.dc(20007, content(book, chapter));
    }

    // ---- data and state ----

    private static boolean readable(StubState.User user, StubData.Book book, StubData.Chapter chapter) {
        return user == null ? chapter.price == 0 : user.owns(book.id, chapter);
    }

    /** The user's first coupon of this type that applies to price (a face-value one must cover it), or null. */
    private static StubState.Coupon coupon(StubState.User user, String type, int price) {
        for (StubState.Coupon c : user.coupons) {
            if (c.type.equals(type) && (!"PAR".equals(type) || c.balance >= price)) {
                return c;
            }
        }
        return null;
    }

    /** Up to count chapters from this one on that the user still has to pay for. */
    private static List<StubData.Chapter> toBuy(StubState.User user, StubData.Book book, StubData.Chapter from, int count) {
        List<StubData.Chapter> list = new ArrayList<>();
        for (int i = book.chapters.indexOf(from); i < book.chapters.size() && list.size() < count; i++) {
            if (!readable(user, book, book.chapters.get(i))) {
                list.add(book.chapters.get(i));
            }
        }
        return list;
    }

    private static int price(List<StubData.Chapter> chapters) {
        int sum = 0;
        for (StubData.Chapter c : chapters) {
            sum += c.price;
        }
        return sum;
    }

    private static int intParam(Map<String, String> params, String key, int def) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---- wire format ----

    private static JsonObject text(String value, int bold, int align) {
        JsonObject t = new JsonObject();
        t.addProperty("type", 10001);
        t.addProperty("value", value);
        t.addProperty("align", align);
        t.addProperty("color", -1);
        t.addProperty("fontsize", -1);
        t.addProperty("isbold", bold);
        return t;
    }

    private static JsonObject br() {
        JsonObject t = new JsonObject();
        t.addProperty("type", 10005);
        t.addProperty("dtype", 1);
        t.addProperty("num", 1);
        return t;
    }

    /** OCCommonPage's layout. */
    private static void writePage(DataOutputStream out, String title, List<JsonObject> controls) throws IOException {
        out.writeInt(0);
        out.writeUTF(title);
        out.writeInt(0);            // cache type: none
        out.writeLong(-1);          // background colour: default
        out.writeUTF("");           // background image id, url, download flag
        out.writeUTF("");
        out.writeInt(0);
        out.writeInt(controls.size());
        for (JsonObject c : controls) {
            out.writeUTF(c.toString());
        }
    }

    private interface Writer {
        void write(DataOutputStream out) throws IOException;
    }

    private static byte[] write(Writer w) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            w.write(out);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void writeBlock(DataOutputStream out, Writer w) throws IOException {
        byte[] block = write(w);
        out.writeInt(block.length);
        out.write(block);
    }

    private static byte[] gzip(byte[] data) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
                gz.write(data);
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The controls of one answer, written after the protocol head. */
    private static final class Answer {
        private final List<Integer> types = new ArrayList<>();
        private final List<byte[]> blocks = new ArrayList<>();

        void dc(int type, JsonObject json) {
            types.add(type);
            blocks.add(gzip(json.toString().getBytes(StandardCharsets.UTF_8)));
        }

        void oc(int type, Writer w) {
            types.add(type);
            blocks.add(write(w));
        }

        void toast(String msg) {
            oc(30001, out -> {
                out.writeUTF(msg);
                out.writeInt(0);
            });
        }

        byte[] bytes() {
            return write(out -> {
                out.writeUTF("1.0");
                out.writeUTF("UTF-8");
                out.writeInt(0);
                out.writeInt(types.size());
                for (int i = 0; i < types.size(); i++) {
                    out.writeInt(types.get(i));
                    out.writeInt(blocks.get(i).length);
                    out.write(blocks.get(i));
                }
            });
        }
    }
}
