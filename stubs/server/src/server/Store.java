// Stand-in for the app's backend (test server): the in-memory state (users, books, chapters, shelf,
// history, coins, sign-ins, tasks, comments, messages, orders) and the operations on it.
// Loaded from data/library.json at start; every answer of the server is computed from this state.
package server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** A failed request: the code and msg go into the answer. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Chapter {
        int num;
        String title;
        String text;
        Book book;

        String id() {
            return String.valueOf(book.id * 1000 + num);
        }
    }

    static final class Book {
        long id;
        String name;
        String intro;
        Map<String, Object> author;
        Map<String, Object> category;
        boolean serial;
        List<String> tags = new ArrayList<>();
        int chapterPrice;
        int freeChapters;
        int bookPrice;
        double grade;
        List<Chapter> chapters = new ArrayList<>();
        Set<String> readers = new HashSet<>();
        int urges;
        List<Map<String, Object>> rewards = new ArrayList<>();
        int votes;

        boolean isFree() {
            return chapterPrice == 0 && bookPrice == 0;
        }

        Chapter chapter(int num) {
            return num >= 1 && num <= chapters.size() ? chapters.get(num - 1) : null;
        }

        int words() {
            int n = 0;
            for (Chapter c : chapters) {
                n += c.text.length();
            }
            return n;
        }

        String channelId() {
            return (String) category.get("channelId");
        }
    }

    static final class History {
        long bookId;
        int chapterNum;
        int elementNum;
        int elementOffset;
        long time;
    }

    static final class Comment {
        String id;
        long bookId;
        String userId;
        String name;
        int grade;
        String content;
        long time;
        Set<String> likers = new HashSet<>();
        String videoId = "";
        String parentId;
    }

    /** A short video (type 1 own, 2 from a book); the episodes of one series share a failarmyId. */
    static final class Video {
        String id;
        int type;
        String failarmyId;
        int episode;
        Book book;
        String title;
        String desc;
        int duration;
        int plays;
        Set<String> likers = new HashSet<>();
        Set<String> collectors = new HashSet<>();
    }

    static final class Order {
        String orderId;
        String userId;
        String goodsId;
        String channel;
        String money;
        int coins;
        boolean monthly;
        int status; // 0 unpaid, 1 paid, 2 cancelled
        long time;
    }

    static final class User {
        String userId;
        String visitorId;
        String phone;
        String nickname;
        String sex = "0"; // the reading preference (1 male, 0 female)
        String profileSex = ""; // the profile's sex: the index of "男", "女" (modifyUserInfo)
        String birthday = "";
        String area = "";
        long created = System.currentTimeMillis();
        int balance;
        int scrolls;
        long readSeconds;
        long vipUntil;
        long noAdUntil;
        String sdkToken;
        List<Long> shelf = new ArrayList<>();
        Map<Long, Long> shelved = new HashMap<>();
        Map<Long, History> history = new LinkedHashMap<>();
        Set<String> unlocked = new HashSet<>();
        Set<Long> boughtBooks = new HashSet<>();
        Set<Long> autoBuy = new HashSet<>();
        Set<String> signDays = new HashSet<>();
        Set<String> flags = new HashSet<>();
        Map<String, Integer> counters = new HashMap<>();
        List<Map<String, Object>> ledger = new ArrayList<>();
        List<Map<String, Object>> messages = new ArrayList<>();
        Map<String, String> device = new HashMap<>();
        Map<String, Long> videoSeen = new LinkedHashMap<>();

        String name() {
            return nickname != null ? nickname : "书友" + userId;
        }
    }

    final Map<String, Object> config;
    final List<Object> signRewards;
    final Map<String, Object> data;
    final Map<Long, Book> books = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> visitors = new HashMap<>();
    final Map<String, String> phones = new HashMap<>();
    final Map<String, String> thirds = new HashMap<>(); // "type:code" of a third-party login -> userId
    final Map<String, String[]> authCodes = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<String, Integer> searches = new HashMap<>();
    final Map<String, Video> videos = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 100001;
    private long nextId = 1;

    @SuppressWarnings("unchecked")
    Store(Path file) throws Exception {
        data = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        config = map(data.get("config"));
        signRewards = list(data.get("signRewards"));
        for (Object o : list(data.get("books"))) {
            Map<String, Object> m = map(o);
            Book b = new Book();
            b.id = num(m.get("id"));
            b.name = (String) m.get("name");
            b.intro = (String) m.get("intro");
            b.author = find("authors", "id", m.get("authorId"));
            b.category = find("categories", "id", m.get("categoryId"));
            b.serial = Boolean.TRUE.equals(m.get("serial"));
            for (Object t : list(m.get("tags"))) {
                b.tags.add((String) t);
            }
            b.chapterPrice = (int) num(m.get("chapterPrice"));
            b.freeChapters = (int) num(m.get("freeChapters"));
            b.bookPrice = (int) num(m.get("bookPrice"));
            b.grade = ((Number) m.get("grade")).doubleValue();
            for (Object co : list(m.get("chapters"))) {
                Chapter c = new Chapter();
                c.book = b;
                c.num = b.chapters.size() + 1;
                c.title = (String) map(co).get("title");
                c.text = (String) map(co).get("text");
                b.chapters.add(c);
            }
            books.put(b.id, b);
        }
        for (Object o : list(data.get("comments"))) {
            Map<String, Object> m = map(o);
            Comment c = new Comment();
            c.id = newId();
            c.bookId = num(m.get("bookId"));
            c.name = (String) m.get("name");
            c.grade = (int) num(m.get("grade"));
            c.content = (String) m.get("content");
            c.time = LocalDateTime.parse((String) m.get("time"), STAMP).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            comments.add(c);
        }
        for (Object o : list(data.get("videos"))) {
            Map<String, Object> m = map(o);
            Video v = new Video();
            v.id = (String) m.get("id");
            v.type = (int) num(m.get("type"));
            v.failarmyId = (String) m.get("failarmyId");
            v.episode = (int) num(m.get("episode"));
            v.book = m.get("bookId") == null ? null : books.get(num(m.get("bookId")));
            v.title = (String) m.get("title");
            v.desc = (String) m.get("desc");
            v.duration = (int) num(m.get("duration"));
            videos.put(v.id, v);
        }
    }

    Video video(String id) {
        Video v = videos.get(id);
        if (v == null) {
            throw new Fail(101, "视频不存在");
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o == null ? new LinkedHashMap<>() : (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o == null ? new ArrayList<>() : (List<Object>) o;
    }

    static long num(Object o) {
        return o == null ? 0 : ((Number) o).longValue();
    }

    int cfg(String key) {
        return (int) num(config.get(key));
    }

    /** The entry of a data list whose field equals value (numbers compared as text). */
    Map<String, Object> find(String listName, String field, Object value) {
        for (Object o : list(data.get(listName))) {
            Map<String, Object> m = map(o);
            if (String.valueOf(m.get(field)).equals(String.valueOf(value))) {
                return m;
            }
        }
        return null;
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    String token() {
        byte[] b = new byte[12];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    static String today() {
        return LocalDate.now().format(DAY);
    }

    Book book(String id) {
        try {
            Book b = books.get(Long.parseLong(id == null ? "" : id.trim()));
            if (b != null) {
                return b;
            }
        } catch (NumberFormatException ignored) {
            // falls through to the failure below
        }
        throw new Fail(104, "书籍不存在");
    }

    // ---- users and identity ----

    User newUser() {
        User u = new User();
        u.userId = String.valueOf(nextUserId++);
        users.put(u.userId, u);
        return u;
    }

    User visitor(String vId, boolean create) {
        if (vId == null || vId.isEmpty() || "null".equals(vId)) {
            return null;
        }
        String id = visitors.get(vId);
        if (id != null && users.containsKey(id)) {
            return users.get(id);
        }
        if (!create) {
            return null;
        }
        User u = newUser();
        u.visitorId = vId;
        visitors.put(vId, u.userId);
        return u;
    }

    User bySession(String session) {
        String id = session == null ? null : sessions.get(session);
        return id == null ? null : users.get(id);
    }

    String login(User u) {
        String s = token();
        sessions.put(s, u.userId);
        return s;
    }

    void destroy(User u) {
        users.remove(u.userId);
        sessions.values().removeIf(id -> id.equals(u.userId));
        visitors.values().removeIf(id -> id.equals(u.userId));
        phones.values().removeIf(id -> id.equals(u.userId));
        thirds.values().removeIf(id -> id.equals(u.userId));
    }

    // ---- coins ----

    void credit(User u, int coins, int scrolls, String title) {
        u.balance += coins;
        u.scrolls += scrolls;
        StringBuilder sub = new StringBuilder();
        if (coins != 0) {
            sub.append(coins > 0 ? "+" : "").append(coins).append("书币 ");
        }
        if (scrolls != 0) {
            sub.append(scrolls > 0 ? "+" : "").append(scrolls).append("书券");
        }
        u.ledger.add(0, Json.obj("title", title, "subtitle", sub.toString().trim(),
                "time", LocalDateTime.now().format(STAMP)));
    }

    /** Takes price from the vouchers first, then the coins; code 141 when both together fall short. */
    void pay(User u, int price, String title) {
        if (u.balance + u.scrolls < price) {
            throw new Fail(141, "余额不足，请充值");
        }
        int fromScrolls = Math.min(u.scrolls, price);
        credit(u, -(price - fromScrolls), -fromScrolls, title);
    }

    int counter(User u, String name) {
        return u.counters.getOrDefault(today() + "|" + name, 0);
    }

    int count(User u, String name, int by) {
        String k = today() + "|" + name;
        int v = u.counters.getOrDefault(k, 0) + by;
        u.counters.put(k, v);
        return v;
    }

    void message(User to, String content, int type, Map<String, Object> extra) {
        Map<String, Object> m = Json.obj("content", content, "publishTime", System.currentTimeMillis(), "type", type);
        m.putAll(extra);
        to.messages.add(0, m);
    }

    // ---- reading and buying ----

    boolean canRead(User u, Chapter c) {
        Book b = c.book;
        if (b.isFree() || c.num <= b.freeChapters) {
            return true;
        }
        if (u == null) {
            return false;
        }
        return u.vipUntil > System.currentTimeMillis() || u.boughtBooks.contains(b.id)
                || u.unlocked.contains(c.id());
    }

    /** Buys one chapter; true when it was bought now, false when it was already readable. */
    boolean buyChapter(User u, Chapter c) {
        if (canRead(u, c)) {
            return false;
        }
        if (c.book.bookPrice > 0) {
            throw new Fail(101, "本书需整本购买");
        }
        pay(u, c.book.chapterPrice, "购买《" + c.book.name + "》" + c.title);
        u.unlocked.add(c.id());
        return true;
    }

    /** Counts a chapter as read today and in all (once per chapter a day). */
    void countChapter(User u, Chapter c) {
        c.book.readers.add(u.userId);
        if (u.flags.add(today() + "|read|" + c.id())) {
            count(u, "chapters", 1);
            u.counters.merge("chapters", 1, Integer::sum);
        }
    }

    /** Counts a chapter as read today and pays for it (once per chapter a day); returns the coins it earned. */
    int readChapter(User u, Chapter c) {
        countChapter(u, c);
        if (!u.flags.add(today() + "|readCoin|" + c.id()) || counter(u, "chapters") > cfg("chapterReadLimit")) {
            return 0;
        }
        int coin = cfg("chapterReadCoin");
        credit(u, coin, 0, "阅读奖励");
        return coin;
    }

    // ---- sign-in ----

    /** Consecutive signed days up to and including today (or yesterday when today is unsigned). */
    int streak(User u) {
        LocalDate d = LocalDate.now();
        if (!u.signDays.contains(d.format(DAY))) {
            d = d.minusDays(1);
        }
        int n = 0;
        while (u.signDays.contains(d.format(DAY))) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    int signReward(int streakDay) {
        int i = Math.max(0, Math.min(signRewards.size() - 1, streakDay - 1));
        return (int) num(signRewards.get(i));
    }

    /** Signs today once; returns the vouchers given, or throws 202 when today is already signed. */
    int signToday(User u) {
        if (u.signDays.contains(today())) {
            throw new Fail(202, "今天已经签到过了");
        }
        u.signDays.add(today());
        int reward = signReward(streak(u));
        credit(u, 0, reward, "签到奖励");
        return reward;
    }

    // ---- tasks ----

    Map<String, Object> task(int id) {
        Map<String, Object> t = find("tasks", "id", id);
        if (t == null) {
            throw new Fail(101, "任务不存在");
        }
        return t;
    }

    int taskDone(User u, Map<String, Object> t) {
        String k = "task" + t.get("id");
        return Boolean.TRUE.equals(t.get("once")) ? u.counters.getOrDefault(k, 0) : counter(u, k);
    }

    /** Why the task cannot be done now, or null when it can. */
    String taskBlock(User u, Map<String, Object> t) {
        if (taskDone(u, t) >= num(t.get("maxLimit"))) {
            return "任务已完成";
        }
        String req = (String) t.get("requires");
        if (req == null) {
            return null;
        }
        if (req.equals("signed") && !u.signDays.contains(today())) {
            return "今天还没有签到";
        }
        if (req.equals("phone") && u.phone == null) {
            return "还没有绑定手机号";
        }
        if (req.equals("shelf") && u.shelf.isEmpty()) {
            return "书架还是空的";
        }
        if (req.startsWith("chapters:") && counter(u, "chapters") < Integer.parseInt(req.substring(9))) {
            return "今天读的章节还不够";
        }
        return null;
    }

    /** Completes a task once and credits its coins; returns the coins. */
    int finishTask(User u, Map<String, Object> t) {
        String why = taskBlock(u, t);
        if (why != null) {
            throw new Fail(101, why);
        }
        String k = "task" + t.get("id");
        if (Boolean.TRUE.equals(t.get("once"))) {
            u.counters.merge(k, 1, Integer::sum);
        } else {
            count(u, k, 1);
        }
        int coins = (int) num(t.get("rewardNum"));
        credit(u, coins, 0, "任务奖励：" + t.get("name"));
        return coins;
    }

    // ---- orders ----

    Order order(User u, String goodsId, String channel) {
        Map<String, Object> g = find("goods", "goodsId", goodsId);
        if (g == null) {
            throw new Fail(101, "商品不存在");
        }
        Order o = new Order();
        o.orderId = "BK" + System.currentTimeMillis() + newId();
        o.userId = u.userId;
        o.goodsId = goodsId;
        o.channel = channel;
        o.money = (String) g.get("money");
        o.coins = (int) num(g.get("coins"));
        o.monthly = Boolean.TRUE.equals(g.get("monthly"));
        o.time = System.currentTimeMillis();
        orders.put(o.orderId, o);
        return o;
    }

    /** Marks an unpaid order paid and delivers it (only reached through the test hook). */
    void deliver(Order o) {
        User u = users.get(o.userId);
        if (o.status != 0 || u == null) {
            throw new Fail(101, "订单状态不可支付");
        }
        o.status = 1;
        if (o.monthly) {
            long from = Math.max(u.vipUntil, System.currentTimeMillis());
            u.vipUntil = from + cfg("monthlyVipDays") * num(find("goods", "goodsId", o.goodsId).getOrDefault("months", 1)) * 86400000L;
            credit(u, 0, 0, "开通包月");
        } else {
            credit(u, o.coins, 0, "充值" + o.money + "元");
        }
    }
}
