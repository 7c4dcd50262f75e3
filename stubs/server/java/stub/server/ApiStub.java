package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.StubData.Book;
import stub.server.StubData.Category;
import stub.server.StubData.Chapter;
import stub.server.StubState.User;

/**
 * The JSON-API side of the stand-in server (see StubServer): the handlers picked by the c and a
 * parameters (UserRequest, SettingRequest, DirListApi), answered in the envelope
 * {"success":bool,"content":...}, plus the ad-slot API (always "no ad"), WeChat's OAuth endpoints
 * (a sign-in stand-in), the statistics hits and the web pages the app opens (webApp/, plain pages).
 * Every answer is computed from StubData and StubState.
 */
final class ApiStub {

    private static final Gson GSON = new Gson();
    private static final int PAGE = 10;

    /** A request the server refuses; the message is the server's text. */
    static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    static StubServer.Reply handle(StubServer server, String path, Map<String, String> params, byte[] body) {
        StubState st = server.state;
        if (path.startsWith("/ad/")) {
            return json(map("status", "failure"));
        }
        if (path.startsWith("/sns/")) {
            return json(oauth(st, path, params));
        }
        if (path.startsWith("/images/")) {
            // a start image (NorrobexWeb.startImgFace) or an activity's banner: one colour, from its entry's id
            for (JsonElement e : st.data.launch.getAsJsonArray("datalist")) {
                JsonObject o = e.getAsJsonObject();
                if (path.equals("/" + o.get("imgsrc").getAsString())) {
                    return new StubServer.Reply(200, "image/png", png(0xFF000000 | (o.get("id").getAsInt() * 0x3A7BD5)));
                }
            }
            for (Map<String, String> a : st.data.activities) {
                if (path.equals("/" + a.get("img"))) {
                    return new StubServer.Reply(200, "image/png", png(0xFF000000 | (intOf(a.get("id"), 0) * 0xD55B3A)));
                }
            }
            return new StubServer.Reply(404, "text/plain", new byte[0]);
        }
        if (path.startsWith("/download/")) {
            // the new version's package (Index.versionUpdate): its bytes are the update's own entry
            if (!path.equals("/" + st.data.update.get("url").getAsString())) {
                return new StubServer.Reply(404, "text/plain", new byte[0]);
            }
            return new StubServer.Reply(200, "application/vnd.android.package-archive",
                    st.data.update.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (path.startsWith("/files/")) {
            return episodeAudio(st, path);
        }
        if (path.startsWith("/webApp/")) {
            // the web pages the app opens: a plain page with the page's title
            String title = st.data.pages.get(path.substring(1));
            if (title == null) {
                return new StubServer.Reply(404, "text/plain", new byte[0]);
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1></body></html>";
            return new StubServer.Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }
        if (path.startsWith("/Book/")) {
            st.hits.add(path + "?s=" + params.get("s"));
            return new StubServer.Reply(200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
        }
        try {
            return json(map("success", true, "content", dispatch(st, params.get("c") + "." + params.get("a"), params)));
        } catch (Refused e) {
            return json(map("success", false, "content", e.getMessage()));
        }
    }

    private static Object dispatch(StubState st, String handler, Map<String, String> p) {
        switch (handler) {
            // ---- accounts ----
            case "Userinf.login": {
                User u = st.byAccount(p.get("login_name"));
                if (u == null || u.password == null) throw new Refused("帐号不存在");
                if (!u.password.equals(p.get("login_pwd"))) throw new Refused("帐号或密码错误");
                return loginInfo(st, u);
            }
            case "Userinf.register": {
                String phone = p.get("login_name");
                if (empty(phone) || empty(p.get("login_pwd"))) throw new Refused("参数不完整");
                if (st.byAccount(phone) != null) throw new Refused("该手机号已被注册");
                checkSms(st, phone, p);
                User u = st.newUser(phone, p.get("login_pwd"));
                u.phone = phone;
                return loginInfo(st, u);
            }
            case "Userinf.autologin": {
                // a device without an account gets a guest account, kept for its imei
                User u = user(st, p);
                if (u == null) u = empty(p.get("imei")) ? st.newUser(null, null) : st.guest(p.get("imei"));
                return loginInfo(st, u);
            }
            case "Userinf.weixinlogin":
            case "Userinf.qqlogin": {
                if (empty(p.get("open_id"))) throw new Refused("参数不完整");
                String openId = p.get("a") + ":" + p.get("open_id");
                User u = st.byOpenId(openId);
                if (u == null) {
                    u = st.newUser(null, null);
                    u.openId = openId;
                    if (!empty(p.get("nickname"))) u.nickname = p.get("nickname");
                }
                return loginInfo(st, u);
            }
            case "Userinf.sendCodeSMS": {
                String phone = p.get("mobile");
                if (phone == null || !phone.matches("1\\d{10}")) throw new Refused("手机号码格式不正确");
                boolean known = st.byAccount(phone) != null;
                // type 1 resets a password (the phone must be registered); other types bind or register it
                if ("1".equals(p.get("type")) && !known) throw new Refused("手机号码不存在");
                if (!"1".equals(p.get("type")) && known) throw new Refused("该手机号已被注册");
                return st.sendSms(phone);
            }
            case "Userinf.resetPwd": {
                User u = st.byAccount(p.get("mobile"));
                if (u == null) throw new Refused("手机号码不存在");
                if (empty(p.get("newpwd"))) throw new Refused("参数不完整");
                checkSms(st, p.get("mobile"), p);
                u.password = p.get("newpwd");
                return "密码重置成功";
            }
            case "Userinf.updatePwd": {
                User u = needUser(st, p);
                if (u.password == null || !u.password.equals(p.get("oldpwd"))) throw new Refused("原密码错误");
                if (empty(p.get("newpwd")) || !p.get("newpwd").equals(p.get("newpwdtwo"))) throw new Refused("两次输入的密码不一致");
                u.password = p.get("newpwd");
                return "修改密码成功";
            }
            case "Userinf.bindSCMobile": {
                User u = needUser(st, p);
                if (st.byAccount(p.get("mobile")) != null) throw new Refused("该手机号已被注册");
                checkSms(st, p.get("mobile"), p);
                u.phone = p.get("mobile");
                return "绑定成功";
            }
            case "Userinf.rebindSCMobile": {
                User u = needUser(st, p);
                if (empty(u.phone) || !u.phone.equals(p.get("oldmobile"))) throw new Refused("原手机号不正确");
                if (st.byAccount(p.get("newmobile")) != null) throw new Refused("该手机号已被注册");
                checkSms(st, p.get("newmobile"), p);
                u.phone = p.get("newmobile");
                return "绑定成功";
            }
            case "Userinf.getUserInfo":
                return userInfo(st, needUser(st, p));
            case "Userinf.changeName": {
                User u = needUser(st, p);
                if (empty(p.get("nickname"))) throw new Refused("参数不完整");
                u.nickname = p.get("nickname");
                return u.nickname;
            }
            case "Userinf.changeSex":
                return needUser(st, p).sex = intOf(p.get("sex"), 0);
            case "Userinf.changeFace":
                return needUser(st, p).faceid = p.get("faceid");
            case "Userinf.updateAutoSubscribe":
                return needUser(st, p).isauto = intOf(p.get("type"), 0);
            case "Userinf.updateInfo": {
                User u = needUser(st, p);
                List<String> ids = new ArrayList<>();
                for (String id : String.valueOf(p.get("favourite")).split(",")) {
                    if (id.isEmpty()) continue;
                    if (!st.data.labels.contains(id) && st.data.category(id) == null) throw new Refused("标签不存在：" + id);
                    ids.add(id);
                }
                u.labels.clear();
                u.labels.addAll(ids);
                return ids.size();
            }
            case "Userinf.feedback":
                if (empty(p.get("mContent"))) throw new Refused("参数不完整");
                st.feedback.add(p.get("mTitle") + "|" + p.get("mContent") + "|" + p.get("mContact"));
                return "感谢您的反馈";

            // ---- books ----
            case "BookInf.bookDetail":
                return fullInfo(st, book(st, p), user(st, p));
            case "BookInf.getReadbookHistory":
            case "BookInf.getListenHistory": {
                Book b = book(st, p);
                int video = handler.endsWith("ListenHistory") ? 1 : 0;
                List<Book> list = new ArrayList<>();
                for (Book o : st.data.books) {
                    if (o.id != b.id && o.isvideo == video) list.add(o);
                }
                list.sort(Comparator.comparing((Book o) -> !o.ftype.equals(b.ftype)).thenComparing(o -> -o.pv));
                List<Object> out = new ArrayList<>();
                for (Book o : page(list, p, "pn", "ps")) {
                    out.add(map("bookId", o.id, "bookName", o.name, "author", o.author, "imageSrc", o.cover));
                }
                return out;
            }
            case "Search.sealist": {
                String kw = p.get("keyword");
                if (empty(kw)) throw new Refused("请输入关键字");
                List<Book> found = new ArrayList<>();
                for (Book b : st.data.books) {
                    if (b.name.contains(kw) || b.author.contains(kw) || b.tags.contains(kw)) found.add(b);
                }
                List<Object> out = new ArrayList<>();
                for (Book b : page(found, p, "pn", "ps")) {
                    out.add(map("bookid", String.valueOf(b.id), "bookname", b.name, "authorname", b.author,
                            "detail", b.intro, "image", b.cover, "ftype", intOf(b.ftype, 0),
                            "ftypename", st.data.category(b.ftype).FtypeName, "wordsum", String.valueOf(b.wordsum()),
                            "isvideo", b.isvideo, "anchor_name", b.anchor));
                }
                return map("count", found.size(), "list", out);
            }
            case "index.todayFree": {
                List<Object> out = new ArrayList<>();
                for (Book b : st.data.books) {
                    if (b.isvip == 0 && b.isvideo == 0) {
                        out.add(map("bookid", String.valueOf(b.id), "bookname", b.name, "author", b.author,
                                "imgsrc", b.cover, "detail", b.intro, "type", intOf(b.ftype, 0)));
                    }
                }
                return out;
            }
            case "index.index": {
                List<StubData.Block> blocks = st.data.feeds.get(p.get("cate"));
                List<Object> out = new ArrayList<>();
                if (blocks == null) return out;
                User u = user(st, p);
                for (StubData.Block k : blocks) {
                    Map<String, Object> m = map("blockId", k.blockId, "itemId", k.itemId, "name", k.name,
                            "subName", k.subName, "sort", out.size() + 1, "detailData", k.detailData);
                    if (k.books != null) {
                        List<Object> books = new ArrayList<>();
                        for (int id : k.books) books.add(fullInfo(st, st.data.book(id), u));
                        m.put("bookData", books);
                    }
                    out.add(m);
                }
                return out;
            }

            // ---- categories and topics ----
            case "Category.bookstype": {
                Map<String, Object> out = map("sellid", "");
                for (Map.Entry<String, List<Category>> e : st.data.categories.entrySet()) {
                    List<Object> list = new ArrayList<>();
                    for (Category c : e.getValue()) list.add(category(st, c));
                    out.put(e.getKey(), list);
                }
                return out;
            }
            case "Category.getbookstype": {
                Category c = st.data.category(p.get("ftype_id"));
                if (c == null) throw new Refused("分类不存在");
                return category(st, c);
            }
            case "Category.ajaxgetbookstore":
                return categoryPage(st, p);
            case "Subject.subjectList": {
                List<Object> out = new ArrayList<>();
                for (StubData.Subject s : page(st.data.subjects, p, "pn", "ps")) {
                    out.add(map("subjectid", s.subjectid, "subjectname", s.subjectname, "detail", s.detail,
                            "issue", s.issue, "imgsrc", s.imgsrc));
                }
                return map("total", String.valueOf(st.data.subjects.size()), "list", out);
            }

            // ---- activities, messages, start ----
            case "Activity.getActivity": {
                String now = now();
                List<Object> out = new ArrayList<>();
                for (Map<String, String> a : st.data.activities) {
                    boolean forUser = "0".equals(a.get("usertype")) || a.get("usertype").equals(p.get("usertype"));
                    if (forUser && a.get("start_time").compareTo(now) <= 0 && a.get("end_time").compareTo(now) >= 0) {
                        // its picture and page are served here (see handle), under the data file's relative paths
                        Map<String, String> item = new LinkedHashMap<>(a);
                        item.put("img", st.baseUrl + a.get("img"));
                        item.put("url", st.baseUrl + a.get("url"));
                        out.add(item);
                    }
                }
                return out;
            }
            case "Message.getMsglist": {
                User u = user(st, p);
                List<Object> out = new ArrayList<>();
                for (Map<String, String> m : st.data.messages) {
                    Map<String, Object> msg = new LinkedHashMap<>(m);
                    msg.put("ggnum", u == null ? "" : u.ggid);
                    out.add(msg);
                }
                return out;
            }
            case "Message.updateMsg": {
                User u = needUser(st, p);
                int marked = 0;
                for (Map<String, String> m : st.data.messages) {
                    if (u.readMessages.add(m.get("msgid"))) marked++;
                }
                return marked;
            }
            case "Index.versionUpdate": {
                List<Object> out = new ArrayList<>();
                if (intOf(p.get("versioncode"), 0) < st.data.update.get("versioncode").getAsInt()) {
                    // the package is served here (see handle), under the data file's relative path
                    JsonObject update = st.data.update.deepCopy();
                    update.addProperty("url", st.baseUrl + update.get("url").getAsString());
                    out.add(update);
                }
                return out;
            }
            case "NorrobexWeb.startImgFace": {
                String now = now();
                List<Object> items = new ArrayList<>();
                for (JsonElement e : st.data.launch.getAsJsonArray("datalist")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.get("starttime").getAsString().compareTo(now) <= 0 && o.get("endtime").getAsString().compareTo(now) >= 0) {
                        // the image is served here (see handle), under the data file's relative path
                        JsonObject item = o.deepCopy();
                        item.addProperty("imgsrc", st.baseUrl + o.get("imgsrc").getAsString());
                        items.add(item);
                    }
                }
                return map("version", st.data.launch.get("version").getAsString(), "curtime", now, "datalist", items);
            }

            // ---- chapters and purchase (DirListApi) ----
            case "BookInf.dirList": {
                Book b = book(st, p);
                User u = user(st, p);
                List<Object> dirs = new ArrayList<>();
                for (Chapter c : page(b.chapters, p, "pn", "ps")) {
                    // DirInfo's fee types: 0 free, 2 to buy, 3 bought
                    dirs.add(map("pid", c.id, "pname", c.name, "feetype", c.price == 0 ? 0 : u != null && u.owns(b.id, c) ? 3 : 2));
                }
                return map("type", 20004, "bookid", b.id, "bookname", b.name, "total", b.chapters.size(),
                        "lastmenu_name", b.last().name, "dirtime", b.uptime, "dirlist", dirs);
            }
            case "BookInf.listenDirList": {
                Book b = book(st, p);
                if (b.isvideo != 1) throw new Refused("不是有声书");
                User u = user(st, p);
                int ps = intOf(p.get("ps"), PAGE);
                List<Object> dirs = new ArrayList<>();
                for (Chapter c : page(b.chapters, p, "pn", "ps")) {
                    dirs.add(map("bookId", b.id, "pid", c.id, "pname", c.name, "imgSrc", b.cover, "word_count", String.valueOf(c.content.length()),
                            "feetype", u != null && u.owns(b.id, c) ? 0 : c.price > 0 ? 1 : 0));
                }
                return map("bookid", b.id, "book_name", b.name, "anchor_name", b.anchor, "author_name", b.author,
                        "total", b.chapters.size(), "currentpage", intOf(p.get("pn"), 1),
                        "totalpage", ps < 1 ? 1 : (b.chapters.size() + ps - 1) / ps, "updatetime", b.uptime,
                        "type", b.status, "href", "", "imageSrc", b.cover, "dirlist", dirs);
            }
            case "Pay.feeList": {
                User u = buyer(st, p);
                Book b = book(st, p);
                List<Chapter> range = range(b, p.get("p"), intOf(p.get("buycount"), 1));
                int money = 0, all = 0;
                for (Chapter c : range) {
                    all += c.price;
                    if (!u.owns(b.id, c)) money += c.price;
                }
                Chapter first = range.get(0);
                return map("type", 20008, "bookId", b.id, "bookName", b.name, "p", String.valueOf(first.id),
                        "pname", first.name, "balance", String.valueOf(u.balance),
                        "maxChapters", b.chapters.size() - b.chapters.indexOf(first),
                        "feeList", Arrays.asList(map("itemType", 0, "buycount", range.size(), "money", money,
                                "ollMoney", all, "title", "购买" + range.size() + "章")));
            }
            case "Pay.buy": {
                User u = buyer(st, p);
                Book b = book(st, p);
                List<Chapter> range = range(b, p.get("p"), intOf(p.get("bt"), 1));
                int cost = 0;
                for (Chapter c : range) {
                    if (!u.owns(b.id, c)) cost += c.price;
                }
                if (cost > u.balance) throw new Refused("余额不足");
                u.balance -= cost;
                for (Chapter c : range) u.bought.add(b.id + ":" + c.id);
                u.consumes.add(map("bookname", b.name, "pname", range.get(0).name, "count", range.size(), "money", cost, "time", now()));
                Chapter c = range.get(0);
                int free = 0;
                for (Chapter o : b.chapters) free += o.price == 0 ? 1 : 0;
                return map("type", 20007, "bookid", b.id, "bookname", b.name, "author", b.author, "pid", c.id,
                        "pname", c.name, "content", c.content, "newest", b.last().id, "ishtml", 0,
                        "allTotalChapter", b.chapters.size(), "freeChapter", free);
            }
            // ---- account pages: records, sign-in, reading time, coupons ----
            case "Userinf.myRecharge":
                return records(needUser(st, p).recharges, p);
            case "Userinf.myGift":
                return records(needUser(st, p).gifts, p);
            case "Userinf.userOrderList":
                return records(needUser(st, p).consumes, p);
            case "Userinf.monthSignInfo": {
                User u = needUser(st, p);
                SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
                String today = day.format(new Date());
                // a date signs that day (only today); without one the month is only read
                if (!empty(p.get("date"))) {
                    if (!today.equals(p.get("date"))) throw new Refused("只能签到今天");
                    if (!u.signedDays.add(today)) throw new Refused("今天已签到");
                }
                List<String> days = new ArrayList<>();
                for (String d : u.signedDays) {
                    if (d.startsWith(today.substring(0, 8))) days.add(String.valueOf(intOf(d.substring(8), 0)));
                }
                int streak = 0;
                Calendar c = Calendar.getInstance();
                if (!u.signedDays.contains(today)) c.add(Calendar.DATE, -1);
                for (; u.signedDays.contains(day.format(c.getTime())); c.add(Calendar.DATE, -1)) streak++;
                return map("datestr", today, "currentday", String.valueOf(intOf(today.substring(8), 0)), "signed", days,
                        "continueday", String.valueOf(streak), "total", String.valueOf(u.signedDays.size()),
                        "tips", u.signedDays.contains(today) ? "今日已签到" : "今日还未签到");
            }
            case "Experience.experienceup": {
                User u = needUser(st, p);
                int minutes = intOf(p.get("read_duration"), -1);
                if (minutes < 0) throw new Refused("参数不完整");
                book(st, p);
                u.readMinutes.merge(now().substring(0, 10), minutes, Integer::sum);
                u.readBooks.add(p.get("bookid"));
                return minutes;
            }
            case "Experience.experiencedown": {
                User u = needUser(st, p);
                int total = 0;
                for (int m : u.readMinutes.values()) total += m;
                return map("today_read_time", u.readMinutes.getOrDefault(now().substring(0, 10), 0),
                        "total_read_time", total, "total_read_rook", u.readBooks.size());
            }
            case "Coupons.getOverCouponsTips": {
                int n = needUser(st, p).coupons.size();
                return map("count", String.valueOf(n), "data", n == 0 ? "" : n + "张充值券即将过期");
            }
            // ---- the shelf (a guest's shelf is kept by its device id) ----
            case "Bookshelf.bookshelfup": {
                User u = shelfUser(st, p);
                u.shelf.clear();
                for (String id : String.valueOf(p.get("datas")).split(",")) {
                    if (st.data.book(intOf(id, -1)) != null) u.shelf.add(intOf(id, -1));
                }
                return u.shelf.size();
            }
            case "Bookshelf.bookshelfdown": {
                List<Object> out = new ArrayList<>();
                for (int id : page(shelfUser(st, p).shelf, p, "page", "ps")) {
                    Book b = st.data.book(id);
                    out.add(map("bookid", b.id, "bookname", b.name, "imgsrc", b.cover, "isvideo", b.isvideo));
                }
                return map("list", out);
            }
            case "Bookshelf.getlastchapter": {
                List<Object> out = new ArrayList<>();
                for (String id : String.valueOf(p.get("bookids")).split(",")) {
                    Book b = st.data.book(intOf(id, -1));
                    if (b != null) out.add(map("bookid", b.id, "total", b.chapters.size(), "imgsrc", b.cover));
                }
                return out;
            }
            case "Bookshelf.bookshelfbanner": {
                String now = now();
                List<Object> out = new ArrayList<>();
                for (Map<String, String> a : st.data.activities) {
                    if (a.get("start_time").compareTo(now) <= 0 && a.get("end_time").compareTo(now) >= 0) {
                        out.add(map("title", a.get("name"), "imgsrc", st.baseUrl + a.get("img"),
                                "href", st.baseUrl + a.get("url")));
                    }
                }
                return out;
            }
            case "NorrobexWeb.shareBookList": {
                Book b = book(st, p);
                return "《" + b.name + "》" + b.author + "：" + b.intro;
            }
            default:
                throw new Refused("不支持的请求：" + handler);
        }
    }

    // ---- episode audio (ListenUrlUtils: /files/<bookId>/<pid>.mp3) ----

    /**
     * An audio book's episode as a tone the player reads: WAV in G.711 mu-law, 8 kHz mono, one
     * second a character of the episode's text, its pitch set by the episode's id.
     */
    private static StubServer.Reply episodeAudio(StubState st, String path) {
        String[] ids = path.replaceFirst("\\.\\w+$", "").split("/");
        Book b = ids.length == 4 ? st.data.book(intOf(ids[2], -1)) : null;
        Chapter c = b == null || b.isvideo != 1 ? null : b.chapter(intOf(ids[3], -1));
        if (c == null) {
            return new StubServer.Reply(404, "text/plain", "no such episode".getBytes(StandardCharsets.UTF_8));
        }
        int rate = 8000, n = rate * c.content.length();
        ByteBuffer wav = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 7).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) {
            wav.put(muLaw((int) (8000 * Math.sin(2 * Math.PI * (220 + 110 * c.id) * i / rate))));
        }
        return new StubServer.Reply(200, "audio/wav", wav.array());
    }

    /** One 16-bit sample in G.711 mu-law. */
    private static byte muLaw(int sample) {
        int sign = sample < 0 ? 0x80 : 0;
        int v = Math.min(Math.abs(sample), 32635) + 132;
        int exponent = 7;
        for (int mask = 0x4000; (v & mask) == 0 && exponent > 0; mask >>= 1) {
            exponent--;
        }
        return (byte) ~(sign | exponent << 4 | (v >> (exponent + 3)) & 0x0F);
    }

    // ---- WeChat OAuth stand-in ----

    private static Object oauth(StubState st, String path, Map<String, String> p) {
        if (path.equals("/sns/oauth2/access_token")) {
            String code = p.get("code");
            if (empty(code) || empty(p.get("appid"))) return map("errcode", 40029, "errmsg", "invalid code");
            String openId = "o" + Integer.toHexString(code.hashCode());
            return map("access_token", st.wxToken(openId), "expires_in", 7200, "refresh_token", st.wxToken(openId),
                    "openid", openId, "scope", "snsapi_userinfo");
        }
        if (path.equals("/sns/userinfo")) {
            String openId = st.wxOpenId(p.get("access_token"));
            if (openId == null || !openId.equals(p.get("openid"))) return map("errcode", 40001, "errmsg", "invalid credential");
            return map("openid", openId, "nickname", "微信用户", "sex", 0, "province", "",
                    "city", "", "country", "CN", "headimgurl", "", "unionid", "u" + openId);
        }
        return map("errcode", 40066, "errmsg", "invalid url");
    }

    // ---- pieces ----

    private static Map<String, Object> loginInfo(StubState st, User u) {
        String token = st.login(u);
        return map("ggid", u.ggid, "account", u.account == null ? "" : u.account, "pass", u.key,
                "sid", token, "token", token, "isNewUser", u.isNew);
    }

    private static Map<String, Object> userInfo(StubState st, User u) {
        boolean unread = false;
        for (Map<String, String> m : st.data.messages) unread |= !u.readMessages.contains(m.get("msgid"));
        return map("ggid", u.ggid, "balance", u.balance + u.giftbalance, "chargebalance", u.balance,
                "giftbalance", u.giftbalance, "isBindMobile", empty(u.phone) ? 0 : 1, "phone", u.phone,
                "nickname", u.nickname, "sex", u.sex, "isNewUser", u.isNew, "loginclass", u.account == null ? 0 : 1,
                "faceid", u.faceid, "imgsrc", "", "rechargetip", 0, "hasNewMsgNotify", unread, "vipPageUrl", "",
                "vipRedPoint", 0, "vipTipMsg", "", "isVipUser", 0, "isauto", u.isauto, "ggid_code", u.ggid,
                "status", 1, "dailyTaskMsg", "", "newActID", 0);
    }

    private static Map<String, Object> fullInfo(StubState st, Book b, User u) {
        int all = 0, unit = 0;
        boolean owned = true;
        for (Chapter c : b.chapters) {
            all += c.price;
            unit = Math.max(unit, c.price);
            owned &= u != null && u.owns(b.id, c);
        }
        Chapter last = b.last();
        return map("bookId", b.id, "bookName", b.name, "author", b.author, "imageSrc", b.cover, "imageSrcHD", b.cover,
                "detail", b.intro, "source", b.source, "status", b.status, "type", st.data.category(b.ftype).FtypeName,
                "typeId", intOf(b.ftype, 0), "allPrice", all, "newestId", last.id, "newestName", last.name,
                "newestTime", b.uptime, "isvip", b.isvip, "isfree", b.isvip == 0 ? 1 : 0, "isbuy", owned ? 1 : 0,
                "wordsum", b.wordsum(), "pv", b.pv, "comcount", 0, "unitPrice", unit, "tags", b.tags,
                "anchor_name", b.anchor, "isvideo", b.isvideo);
    }

    private static Map<String, Object> category(StubState st, Category c) {
        List<String> covers = new ArrayList<>();
        for (Book b : st.data.books) {
            if (b.ftype.equals(c.FtypeId)) covers.add(b.cover);
        }
        List<Object> stypes = new ArrayList<>();
        for (StubData.SubType s : c.Stype) {
            stypes.add(map("FtypeId", c.FtypeId, "StypeId", s.StypeId, "StypeName", s.StypeName, "Selected", 0));
        }
        return map("FtypeId", c.FtypeId, "FtypeName", c.FtypeName, "Count", String.valueOf(covers.size()),
                "FaceImg0", covers.size() > 0 ? covers.get(0) : "", "FaceImg1", covers.size() > 1 ? covers.get(1) : "",
                "Stype", stypes);
    }

    /** A page of a category's books, filtered and ordered as the category screens ask. */
    private static List<Object> categoryPage(StubState st, Map<String, String> p) {
        String ftype = p.get("ftype_id");
        String stype = p.get("stype_id");
        List<Book> list = new ArrayList<>();
        for (Book b : st.data.books) {
            if (!empty(ftype) && !b.ftype.equals(ftype)) continue;
            // the "all" entry of a category sends the category id as its sub-type
            if (!empty(stype) && !stype.equals(ftype) && !b.stype.equals(stype)) continue;
            if ("0".equals(p.get("is_vip")) && b.isvip != 0) continue;
            if ("2".equals(p.get("book_status")) && b.status != 2) continue;
            // attribution 1 keeps the boys' categories, 2 the girls'
            String attr = p.get("attribution");
            if (("1".equals(attr) || "2".equals(attr)) && !inChannel(st, "1".equals(attr) ? "boylist" : "girllist", b.ftype)) continue;
            list.add(b);
        }
        if ("menumaxtime".equals(p.get("order")) || "uptime".equals(p.get("order"))) {
            list.sort(Comparator.comparing((Book b) -> b.uptime).reversed());
        } else {
            list.sort(Comparator.comparing((Book b) -> -b.pv));
        }
        List<Object> out = new ArrayList<>();
        for (Book b : page(list, p, "pn", "ps")) {
            out.add(map("book_id", String.valueOf(b.id), "book_name", b.name, "author_name", b.author,
                    "anchor_name", b.anchor, "webface", b.cover, "detail", b.intro,
                    "ftype_name", st.data.category(b.ftype).FtypeName, "tag", b.tags, "wordsum", b.wordsum(),
                    "isvideo", b.isvideo));
        }
        return out;
    }

    /** A page of a user's records, with their count. */
    private static Map<String, Object> records(List<Map<String, Object>> all, Map<String, String> p) {
        return map("total", all.size(), "list", page(all, p, "pn", "ps"));
    }

    private static boolean inChannel(StubState st, String channel, String ftype) {
        for (Category c : st.data.categories.get(channel)) {
            if (c.FtypeId.equals(ftype)) return true;
        }
        return false;
    }

    /** Page pn (from 1) of size ps (10 if absent; below 1 for all). */
    private static <T> List<T> page(List<T> all, Map<String, String> p, String pnKey, String psKey) {
        int ps = intOf(p.get(psKey), PAGE);
        if (ps < 1) return all;
        int from = (Math.max(intOf(p.get(pnKey), 1), 1) - 1) * ps;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + ps));
    }

    /** count chapters of b from chapter id p on. */
    private static List<Chapter> range(Book b, String p, int count) {
        Chapter first = b.chapter(intOf(p, -1));
        if (first == null) throw new Refused("章节不存在");
        int i = b.chapters.indexOf(first);
        return b.chapters.subList(i, Math.min(b.chapters.size(), i + Math.max(count, 1)));
    }

    private static Book book(StubState st, Map<String, String> p) {
        Book b = st.data.book(intOf(p.get("bookid"), -1));
        if (b == null) throw new Refused("书籍不存在");
        return b;
    }

    /** The caller: the session named by token, else the account named by ggid. */
    private static User user(StubState st, Map<String, String> p) {
        User u = st.session(p.get("token"));
        return u != null ? u : st.byGgid(p.get("ggid"));
    }

    /** The caller, or the guest account of the device named by ggid. */
    private static User shelfUser(StubState st, Map<String, String> p) {
        User u = user(st, p);
        if (u != null) return u;
        if (empty(p.get("ggid"))) throw new Refused("参数不完整");
        return st.guest(p.get("ggid"));
    }

    private static User needUser(StubState st, Map<String, String> p) {
        User u = user(st, p);
        if (u == null) throw new Refused("用户未登录");
        return u;
    }

    /** A purchase names its buyer by userid when the session does not. */
    private static User buyer(StubState st, Map<String, String> p) {
        User u = user(st, p);
        if (u == null) u = st.byGgid(p.get("userid"));
        if (u == null) throw new Refused("用户未登录");
        return u;
    }

    private static void checkSms(StubState st, String phone, Map<String, String> p) {
        if (!st.useSms(phone, p.get("checkCode"), p.get("mobileCode"))) throw new Refused("手机校验码错误");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static int intOf(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A 360 x 640 PNG in one colour. */
    private static byte[] png(int argb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(360, 640, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 640; y++) {
            for (int x = 0; x < 360; x++) image.setRGB(x, y, argb);
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static StubServer.Reply json(Object o) {
        return new StubServer.Reply(200, "application/json;charset=UTF-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }
}
