package stub.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * What the stand-in server remembers while it runs: users (with passwords, phones, balances,
 * labels, bought chapters and read messages), sessions, the SMS codes it "sent", WeChat sign-in
 * tokens, feedback and statistics hits. A new user has no balance and no coupons; only {@link #setBalance}
 * and adding to {@link User#coupons} (a test's own call) give them.
 */
public class StubState {

    public final StubData data;
    /** The server's own address (StubServer.url()), for the links it hands out. */
    public volatile String baseUrl = "";
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, String> wxTokens = new HashMap<>();
    final List<String> feedback = new ArrayList<>();
    final List<String> hits = new ArrayList<>();
    private final Random random = new Random();
    private int nextGgid = 10001;

    public StubState(StubData data) {
        this.data = data;
        for (StubData.User u : data.users) {
            User user = newUser(u.account, u.password);
            user.phone = u.phone;
            user.nickname = u.nickname;
            user.sex = u.sex;
            user.isNew = false;
        }
    }

    /** One account; ggid is the server's id for it. */
    public static class User {
        public final String ggid;
        public String account;
        public String password;
        public String phone = "";
        public String nickname;
        public String openId;
        public String device;
        public String faceid = "1";
        public int sex;
        public int isauto;
        public int balance;
        public int giftbalance;
        public boolean isNew = true;
        public final String key;
        public final Set<String> labels = new HashSet<>();
        /** "bookId:chapterId" of each chapter bought. */
        public final Set<String> bought = new HashSet<>();
        public final Set<String> readMessages = new HashSet<>();
        /** The book ids of the user's shelf, as the app last sent it. */
        public final List<Integer> shelf = new ArrayList<>();
        /** Records of the account pages, newest last; a purchase adds a consume record. */
        public final List<Map<String, Object>> recharges = new ArrayList<>();
        public final List<Map<String, Object>> gifts = new ArrayList<>();
        public final List<Map<String, Object>> consumes = new ArrayList<>();
        public final List<Coupon> coupons = new ArrayList<>();
        /** "yyyy-MM-dd" of each day signed in. */
        public final Set<String> signedDays = new HashSet<>();
        /** Minutes read per "yyyy-MM-dd", and the ids of the books read. */
        public final Map<String, Integer> readMinutes = new HashMap<>();
        public final Set<String> readBooks = new HashSet<>();

        User(String ggid, String key) {
            this.ggid = ggid;
            this.key = key;
        }

        public boolean owns(int bookId, StubData.Chapter c) {
            return c.price == 0 || bought.contains(bookId + ":" + c.id);
        }
    }

    /** A coupon, as the fee list offers it: "PAR" pays a price its balance covers, "DISCOUNT" takes discount percent. */
    public static class Coupon {
        public final String type;
        public int balance;
        public final int discount;

        public Coupon(String type, int balance, int discount) {
            this.type = type;
            this.balance = balance;
            this.discount = discount;
        }
    }

    static class Sms {
        final String phone;
        final String code;

        Sms(String phone, String code) {
            this.phone = phone;
            this.code = code;
        }
    }

    synchronized User newUser(String account, String password) {
        User u = new User(String.valueOf(nextGgid++), randomToken());
        u.account = account;
        u.password = password;
        u.nickname = "书友" + u.ggid;
        users.put(u.ggid, u);
        return u;
    }

    /** The feedback received, "title|content|contact" each, oldest first. */
    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The user whose account name or phone is name, or null. */
    public synchronized User byAccount(String name) {
        if (name == null || name.isEmpty()) return null;
        for (User u : users.values()) {
            if (name.equals(u.account) || name.equals(u.phone)) return u;
        }
        return null;
    }

    public synchronized User byGgid(String ggid) {
        return ggid == null ? null : users.get(ggid);
    }

    synchronized User byOpenId(String openId) {
        for (User u : users.values()) {
            if (openId.equals(u.openId)) return u;
        }
        return null;
    }

    /** The guest account of a device, made on its first call. */
    synchronized User guest(String device) {
        for (User u : users.values()) {
            if (u.account == null && device.equals(u.device)) return u;
        }
        User u = newUser(null, null);
        u.device = device;
        return u;
    }

    /** Starts a session for u and returns its token. */
    synchronized String login(User u) {
        String token = randomToken();
        sessions.put(token, u.ggid);
        return token;
    }

    public synchronized User session(String token) {
        return token == null ? null : users.get(sessions.get(token));
    }

    /** "Sends" a code to phone; returns the token the app sends back with the code. */
    synchronized String sendSms(String phone) {
        String token = randomToken();
        sms.put(token, new Sms(phone, String.format("%06d", random.nextInt(1000000))));
        return token;
    }

    /** The last code "sent" to phone, or null. */
    public synchronized String smsCode(String phone) {
        String code = null;
        for (Sms s : sms.values()) {
            if (s.phone.equals(phone)) code = s.code;
        }
        return code;
    }

    /** True when token names a code sent to phone and code is it; the code is then used up. */
    synchronized boolean useSms(String phone, String token, String code) {
        Sms s = token == null ? null : sms.get(token);
        if (s == null || !s.phone.equals(phone) || !s.code.equals(code)) return false;
        sms.remove(token);
        return true;
    }

    synchronized String wxToken(String openId) {
        String token = randomToken();
        wxTokens.put(token, openId);
        return token;
    }

    synchronized String wxOpenId(String token) {
        return token == null ? null : wxTokens.get(token);
    }

    /** Gives the account (name, phone or ggid) a balance in coins. */
    public synchronized void setBalance(String account, int coins) {
        User u = byAccount(account);
        if (u == null) u = byGgid(account);
        u.balance = coins;
    }

    private String randomToken() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
    }
}
