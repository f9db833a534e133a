// Stand-in for the app's backend (test server): the app's own paths. Each route computes its data
// from the request and the Store; the answer is {code, msg, data}, code 100 for success.
package server;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import server.Main.Req;
import server.Store.Book;
import server.Store.Chapter;
import server.Store.Comment;
import server.Store.Fail;
import server.Store.History;
import server.Store.Order;
import server.Store.User;
import server.Store.Video;

import static server.Json.obj;
import static server.Store.list;
import static server.Store.map;
import static server.Store.num;

final class Api {
    interface Route {
        Object run(Req r) throws Exception;
    }

    static final Map<String, Route> ROUTES = new HashMap<>();
    static Store st;
    /** Analytics events received at /sa. */
    static int analytics;

    static Map<String, Object> answer(Req r) {
        st = Main.store;
        Route route = ROUTES.get(r.path);
        if (route == null) {
            System.out.println("not served: " + r.path);
            return obj("code", 404, "msg", "接口不存在: " + r.path, "data", null);
        }
        try {
            Object data = route.run(r);
            return obj("code", r.code, "msg", r.msg, "data", data);
        } catch (Fail f) {
            return obj("code", f.code, "msg", f.getMessage(), "data", null);
        } catch (Exception e) {
            e.printStackTrace();
            return obj("code", 500, "msg", "服务器错误: " + e, "data", null);
        }
    }

    static void on(Route route, String... paths) {
        for (String p : paths) {
            ROUTES.put(p, route);
        }
    }

    // ---- shapes shared by many answers ----

    /** The message module's static config: the speakers of the data marked default, each one's file at the stand-in; the book circle's address; the local push's daily count. */
    static Map<String, Object> messageConfig(String base) {
        List<Object> info = new ArrayList<>();
        for (Object o : list(Main.store.data.get("speakers"))) {
            Map<String, Object> sp = new LinkedHashMap<>(map(o));
            if (Boolean.TRUE.equals(sp.remove("default"))) {
                sp.put("resPath", Base64.getEncoder().encodeToString((base + "/static/speaker/" + sp.get("name") + ".zip").getBytes(StandardCharsets.UTF_8)));
                info.add(sp);
            }
        }
        return obj("defaultTtsSpeaker", obj("canListenBook", 1, "speakerInfoStr", Json.write(obj("ver", "1", "info", info))),
                "communityConfig", obj("bookCircleUrl", base + "/static/doc/bookcircle.html"),
                "customPushConfig", obj("pushDisplayCount", Main.store.cfg("pushDisplayCount")));
    }

    static String cover(Req r, Book b) {
        return r.base + "/static/cover/" + b.id + ".png";
    }

    static String scheme(Book b) {
        return "breader://bookstore/bookDetails?bookId=" + b.id;
    }

    static long commentCount(Book b) {
        return st.comments.stream().filter(c -> c.bookId == b.id).count();
    }

    /** A book in the field names of the app's BookInfo (read by Gson). */
    static Map<String, Object> bookInfo(Req r, Book b) {
        Chapter last = b.chapters.get(b.chapters.size() - 1);
        Map<String, Object> m = obj("bookId", String.valueOf(b.id), "bookName", b.name,
                "author", b.author.get("name"), "intro", b.intro, "classify", b.category.get("name"),
                "categoryId", b.category.get("id"), "bookCoverUrl", cover(r, b), "chapterTotalNum", b.chapters.size(),
                "lastChapterNum", b.chapters.size(), "newestChapter", last.title, "isSerial", b.serial,
                "isFree", b.isFree(), "bookStatus", true, "bookPrice", b.bookPrice, "grade", b.grade,
                "score", String.valueOf(b.grade), "gradeNum", String.valueOf(commentCount(b)),
                "commentNum", String.valueOf(commentCount(b)), "labelList", b.tags, "firstLabel", b.tags.get(0),
                "tag1", b.tags.get(0), "readNum", String.valueOf(b.readers.size()),
                "popularity", b.readers.size() + "人在读", "hot", String.valueOf(b.readers.size() * 10 + b.votes),
                "totalWords", b.words() + "字", "firstChapterTitle", b.chapters.get(0).title,
                "firstChapterContent", b.chapters.get(0).text, "type", 0, "fileType", 1);
        User u = r.user;
        if (u != null) {
            History h = u.history.get(b.id);
            m.put("isBuyBook", u.boughtBooks.contains(b.id));
            m.put("isRecommendToBookshelf", !u.shelf.contains(b.id));
            if (h != null) {
                m.put("chapterNum", h.chapterNum);
                m.put("elementNum", h.elementNum);
                m.put("elementOffset", h.elementOffset);
                m.put("readChapterNum", h.chapterNum);
                m.put("chapterName", b.chapter(h.chapterNum) != null ? b.chapter(h.chapterNum).title : "");
                m.put("createDate", h.time);
                m.put("updateTime", h.time);
            }
        }
        return m;
    }

    /** A book as a list cell (BookInfo plus title, picUrl and scheme). */
    static Map<String, Object> cell(Req r, Book b) {
        Map<String, Object> m = bookInfo(r, b);
        m.put("title", b.name);
        m.put("subtitle", b.intro);
        m.put("picUrl", cover(r, b));
        m.put("scheme", scheme(b));
        return m;
    }

    static List<Object> cells(Req r, Collection<Book> books) {
        List<Object> l = new ArrayList<>();
        for (Book b : books) {
            l.add(cell(r, b));
        }
        return l;
    }

    static List<Book> books(Predicate<Book> keep, Comparator<Book> order) {
        List<Book> l = new ArrayList<>();
        for (Book b : st.books.values()) {
            if (keep.test(b)) {
                l.add(b);
            }
        }
        if (order != null) {
            l.sort(order);
        }
        return l;
    }

    static Predicate<Book> inChannel(String channelId) {
        return b -> channelId == null || channelId.isEmpty() || "1".equals(channelId) || channelId.equals(b.channelId());
    }

    static final Comparator<Book> POPULAR = Comparator.comparingInt((Book b) -> -(b.readers.size() * 10 + b.votes));

    static <T> List<T> page(List<T> all, int pageNum, int size) {
        int from = Math.max(0, (pageNum - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static String maskPhone(String phone) {
        return phone == null ? "" : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    static String date(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    static Map<String, Object> userInfo(Req r, User u) {
        boolean vip = u.vipUntil > System.currentTimeMillis();
        return obj("userId", u.userId, "username", "u" + u.userId, "nickname", u.name(),
                "avatarUrl", r.base + "/static/avatar/" + u.userId + (u.flags.contains("avatar") ? "-own" : "") + ".png", "sex", u.profileSex, "birthday", u.birthday,
                "area", u.area, "level", String.valueOf(1 + u.readSeconds / 3600), "readTime", (int) (u.readSeconds / 60),
                "todayReadTime", st.counter(u, "readSeconds") / 60, "balance", String.valueOf(u.balance),
                "scrolls", String.valueOf(u.scrolls), "historyNum", String.valueOf(u.history.size()),
                "isSignIn", u.signDays.contains(Store.today()) ? "1" : "0", "phoneNum", maskPhone(u.phone),
                "isBindWechat", false, "isBindWb", false, "isBindQQ", false,
                "rechargeUrl", r.base + "/static/doc/coinmall.html",
                "vipInfo", obj("isVip", vip ? 1 : 0, "monthlyExpireDate", vip ? date(u.vipUntil) : "",
                        "experienceVipCount", 0));
    }

    static Map<String, Object> account(User u) {
        return obj("balance", u == null ? 0 : u.balance, "scrolls", u == null ? 0 : u.scrolls);
    }

    /** The answer of a readable chapter (read by BookInfo(JSONObject)). */
    static Map<String, Object> chapterData(Req r, Chapter c) {
        Book b = c.book;
        return obj("bookInfo", obj("bookId", String.valueOf(b.id), "bookName", b.name, "author", b.author.get("name"),
                        "bookCoverUrl", cover(r, b), "chapterTotalNum", b.chapters.size(), "isSerial", b.serial,
                        "isFree", b.isFree(), "fileType", 1, "timestamp", String.valueOf(c.text.hashCode() & 0x7fffffff)),
                "chapterInfo", obj("chapterName", c.title, "chapterNum", c.num, "chapterId", c.id(), "elementOffset", 0,
                        "chapterUrl", r.base + "/static/chapter/" + b.id + "/" + c.num + ".bz",
                        "backupChapterUrl", r.base + "/static/chapter/" + b.id + "/" + c.num + ".bz?backup=1",
                        "tip", ""),
                "listenSwitch", 0);
    }

    /** The answer of a locked chapter: code 149 and the price (read by BookInfo(JSONObject)). */
    static Map<String, Object> payData(Req r, Chapter c) {
        Book b = c.book;
        r.code = 149;
        Map<String, Object> m = chapterData(r, c);
        m.remove("chapterInfo");
        Map<String, Object> pay = obj("chapterName", c.title, "chapterNum", c.num, "chapterId", c.id(),
                "chapterPrice", b.chapterPrice, "bookPrice", b.bookPrice, "isBuyBook", b.bookPrice > 0,
                "bookName", b.name, "bookId", String.valueOf(b.id), "canVip", 1);
        pay.putAll(account(r.user));
        m.put("payInfo", pay);
        return m;
    }

    static Chapter chapterOf(Book b, Req r) {
        String id = r.str("chapterId");
        int n = r.integer("chapterNum", -1);
        if (n < 0 && id.length() > 3 && id.startsWith(String.valueOf(b.id))) {
            n = Integer.parseInt(id.substring(id.length() - 3));
        } else if (n < 0) {
            n = r.integer("chapterId", 1);
        }
        if (n > b.chapters.size()) {
            throw new Fail(121, b.serial ? "作者正在努力更新中" : "已经是最后一章了");
        }
        if (n < 1) {
            throw new Fail(101, "章节不存在");
        }
        return b.chapter(n);
    }

    static List<Book> bookList(String ids) {
        List<Book> l = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                l.add(st.book(id));
            }
        }
        return l;
    }

    static List<Chapter> locked(User u, Book b, int from, int count) {
        List<Chapter> l = new ArrayList<>();
        for (int n = Math.max(1, from); n <= b.chapters.size() && l.size() < count; n++) {
            if (!st.canRead(u, b.chapter(n))) {
                l.add(b.chapter(n));
            }
        }
        return l;
    }

    static Map<String, Object> taskInfo(User u, Map<String, Object> t) {
        int done = st.taskDone(u, t);
        int max = (int) num(t.get("maxLimit"));
        return obj("id", t.get("id"), "name", t.get("name"), "description", t.get("description"), "icon", "",
                "buttonHint", done >= max ? "已完成" : "去完成", "scheme", t.getOrDefault("scheme", ""),
                "finishTimes", done, "maxLimit", max, "isFinish", done >= max ? 1 : 0, "type", t.get("type"),
                "sub_type", 0, "rewardStatus", done > 0 ? 1 : 0, "rewardNum", t.get("rewardNum"), "rewardType", 1);
    }

    static Map<String, Object> redPacket(User u) {
        int limit = st.cfg("redPacketLimit");
        int taken = st.counter(u, "redPacket");
        long next = u.counters.getOrDefault(Store.today() + "|redPacketAt", 0) * 1000L
                + st.cfg("redPacketIntervalSeconds") * 1000L;
        int coin = st.cfg("redPacketCoin");
        double rate = st.cfg("exchangeRate");
        return obj("id", taken + 1, "redPacketCount", taken, "coin", taken * coin, "money", taken * coin / rate,
                "noAdMinute", 0, "nextStartTime", taken == 0 ? 0 : next, "totalRedPacket", limit,
                "totalNoAdMinute", 0,
                "userWallet", obj("available", u.balance / rate, "freeze", 0, "today",
                        st.counter(u, "earned") / rate, "total", u.balance / rate),
                "remainInfo", obj("remainRedPacketInDay", limit - taken, "remainCoinInDay", (limit - taken) * coin,
                        "remainRedPacketInHour", limit - taken, "remainCoinInHour", (limit - taken) * coin),
                "dayInfo", obj("redPacketInDay", taken, "coinInDay", taken * coin, "moneyInDay", taken * coin / rate,
                        "noAdMinuteInDay", 0));
    }

    static Map<String, Object> box(Map<String, Object> b, LocalDate day, User u) {
        ZoneId z = ZoneId.systemDefault();
        String end = (String) b.get("end");
        long start = LocalDateTime.of(day, LocalTime.parse((String) b.get("start"))).atZone(z).toInstant().toEpochMilli();
        long stop = end.equals("24:00") ? LocalDateTime.of(day.plusDays(1), LocalTime.MIDNIGHT).atZone(z).toInstant().toEpochMilli()
                : LocalDateTime.of(day, LocalTime.parse(end)).atZone(z).toInstant().toEpochMilli();
        boolean opened = u.flags.contains(day.format(Store.DAY) + "|box|" + b.get("id"));
        return obj("id", b.get("id"), "startTime", start, "endTime", stop, "maxCoins", b.get("maxCoins"),
                "status", opened ? 1 : 0);
    }

    /** The current (or next) lucky box of today and the one after it. */
    static List<Map<String, Object>> boxes(User u) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (int d = 0; d < 2; d++) {
            for (Object o : list(st.data.get("luckyBoxes"))) {
                all.add(box(map(o), LocalDate.now().plusDays(d), u));
            }
        }
        long now = System.currentTimeMillis();
        all.removeIf(b -> num(b.get("endTime")) <= now);
        return all.subList(0, 2);
    }

    static Map<String, Object> signInfo(User u) {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        String[] names = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        List<Object> week = new ArrayList<>();
        int signed = 0;
        for (int i = 0; i < 7; i++) {
            LocalDate d = monday.plusDays(i);
            String id = d.format(Store.DAY);
            int status;
            if (u.signDays.contains(id)) {
                status = u.flags.contains("makeUp|" + id) ? 2 : 1;
                signed++;
            } else if (d.isAfter(LocalDate.now())) {
                status = 0;
            } else {
                status = d.isEqual(LocalDate.now()) ? 4 : 3;
            }
            week.add(obj("weekId", id, "title", names[i], "subtitle", "+" + st.signReward(i + 1), "status", status));
        }
        int next = st.signReward(st.streak(u) + (u.signDays.contains(Store.today()) ? 0 : 1));
        return obj("signInNum", signed, "unSignNum", 7 - signed, "signGetScrolls", next, "signBalance", u.scrolls,
                "signExplain", "连续签到奖励递增，漏签可花" + st.cfg("signMakeUpCost") + "书币补签", "weekInfo", week);
    }

    static Map<String, Object> payInfo(Order o) {
        Map<String, Object> p = obj("orderId", o.orderId, "outTradeNo", o.orderId, "appId", "stub-app", "partnerId", "stub",
                "prepayId", "prepay_" + o.orderId, "nonceStr", Integer.toHexString(o.orderId.hashCode()),
                "timestamp", String.valueOf(o.time / 1000), "packageStr", "Sign=WXPay", "sign", "",
                "orderInfo", "out_trade_no=" + o.orderId + "&total_amount=" + o.money, "tokenId", "", "money", o.money);
        Map<String, Object> m = new LinkedHashMap<>(p);
        m.put("payInfo", p);
        return m;
    }

    static List<Object> adPositions(Req r) {
        List<Object> l = new ArrayList<>();
        String all = r.str("adPosList").isEmpty() ? r.str("adPos") : r.str("adPosList");
        for (String pos : all.split(",")) {
            if (!pos.trim().isEmpty()) {
                l.add(obj("adPos", Integer.parseInt(pos.trim()), "hasData", 0, "adList", new ArrayList<>()));
            }
        }
        return l;
    }

    static Map<String, Object> comment(User me, Comment c, String base) {
        return obj("commentId", c.id, "name", c.name, "headUrl", base + "/static/avatar/" + c.name.hashCode() + ".png",
                "grade", c.grade, "content", c.content, "time", c.time, "replyNum", replies(c).size(), "isVip", 0,
                "liked", me != null && c.likers.contains(me.userId) ? 1 : 0, "stars", c.likers.size());
    }

    /** The SMS code sent to phoneNum must be the one typed (msgAuthCode), within its five minutes; it is used up. */
    static void checkCode(Req r) {
        String[] code = st.authCodes.get(r.str("phoneNum"));
        if (code == null || Long.parseLong(code[1]) < System.currentTimeMillis() || !code[0].equals(r.str("msgAuthCode"))) {
            throw new Fail(101, "验证码错误或已过期");
        }
        st.authCodes.remove(r.str("phoneNum"));
    }

    /** Consumption records of one kind (the consume list's type: chapter, book, reward). */
    static boolean ofKind(Map<String, Object> rec, String kind) {
        String t = String.valueOf(rec.get("title"));
        return kind.equals("book") ? t.startsWith("购买") && t.endsWith("全本")
                : kind.equals("chapter") ? t.startsWith("购买") && !t.endsWith("全本")
                : kind.equals("reward") && t.matches(".*签.*奖励");
    }

    static Comment findComment(String id) {
        for (Comment c : st.comments) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        throw new Fail(101, "评论不存在");
    }

    // ---- the store's book lists: rankings (channelId + kind), categories, filters, book lists ----

    static final String[] RANKS = {"", "人气榜", "评分榜", "推荐票榜"};

    static Comparator<Book> rankOrder(int kind) {
        return kind == 2 ? Comparator.comparingDouble((Book b) -> -b.grade)
                : kind == 3 ? Comparator.comparingInt((Book b) -> -b.votes) : POPULAR;
    }

    /** One page (10) of books as list cells under a title (BookListModel / BookListAssistModel). */
    static Map<String, Object> listPage(Req r, String title, List<Book> all) {
        return obj("title", title, "bookInfoList", cells(r, page(all, r.integer("pageNum", 1), 10)));
    }

    /** The books of a channel's section (subType 2: best graded, else most read), like books first. */
    static List<Book> section(String channelId, int subType, String likeBookId) {
        List<Book> l = books(inChannel(channelId), subType == 2 ? rankOrder(2) : POPULAR);
        Book like = st.books.get(Long.valueOf(likeBookId.matches("\\d+") ? likeBookId : "0"));
        if (like != null) {
            l.remove(like);
            l.sort(Comparator.comparingInt((Book b) -> b.category == like.category ? 0 : 1));
        }
        return l;
    }

    static boolean matches(Book b, String kw) {
        return b.name.contains(kw) || String.valueOf(b.author.get("name")).contains(kw) || b.tags.contains(kw)
                || String.valueOf(b.category.get("name")).contains(kw);
    }

    static Map<String, Object> editorInfo(Map<String, Object> e) {
        return obj("editorId", e.get("editorId"), "editorName", e.get("editorName"), "editorIntro", e.get("editorIntro"),
                "editorIconUrl", "");
    }

    // ---- comments: replies hang under their comment (parentId) ----

    static List<Comment> replies(Comment c) {
        List<Comment> l = new ArrayList<>();
        for (Comment x : st.comments) {
            if (c.id.equals(x.parentId)) {
                l.add(x);
            }
        }
        return l;
    }

    static Comment newComment(User u, long bookId, String videoId, String parentId, String content) {
        if (content.isEmpty() || content.length() > 500) {
            throw new Fail(101, "评论内容需为1到500个字");
        }
        Comment c = new Comment();
        c.id = st.newId();
        c.bookId = bookId;
        c.videoId = videoId;
        c.parentId = parentId;
        c.userId = u.userId;
        c.name = u.name();
        c.content = content;
        c.time = System.currentTimeMillis();
        st.comments.add(c);
        return c;
    }

    /** Tells the owner of a comment that someone answered it (a message of type 3). */
    static void replied(Req r, Comment parent, Comment reply) {
        User owner = parent.userId == null ? null : st.users.get(parent.userId);
        if (owner != null && owner != r.user) {
            Book b = st.books.get(parent.bookId);
            st.message(owner, reply.content, 3, obj("objectId", b == null ? parent.videoId : String.valueOf(b.id),
                    "objectName", b == null ? st.video(parent.videoId).title : b.name, "commentId", Integer.parseInt(parent.id),
                    "sendUserNickName", reply.name, "sendUserAvatar", r.base + "/static/avatar/" + reply.userId + ".png",
                    "deepLinkUrl", b == null ? "" : scheme(b)));
        }
    }

    /** A video comment or reply (CommentFirstData.CommentList / VideoCommentSecondModel). */
    static Map<String, Object> videoComment(Req r, Comment c, int position) {
        List<Comment> rs = replies(c);
        List<Object> second = new ArrayList<>();
        for (int i = 0; i < Math.min(2, rs.size()); i++) {
            second.add(videoComment(r, rs.get(i), i));
        }
        return obj("userId", c.userId == null ? 0 : Long.parseLong(c.userId), "avatar", r.base + "/static/avatar/" + c.userId + ".png",
                "nickName", c.name, "content", c.content, "publishTime", c.time, "id", Integer.parseInt(c.id),
                "position", position, "childPosition", position, "starsNum", c.likers.size(),
                "starStatus", r.user != null && c.likers.contains(r.user.userId), "secondCommentNum", rs.size(),
                "totalCount", rs.size(), "secondPage", 1, "positionCount", c.parentId == null ? 1 : 2,
                "owner", r.user != null && r.user.userId.equals(c.userId), "secondCommentList", second);
    }

    static Comment videoCommentOf(Req r) {
        Comment c = findComment(r.str("commentId"));
        if (c.videoId.isEmpty()) {
            throw new Fail(101, "评论不存在");
        }
        return c;
    }

    // ---- videos ----

    static List<Comment> videoComments(Video v) {
        List<Comment> l = new ArrayList<>();
        for (Comment c : st.comments) {
            if (c.parentId == null && c.videoId.equals(v.id)) {
                l.add(c);
            }
        }
        l.sort(Comparator.comparingInt((Comment c) -> -c.likers.size()).thenComparingLong(c -> -c.time));
        return l;
    }

    /** A video in the fields of VideoModel. */
    static Map<String, Object> videoModel(Req r, Video v) {
        User u = r.user;
        long episodes = st.videos.values().stream().filter(x -> x.failarmyId.equals(v.failarmyId)).count();
        String img = r.base + "/static/cover/v" + v.id + ".png";
        List<Comment> cs = videoComments(v);
        Map<String, Object> m = obj("type", v.type, "id", v.id, "videoUrl", r.base + "/static/video/" + v.id + ".mp4",
                "topic", v.book == null ? v.title : v.book.name, "title", v.title, "desc", v.desc, "smallCoverImg", img,
                "largeCoverImg", img, "duration", v.duration, "likeStatus", u != null && v.likers.contains(u.userId),
                "likeNum", v.likers.size(), "commentNum", st.comments.stream().filter(c -> c.videoId.equals(v.id)).count(),
                "collectStatus", u != null && v.collectors.contains(u.userId), "playNum", v.plays,
                "drame", String.valueOf(v.episode), "numDescription", "全" + episodes + "集",
                "scanTime", u == null ? 0 : u.videoSeen.getOrDefault(v.id, 0L),
                "extendInfo", obj("failarmyId", v.failarmyId, "failarmyDescribe", "共" + episodes + "集",
                        "failarmyDescription", v.desc, "hasUpdate", false),
                "cover", obj("imgUrl", img, "width", 120, "height", 160, "gifImgUrl", "", "horizontalCoverUrl", img));
        if (!cs.isEmpty()) {
            Comment hot = cs.get(0);
            m.put("hotComment", obj("id", hot.id, "content", hot.content, "starsNum", hot.likers.size(),
                    "starStatus", u != null && hot.likers.contains(u.userId)));
        }
        if (v.book != null) {
            Book b = v.book;
            m.put("book", obj("bookId", String.valueOf(b.id), "bookName", b.name, "popularity", b.readers.size() + "人在读",
                    "author", b.author.get("name"), "cover", cover(r, b), "category", b.category.get("name"), "intro", b.intro));
        }
        return m;
    }

    static List<Object> feeds(Req r, List<Video> l) {
        List<Object> out = new ArrayList<>();
        for (Video v : page(l, r.integer("pageNum", 1), r.integer("pageSize", 10))) {
            out.add(obj("type", 1, "videoInfo", videoModel(r, v)));
        }
        return out;
    }

    static List<Video> videos(Predicate<Video> keep) {
        List<Video> l = new ArrayList<>();
        for (Video v : st.videos.values()) {
            if (keep.test(v)) {
                l.add(v);
            }
        }
        return l;
    }

    /** A client version ("1.0.1" in X-Client's version=) as a number to compare; -1 when absent. */
    static long version(String v) {
        if (!v.matches("\\d+(\\.\\d+)*")) {
            return -1;
        }
        long n = 0;
        String[] part = v.split("\\.");
        for (int i = 0; i < 4; i++) {
            n = n * 1000 + (i < part.length ? Math.min(999, Long.parseLong(part[i])) : 0);
        }
        return n;
    }

    /** AES/ECB/PKCS5 under the key service's master key, Base64 (the wrapped data key). */
    static String kms(int mode, String text) throws Exception {
        javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, Main.kmsKey);
        if (mode == javax.crypto.Cipher.ENCRYPT_MODE) {
            return java.util.Base64.getEncoder().encodeToString(c.doFinal(text.getBytes("UTF-8")));
        }
        return new String(c.doFinal(java.util.Base64.getDecoder().decode(text)), "UTF-8");
    }

    static {
        // ---- identity and the user ----
        on(r -> obj("pkv", Main.pkv, "publicKey", Main.wrappedPublicKey()), "/api/getPublicKey");
        on(r -> {
            User u = st.visitor(r.vId, false);
            if (u == null) {
                u = st.visitor(st.token(), true);
            }
            u.sex = r.str("sex").isEmpty() ? u.sex : r.str("sex");
            return obj("visitorId", u.visitorId, "userId", u.userId);
        }, "/api/user/autoRegister");
        on(r -> {
            String phone = r.str("phoneNum");
            if (!phone.matches("1\\d{10}")) {
                throw new Fail(101, "手机号格式不正确");
            }
            String owner = st.phones.get(phone);
            User me = st.bySession(r.session);
            if (me != null && me.phone != null && owner != null && !owner.equals(me.userId) && !"1".equals(r.str("forceBind"))) {
                throw new Fail(181, "该手机号已绑定其他账号");
            }
            // four digits, as the app's code screens take them (AuthCodeActivity submits at the fourth)
            String code = String.valueOf(1000 + (int) (Math.random() * 9000));
            st.authCodes.put(phone, new String[] {code, String.valueOf(System.currentTimeMillis() + 300000)});
            System.out.println("SMS code for " + phone + ": " + code);
            r.msg = "验证码已发送";
            return obj("phoneNum", phone, "expireSeconds", 300, "authCode", code);
        }, "/api/user/msgAuthCode");
        on(r -> {
            String phone = r.str("phoneNum");
            checkCode(r);
            String owner = st.phones.get(phone);
            User u = owner != null ? st.users.get(owner) : r.user != null && r.user.phone == null ? r.user : st.newUser();
            u.phone = phone;
            st.phones.put(phone, u.userId);
            r.msg = "登录成功";
            return obj("sessionId", st.login(u), "userInfo", userInfo(r, u));
        }, "/api/user/phoneNumLogin");
        on(r -> {
            // The user the type and code name (made on first use), logged in as the phone login does.
            String key = r.str("type") + ":" + r.str("code");
            String owner = st.thirds.get(key);
            User u = owner != null ? st.users.get(owner) : r.user != null && r.user.phone == null ? r.user : st.newUser();
            st.thirds.put(key, u.userId);
            r.msg = "登录成功";
            return obj("sessionId", st.login(u), "userInfo", userInfo(r, u));
        }, "/api/user/thirdLogin");
        on(r -> {
            if (r.user().phone == null) {
                throw new Fail(183, "请先绑定手机号");
            }
            r.msg = "解绑成功";
            return obj("type", r.integer("type", 0));
        }, "/api/user/unbindThirdLogin");
        on(r -> {
            st.destroy(r.user());
            r.msg = "账号已注销";
            return obj("userId", r.user.userId);
        }, "/api/user/destroy");
        on(r -> {
            if (r.session == null ? r.user == null : st.bySession(r.session) == null) {
                throw new Fail(152, "登录已过期");
            }
            return obj("userId", r.user.userId);
        }, "/api/coolpad/refreshToken");
        on(r -> {
            User u = r.user();
            return obj("userInfo", userInfo(r, u), "vipInfo", userInfo(r, u).get("vipInfo"),
                    "incentiveVideoInfo", obj("title", "看视频免广告", "status", 0));
        }, "/api/user/userInfo");
        on(r -> {
            User u = r.user();
            String nick = r.str("nickname");
            if (nick.isEmpty() || nick.length() > 20) {
                throw new Fail(101, "昵称需为1到20个字");
            }
            u.nickname = nick;
            for (String k : new String[] {"sex", "birthday", "area"}) {
                String v = r.str(k);
                if (!v.isEmpty() && !v.equals("null")) {
                    if (k.equals("sex")) {
                        u.profileSex = v;
                    } else if (k.equals("birthday")) {
                        u.birthday = v;
                    } else {
                        u.area = v;
                    }
                }
            }
            if (r.p.keySet().stream().anyMatch(k -> k.startsWith("file:"))) {
                u.flags.add("avatar"); // a new avatar: its address changes
            }
            r.msg = "保存成功";
            return userInfo(r, u);
        }, "/api/user/modifyUserInfo");
        on(r -> obj("sex", Integer.parseInt(r.user().sex)), "/api/user/preference");
        on(r -> obj("questions", st.data.get("questions")), "/api/user/question");
        on(r -> obj("rechargeList", page(r.user().ledger, r.integer("pageNum", 1), 20)), "/api/user/rechargeInfo");
        on(r -> {
            User u = r.user();
            if (!u.flags.add("giftBag")) {
                throw new Fail(107, "礼包已经领取过了");
            }
            int n = st.cfg("newUserGiftScrolls");
            st.credit(u, 0, n, "新手礼包");
            r.msg = "领取成功，获得" + n + "书券";
            return obj("scrolls", n);
        }, "/api/receiverGiftBag");
        on(r -> {
            if (r.str("content").isEmpty()) {
                throw new Fail(101, "请填写反馈内容");
            }
            st.feedback.add(obj("userId", r.user == null ? "" : r.user.userId, "contact", r.str("contact"),
                    "content", r.str("content")));
            r.msg = "提交成功，感谢反馈";
            return obj("count", st.feedback.size());
        }, "/api/feedback");
        on(r -> {
            User u = r.user();
            u.flags.add(Store.today() + "|startRead");
            return obj("started", true);
        }, "/api/user/startReadTask");

        // ---- sign-in ----
        on(r -> signInfo(r.user()), "/api/user/signInInfo");
        on(r -> {
            User u = r.user();
            String day = r.str("weekId");
            int reward;
            if (day.isEmpty() || day.equals(Store.today())) {
                reward = st.signToday(u);
            } else {
                LocalDate d;
                try {
                    d = LocalDate.parse(day, Store.DAY);
                } catch (Exception e) {
                    throw new Fail(159, "签到日期不正确");
                }
                if (!d.isBefore(LocalDate.now()) || d.isBefore(LocalDate.now().with(DayOfWeek.MONDAY))) {
                    throw new Fail(160, "只能补签本周漏签的日子");
                }
                if (u.signDays.contains(day)) {
                    throw new Fail(202, "这一天已经签到过了");
                }
                if (u.balance < st.cfg("signMakeUpCost")) {
                    throw new Fail(105, "书币不足，请先充值");
                }
                st.credit(u, -st.cfg("signMakeUpCost"), 0, "补签");
                u.signDays.add(day);
                u.flags.add("makeUp|" + day);
                reward = st.signReward(1);
                st.credit(u, 0, reward, "补签奖励");
            }
            r.msg = "签到成功";
            // six cards: the drawn reward on the tapped one (drawNum 1..6), the other rewards on the rest
            List<Object> cards = new ArrayList<>();
            for (Object o : list(st.data.get("signRewards"))) {
                if ((int) num(o) != reward && cards.size() < 5) {
                    cards.add(obj("title", "+" + (int) num(o) + "书券", "picUrl", ""));
                }
            }
            cards.add(Math.max(0, Math.min(cards.size(), r.integer("drawNum", 1) - 1)), obj("title", "+" + reward + "书券", "picUrl", ""));
            return obj("drawInfo", cards, "scrolls", reward);
        }, "/api/user/signIn");
        on(r -> {
            int reward = st.signToday(r.user());
            return obj("content", "签到成功，获得" + reward + "书券");
        }, "/api/user/signGift");
        on(r -> {
            User u = r.user();
            boolean done = u.signDays.contains(Store.today());
            int next = st.signReward(st.streak(u) + (done ? 0 : 1));
            return obj("type", done ? "1" : "0", "title", done ? "今日已签到" : "签到领书券",
                    "subTitle", "已连续签到" + st.streak(u) + "天", "gold", String.valueOf(next));
        }, "/task_api/clientSign/user/info");

        // ---- shelf and history ----
        on(r -> {
            User u = r.user();
            List<Object> added = new ArrayList<>();
            for (Book b : bookList(r.str("bookIds"))) {
                u.shelf.remove(b.id);
                u.shelf.add(0, b.id);
                u.shelved.put(b.id, System.currentTimeMillis());
                added.add(bookInfo(r, b));
            }
            return obj("bookList", added);
        }, "/api/bookshelf/addBookshelf");
        on(r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            for (long id : u.shelf) {
                // The shelf time is when the book was added; the reading place travels in historyBookInfoVO.
                Map<String, Object> m = bookInfo(r, st.books.get(id));
                m.put("createDate", u.shelved.getOrDefault(id, u.created));
                History h = u.history.get(id);
                if (h != null) {
                    m.put("historyBookInfoVO", obj("bookId", String.valueOf(id), "chapterNum", h.chapterNum,
                            "chapterTitle", st.books.get(id).chapter(h.chapterNum).title));
                }
                l.add(m);
            }
            return obj("bookList", l);
        }, "/api/bookshelf/getAllBooks");
        on(r -> {
            User u = r.user();
            for (Book b : bookList(r.str("bookIds"))) {
                u.shelf.remove(b.id);
            }
            return obj("count", u.shelf.size());
        }, "/api/bookshelf/delete");
        on(r -> {
            User u = r.user();
            List<Book> l = bookList(r.str("bookIds"));
            for (int i = l.size() - 1; i >= 0; i--) {
                u.shelf.remove(l.get(i).id);
                u.shelf.add(0, l.get(i).id);
            }
            return obj("count", u.shelf.size());
        }, "/api/bookshelf/update");
        on(r -> {
            List<Book> l = r.str("bookIds").isEmpty() && r.user != null
                    ? books(b -> r.user.shelf.contains(b.id), null) : bookList(r.str("bookIds"));
            List<Object> out = new ArrayList<>();
            for (Book b : l) {
                out.add(obj("bookId", String.valueOf(b.id), "chapterTotalNum", b.chapters.size(), "serial", b.serial));
            }
            return obj("bookInfo", out);
        }, "/api/bookshelf/bookUpdateInfo");
        on(r -> {
            User u = r.user();
            return obj("bookInfoList", cells(r, page(books(b -> !u.shelf.contains(b.id), POPULAR), r.integer("pageNum", 1), 6)));
        }, "/api/bookshelf/recommendBook");
        on(r -> {
            User u = r.user();
            int type = r.integer("type", 0);
            List<History> hs = new ArrayList<>(u.history.values());
            hs.sort(Comparator.comparingLong((History h) -> -h.time));
            List<Object> l = new ArrayList<>();
            for (History h : hs) {
                Book b = st.books.get(h.bookId);
                boolean bought = u.boughtBooks.contains(b.id) || b.chapters.stream().anyMatch(c -> u.unlocked.contains(c.id()));
                if (type == 0 || type == 3 || (type == 1) == bought) {
                    Map<String, Object> m = bookInfo(r, b);
                    m.put("downloadTime", h.time); // the read time BookHistoryFragment shows
                    l.add(m);
                }
            }
            return obj("bookInfoList", l);
        }, "/api/bookshelf/history");
        on(r -> {
            User u = r.user();
            Book b = st.book(r.str("bookId"));
            History h = u.history.computeIfAbsent(b.id, k -> new History());
            h.bookId = b.id;
            h.chapterNum = Math.max(1, Math.min(b.chapters.size(), r.integer("chapterNum", 1)));
            h.elementNum = r.integer("elementNum", 0);
            h.elementOffset = r.integer("elementOffset", 0);
            h.time = System.currentTimeMillis();
            int secs = Math.max(0, Math.min(86400, r.integer("readTime", 0)));
            u.readSeconds += secs;
            st.count(u, "readSeconds", secs);
            b.readers.add(u.userId);
            return obj("bookId", String.valueOf(b.id), "chapterNum", h.chapterNum);
        }, "/api/read/addHistory");
        on(r -> {
            Book b = st.book(r.str("bookId"));
            Map<String, Object> m = obj("bookInfo", bookInfo(r, b));
            History h = r.user == null ? null : r.user.history.get(b.id);
            if (h != null) {
                m.put("historyBookInfoVO", obj("bookId", String.valueOf(b.id), "chapterNum", h.chapterNum,
                        "elementNum", h.elementNum, "elementOffset", h.elementOffset,
                        "chapterId", b.chapter(h.chapterNum).id(), "chapterTitle", b.chapter(h.chapterNum).title));
                // The reader's jump offer reads the place from chapterInfo (BookInfo(JSONObject)).
                m.put("chapterInfo", obj("chapterNum", h.chapterNum, "chapterName", b.chapter(h.chapterNum).title,
                        "elementOffset", h.elementOffset, "tip", "上次读到" + b.chapter(h.chapterNum).title + "，是否跳转？"));
            }
            return m;
        }, "/api/read/getHistory");

        // ---- chapters and buying ----
        on(r -> {
            Book b = st.book(r.str("bookId"));
            User u = r.user;
            // The reader sends the chapter it is on (readChapterNum) with each chapter it fetches or caches
            // ahead: that chapter counts as read today (no coins here).
            int read = r.integer("readChapterNum", 0);
            if (u != null && read >= 1 && read <= b.chapters.size() && st.canRead(u, b.chapter(read))) {
                st.countChapter(u, b.chapter(read));
            }
            Chapter c = chapterOf(b, r);
            if (!st.canRead(u, c) && u != null && u.autoBuy.contains(c.book.id)
                    && c.book.bookPrice == 0 && u.balance + u.scrolls >= c.book.chapterPrice) {
                st.buyChapter(u, c);
                r.msg = "已自动购买本章";
            }
            if (!st.canRead(u, c)) {
                return payData(r, c);
            }
            if (u != null) {
                c.book.readers.add(u.userId);
            }
            return chapterData(r, c);
        }, "/api/read/chapterInfo", "/api/read/cacheChapterInfo");
        on(r -> {
            User u = r.user();
            Chapter c = chapterOf(st.book(r.str("bookId")), r);
            if (!st.canRead(u, c)) {
                if (st.count(u, "adUnlock", 1) > 5) {
                    throw new Fail(101, "今天的免费解锁次数已用完");
                }
                u.unlocked.add(c.id());
            }
            return chapterData(r, c);
        }, "/api/read/adChapter");
        on(r -> {
            Chapter c = chapterOf(st.book(r.str("bookId")), r);
            return st.canRead(r.user, c) ? chapterData(r, c) : payData(r, c);
        }, "/api/read/getChapterPayInfo");
        on(r -> {
            User u = r.user();
            Book b = st.book(r.str("bookId"));
            int from = r.integer("chapterNum", 1);
            List<Object> batches = new ArrayList<>();
            for (int size : new int[] {1, 10, 20, 50}) {
                List<Chapter> l = locked(u, b, from, size);
                if (!l.isEmpty() && (size == 1 || l.size() == size)) {
                    batches.add(obj("batchId", String.valueOf(size), "title", size == 1 ? "本章" : "后" + size + "章",
                            "subtitle", l.size() + "章", "price", l.size() * b.chapterPrice,
                            "scrolls", Math.min(u.scrolls, l.size() * b.chapterPrice), "buyNum", String.valueOf(l.size())));
                }
            }
            return obj("batchList", batches, "accountInfo", account(u), "bookInfo", chapterData(r, b.chapter(1)).get("bookInfo"));
        }, "/api/read/getBuyChapterInfo");
        on(r -> {
            User u = r.user();
            Book b = st.book(r.str("bookId"));
            if (b.bookPrice > 0) {
                throw new Fail(101, "本书需整本购买");
            }
            List<Chapter> l = locked(u, b, r.integer("chapterNum", 1), Math.max(1, r.integer("batchId", 1)));
            if (l.isEmpty()) {
                throw new Fail(101, "没有需要购买的章节");
            }
            st.pay(u, l.size() * b.chapterPrice, "购买《" + b.name + "》" + l.size() + "章");
            for (Chapter c : l) {
                u.unlocked.add(c.id());
            }
            r.msg = "购买成功";
            return obj("count", l.size(), "accountInfo", account(u));
        }, "/api/read/buyBatchChapter");
        on(r -> {
            User u = r.user();
            Chapter c = chapterOf(st.book(r.str("bookId")), r);
            boolean auto = "1".equals(r.str("autoBuy")) || "true".equals(r.str("autoBuy"));
            if (auto) {
                u.autoBuy.add(c.book.id);
            }
            r.msg = st.buyChapter(u, c) ? "购买成功" : "本章已可阅读";
            return obj("chapterNum", c.num, "chapterId", c.id(), "accountInfo", account(u));
        }, "/api/read/buyChapter");
        on(r -> {
            User u = r.user();
            Book b = st.book(r.str("bookId"));
            if (b.bookPrice == 0) {
                throw new Fail(101, "本书按章购买");
            }
            if (u.boughtBooks.contains(b.id)) {
                throw new Fail(101, "已经购买过本书");
            }
            st.pay(u, b.bookPrice, "购买《" + b.name + "》全本");
            u.boughtBooks.add(b.id);
            r.msg = "购买成功";
            return obj("bookId", String.valueOf(b.id), "accountInfo", account(u));
        }, "/api/read/buyBook");
        on(r -> {
            User u = r.user();
            List<Object> opts = new ArrayList<>();
            int i = 1;
            for (Object o : list(st.config.get("rewardOptions"))) {
                opts.add(obj("rewardId", String.valueOf(i++), "rewardMoney", o + "书币"));
            }
            return obj("userInfo", obj("account", String.valueOf(u.balance), "rechargeUrl", r.base + "/static/doc/coinmall.html"),
                    "userInfoList", page(st.book(r.str("bookId")).rewards, 1, 10), "rewardInfoList", opts);
        }, "/api/read/rewardInfo");
        on(r -> {
            User u = r.user();
            Book b = st.book(r.str("bookId"));
            if (!b.serial) {
                throw new Fail(101, "本书已完结");
            }
            if (u.flags.add(Store.today() + "|urge|" + b.id)) {
                b.urges++;
            }
            return obj("urges", b.urges);
        }, "/api/read/urge");
        on(r -> {
            User u = r.user();
            st.book(r.str("bookId"));
            User top = u;
            for (User o : st.users.values()) {
                if (st.counter(o, "earned") > st.counter(top, "earned")) {
                    top = o;
                }
            }
            int mine = st.counter(u, "earned");
            long below = st.users.values().stream().filter(o -> st.counter(o, "earned") < mine).count();
            return obj("todayCoin", mine, "exchangeRate", st.cfg("exchangeRate"),
                    "coinTop", obj("nickname", top.name(), "headImage", r.base + "/static/avatar/" + top.userId + ".png",
                            "todayMoney", st.counter(top, "earned") / (double) st.cfg("exchangeRate")),
                    "defeatPercent", (st.users.size() <= 1 ? 100 : below * 100 / (st.users.size() - 1)) + "%",
                    "status", st.counter(u, "chapters") < st.cfg("chapterReadLimit") ? 1 : 0,
                    "todayReadChapterCount", st.counter(u, "chapters"),
                    "todayReadChapterCountLimit", st.cfg("chapterReadLimit"));
        }, "/api/read/exitingBookDialog");
        on(r -> obj("killCount", st.counter(r.user(), "luckyPrize")), "/api/read/getKillCountAtLuckyPrize");
        on(r -> {
            st.book(r.str("bookId"));
            st.feedback.add(obj("bookId", r.str("bookId"), "chapterNum", r.str("chapterNum"), "type", r.str("type"),
                    "image", r.str("file:feedback.jpg")));
            r.msg = "反馈成功";
            return obj("count", st.feedback.size());
        }, "/api/other/readFeedback");

        // ---- book store ----
        on(r -> {
            List<Object> l = new ArrayList<>();
            for (Object o : list(st.data.get("channels"))) {
                l.add(o);
            }
            return obj("channelList", l);
        }, "/api/bookstore/channelList");
        on(r -> {
            String ch = r.str("channelId");
            List<Object> blocks = new ArrayList<>();
            if (r.integer("pageNum", 1) <= 1) {
                List<Book> l = books(inChannel(ch), POPULAR);
                blocks.add(obj("type", 0, "position", 0, "title", "轮播位", "contentList", cells(r, page(l, 1, 3))));
                blocks.add(obj("type", 5, "position", 1, "title", "热门推荐", "subType", 1, "hasMore", 0,
                        "contentList", cells(r, l)));
                l.sort(Comparator.comparingDouble((Book b) -> -b.grade));
                blocks.add(obj("type", 7, "position", 2, "title", "高分好书", "subType", 2, "hasMore", 0,
                        "contentList", cells(r, l)));
            }
            return obj("channelInfo", blocks);
        }, "/api/bookstore/channelInfo");
        on(r -> {
            List<Book> l = page(books(b -> true, POPULAR), r.integer("pageNum", 1), 2);
            List<Object> blocks = new ArrayList<>();
            if (!l.isEmpty()) {
                blocks.add(obj("type", 8, "position", r.integer("pageNum", 1), "title", "猜你喜欢", "contentList", cells(r, l)));
            }
            return obj("channelInfo", blocks);
        }, "/api/book/flowInfo");
        on(r -> {
            List<Object> l = new ArrayList<>();
            for (Object o : list(st.data.get("activities"))) {
                Map<String, Object> a = map(o);
                String ch = r.str("channelId");
                if (ch.isEmpty() || ch.equals("0") || ch.equals(a.get("channelId"))) { // "0": all channels
                    Book b = st.book(String.valueOf(a.get("bookId")));
                    l.add(obj("title", a.get("title"), "subTitle", a.get("subTitle"), "picUrl", cover(r, b),
                            "coverGif", "", "tag", b.tags.get(0), "scheme", scheme(b)));
                }
            }
            return obj("activityList", page(l, r.integer("pageNum", 1), 10));
        }, "/api/bookstore/activity_list");
        on(r -> {
            List<Object> groups = new ArrayList<>();
            for (Object o : list(st.data.get("channels"))) {
                Map<String, Object> ch = map(o);
                List<Object> subs = new ArrayList<>();
                for (Object co : list(st.data.get("categories"))) {
                    Map<String, Object> c = map(co);
                    if (c.get("channelId").equals(ch.get("channelId"))) {
                        List<Book> l = books(b -> b.category == c, null);
                        // the category's rankings, each with its first books
                        List<Object> ranks = new ArrayList<>();
                        for (int k = 1; k < RANKS.length; k++) {
                            List<Object> top = new ArrayList<>();
                            for (Book b : books(b -> b.category == c, rankOrder(k))) {
                                if (top.size() < 3) {
                                    top.add(obj("id", b.id, "name", b.name, "firstBookImg", cover(r, b), "marker", RANKS[k],
                                            "scheme", scheme(b)));
                                }
                            }
                            ranks.add(obj("name", RANKS[k], "type", String.valueOf(k), "subResultBOList", top));
                        }
                        subs.add(obj("subClassifyId", String.valueOf(c.get("id")), "subClassifyName", c.get("name"),
                                "picUrl", l.isEmpty() ? "" : cover(r, l.get(0)), "totalNum", String.valueOf(l.size()),
                                "rankingId", String.valueOf(c.get("id")), "isClassify", true,
                                "categoryRankTypeList", ranks));
                    }
                }
                if (!subs.isEmpty()) {
                    int total = books(inChannel((String) ch.get("channelId")), null).size();
                    groups.add(obj("classifyName", ch.get("title"), "classifyId", ch.get("channelId"), "type", 1,
                            "totalNum", String.valueOf(total), "newlyNum", "0", "subClassifyList", subs,
                            "operationList", new ArrayList<>()));
                }
            }
            return obj("classifyList", groups);
        }, "/api/bookstore/classifyList", "/api/bookstore/classifyRankList");
        on(r -> obj("editorInfoList", page(list(st.data.get("editors")), r.integer("pageNum", 1), 10)),
                "/api/bookstore/editorList");
        on(r -> {
            List<String> words = new ArrayList<>(st.searches.keySet());
            words.sort(Comparator.comparingInt(w -> -st.searches.get(w)));
            for (Book b : books(b -> true, POPULAR)) {
                if (!words.contains(b.name)) {
                    words.add(b.name);
                }
            }
            List<Object> l = new ArrayList<>();
            for (String w : page(words, 1, 10)) {
                l.add(obj("keyword", w));
            }
            return obj("searchInfoList", l);
        }, "/api/bookstore/hotSearch");
        on(r -> {
            List<Object> l = new ArrayList<>();
            for (Book b : page(books(x -> true, POPULAR), r.integer("pageNum", 1), r.integer("pageSize", 10))) {
                l.add(obj("bookId", String.valueOf(b.id), "bookName", b.name, "bookCoverUrl", cover(r, b),
                        "author", b.author.get("name")));
            }
            return obj("hotSearchBookList", l);
        }, "/recomd_api/recomd/hotSearchBookList");
        on(r -> {
            List<Object> groups = new ArrayList<>();
            for (Object o : list(st.data.get("channels"))) {
                Map<String, Object> ch = map(o);
                String id = (String) ch.get("channelId");
                if (num(ch.get("type")) != 1) {
                    continue; // the video channel has no book rankings
                }
                List<Object> ranks = new ArrayList<>();
                for (int k = 1; k < RANKS.length; k++) {
                    List<Object> ops = new ArrayList<>();
                    for (Book b : books(inChannel(id), rankOrder(k))) {
                        ops.add(obj("bookId", String.valueOf(b.id), "picUrl", cover(r, b), "scheme", scheme(b), "type", 1));
                    }
                    ranks.add(obj("rankingId", id + k, "rankingName", RANKS[k], "operationList", ops));
                }
                groups.add(obj("classifyName", ch.get("title"), "classifyId", id, "rankingList", ranks));
            }
            return obj("classifyList", groups);
        }, "/api/bookstore/ranking");
        on(r -> {
            String kw = r.str("keyword");
            if (kw.isEmpty() || kw.length() > 30) {
                throw new Fail(101, "请输入1到30个字的关键词");
            }
            st.searches.merge(kw, 1, Integer::sum);
            List<Book> hits = books(b -> b.name.contains(kw) || String.valueOf(b.author.get("name")).contains(kw)
                    || b.tags.contains(kw) || String.valueOf(b.category.get("name")).contains(kw), POPULAR);
            List<Object> l = new ArrayList<>();
            for (Book b : page(hits, r.integer("pageNum", 1), 10)) {
                l.add(bookInfo(r, b));
            }
            return obj("totalNum", hits.size(), "ratio", hits.isEmpty() ? "0" : "1", "bookInfoList", l);
        }, "/api/bookstore/search");
        on(r -> {
            Map<String, Object> a = st.find("authors", "id", r.str("authorId"));
            if (a == null) {
                throw new Fail(101, "作者不存在");
            }
            List<Object> l = new ArrayList<>();
            for (Book b : books(b -> b.author == a, null)) {
                l.add(obj("bookId", b.id, "bookName", b.name, "bookCoverUrl", cover(r, b), "intro", b.intro,
                        "firstLabel", b.tags.get(0), "isSerial", b.serial, "score", String.valueOf(b.grade),
                        "hot", String.valueOf(b.readers.size()), "classify", b.category.get("name")));
            }
            return obj("bookNum", l.size(), "author", a.get("name"), "introduction", a.get("intro"), "bookInfoVO", l);
        }, "/book_store_api/authorHomepage/getInfo");
        on(r -> {
            String ch = r.integer("genderType", 1) == 2 ? "3" : "2";
            List<Object> l = new ArrayList<>();
            for (Book b : books(inChannel(ch), POPULAR)) {
                Map<String, Object> m = bookInfo(r, b);
                m.put("isAddBook", r.user != null && r.user.shelf.contains(b.id));
                m.put("recommendedPhrases", b.intro);
                m.put("status", b.serial ? "连载" : "完结");
                l.add(m);
            }
            // the new-user recommendation group is the data's novice_guide experiment
            Map<String, Object> e = st.find("experiments", "experimentId", "novice_guide");
            return obj("expResult", e == null ? "" : e.get("configValue"), "bookInfos", l);
        }, "/book_store_api/noviceGuide/getBookInfoV2");
        on(r -> {
            User u = r.user;
            return obj("eventList", List.of(obj("key", "user_kind", "value", u == null ? "none" : u.phone != null ? "member" : "guest"),
                    obj("key", "shelf_size", "value", String.valueOf(u == null ? 0 : u.shelf.size()))));
        }, "/book_store_api/event/putEventList");
        on(r -> {
            Book b = st.book(r.str("bookId"));
            List<Object> cs = new ArrayList<>();
            st.comments.stream().filter(c -> c.bookId == b.id).sorted(Comparator.comparingLong((Comment c) -> -c.time))
                    .limit(3).forEach(c -> cs.add(comment(r.user, c, r.base)));
            List<Book> rec = books(x -> x != b && x.channelId().equals(b.channelId()), POPULAR);
            if (rec.isEmpty()) {
                rec = books(x -> x != b, POPULAR);
            }
            return obj("bookInfo", bookInfo(r, b), "commentList", cs,
                    "recommend", obj("recommendList", cells(r, rec), "accordingToBookId", String.valueOf(b.id),
                            "nextPage", false, "subType", 1),
                    "deeplinkVO", obj("type", 1, "categoryId", b.category.get("id"), "authorId", b.author.get("id"),
                            "tag1", b.tags.get(0), "countTitle", b.category.get("name"), "countType", "1"),
                    "styleType", 0, "listenSwitch", 0);
        }, "/api/bookcover/bookcoverInfo");
        on(r -> {
            User u = r.user();
            Book b = st.book(r.str("bookId"));
            int grade = r.integer("grade", 0);
            if (r.str("comment").isEmpty() || grade < 1 || grade > 10) { // the stars times two
                throw new Fail(101, "请填写评论并打1到5星");
            }
            Comment c = new Comment();
            c.id = st.newId();
            c.bookId = b.id;
            c.userId = u.userId;
            c.name = u.name();
            c.grade = grade;
            c.content = r.str("comment");
            c.time = System.currentTimeMillis();
            st.comments.add(c);
            r.msg = "评论成功";
            return comment(u, c, r.base);
        }, "/api/bookcover/comment");
        on(r -> {
            Book b = st.book(r.str(r.path.endsWith("BackInfo") ? "id" : "bookId"));
            return obj("bookShare", obj("title", b.name, "subtitle", b.intro, "imgurl", cover(r, b),
                    "url", r.base + "/static/doc/share.html?bookId=" + b.id));
        }, "/api/activity/getShareInfo", "/api/activity/getShareBackInfo");

        // ---- configuration ----
        on(r -> obj("servicePhone", st.config.get("servicePhone"), "qqNumber", st.config.get("qqNumber"),
                "wechatServiceName", st.config.get("wechatServiceName"), "isHideRank", false,
                "rechargeUrl", r.base + "/static/doc/coinmall.html", "rechargeCenter", r.base + "/static/doc/coinmall.html",
                "endInfoUrl", r.base + "/static/doc/bookend.html",
                "taskSwitch", 1, "playedVideoRewardCoin", st.cfg("redPacketCoin"), "withdrawSwitch", 0,
                "volumeSwitch", 1, "listenSwitch", 0, "exitingBookDialogEnable", 1, "isOpenHotfix", false,
                "adUserGroupInfo", obj("adUserGroup", st.cfg("adUserGroup")),
                "chapterPrizeInfo", obj("chapterReadTime", 30, "coinQuantity", String.valueOf(st.cfg("chapterReadCoin")))),
                "/api/other/config");
        on(r -> obj("secretProtocolUrl", r.base + "/static/doc/privacy.html", "userProtocolUrl", r.base + "/static/doc/user.html"),
                "/api/other/newUserActionLog");
        on(r -> {
            User u = r.user();
            u.device.put(r.path.endsWith("portrayal") ? "portrayal" : "phoneInfo", r.str("phoneInfo"));
            return obj("saved", u.device.size());
        }, "/api/other/phoneInfo", "/api/other/portrayal");
        on(r -> {
            User u = r.user;
            if (u != null && !u.history.isEmpty()) {
                History last = u.history.values().stream().max(Comparator.comparingLong((History h) -> h.time)).get();
                return obj("bookId", String.valueOf(last.bookId));
            }
            List<Book> male = books(inChannel("2"), POPULAR);
            List<Book> female = books(inChannel("3"), POPULAR);
            return obj("bookId", "", "bookIdMap", obj("male", male.isEmpty() ? null : male.get(0).id,
                    "female", female.isEmpty() ? null : female.get(0).id));
        }, "/api/other/JrttBackBook");
        // the message module's static config (the default speech speaker): a file at the stand-in, for the asking platform
        on(r -> obj("refreshTime", 3600, "configVersionInfoList", List.of(obj("module", "message", "version", 1,
                "platformId", r.integer("platformId", 0), "url", r.base + "/static/config/message.json"))), "/conf_api/conf/getConfigVersionList");
        on(r -> {
            Map<String, Object> e = st.find("experiments", "experimentId", r.str("experimentId"));
            return e == null ? obj() : obj("experimentPolicy", e);
        }, "/exp_api/experiment/getExperimentConfig");
        on(r -> obj("task_url", r.base + "/static/doc/tasks.html", "wallet_url", r.base + "/static/doc/coinmall.html",
                "share_url", r.base + "/static/doc/share.html", "invite_url", "", "bind_url", "",
                "read_page_task", "1", "read_page_count", String.valueOf(st.cfg("chapterReadLimit")),
                "read_page_task_count", String.valueOf(r.user == null ? 0 : st.counter(r.user, "chapters")),
                "read_page_num", String.valueOf(st.cfg("chapterReadCoin"))), "/api/task/v1/common/config");
        on(r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            for (Object o : list(st.data.get("activities"))) {
                Map<String, Object> a = map(o);
                if (u.flags.add(Store.today() + "|dialog|" + a.get("title"))) {
                    Book b = st.book(String.valueOf(a.get("bookId")));
                    l.add(obj("eventDesc", a.get("title") + "：" + a.get("subTitle"), "scheme", scheme(b), "picUrl", cover(r, b)));
                }
            }
            return obj("eventList", l);
        }, "/api/operation/eventDialogList");
        on(r -> obj("lines", r.str("content").isEmpty() ? 0 : r.str("content").split("\n").length), "/log_api/upload");

        // ---- ads: no fill ----
        on(r -> {
            List<Object> l = new ArrayList<>();
            for (String pos : r.str("adPosInfoList").split(",")) {
                if (!pos.trim().isEmpty()) {
                    l.add(obj("adPos", pos.trim(), "adCodeId", "", "advertiserId", 0, "status", 0));
                }
            }
            return obj("adPosInfoList", l);
        }, "/ad_api/ad/adStatus");
        on(r -> obj("adInfoList", adPositions(r), "advertiserList", new ArrayList<>(), "titleInfoList", new ArrayList<>()),
                "/api/ad/adInfo", "/api/ad/adInfoList");
        on(r -> {
            throw new Fail(101, "暂无广告");
        }, "/ad_api/getRes", "/api/ad/floatAdGift");
        on(r -> {
            User u = r.user();
            int left = Math.max(0, (int) num(st.task(16).get("maxLimit")) - st.taskDone(u, st.task(16)));
            return obj("title", "看视频领书币", "coin", st.task(16).get("rewardNum"), "count", left, "status", 2,
                    "scrolls", 0);
        }, "/api/operation/getIncentiveVideoInfo");

        // ---- tasks and coins ----
        on(r -> {
            User u = r.user();
            int module = r.integer("moduleType", 0);
            List<Object> l = new ArrayList<>();
            for (Object o : list(st.data.get("tasks"))) {
                Map<String, Object> t = map(o);
                if (module == 0 || num(t.get("moduleType")) == module) {
                    l.add(taskInfo(u, t));
                }
            }
            return l;
        }, "/task_api/task/list");
        on(r -> {
            User u = r.user();
            Map<String, Object> t = st.task(r.integer("taskId", -1));
            int coins = st.finishTask(u, t);
            st.count(u, "earned", coins);
            int done = st.taskDone(u, t);
            int max = (int) num(t.get("maxLimit"));
            Map<String, Object> m = obj("rewardNum", coins, "finishTimes", done, "maxLimit", max, "remainTimes", max - done,
                    "isFinish", done >= max ? 1 : 0, "rewardType", "coin",
                    "extraData", obj("rewardMsg", "获得" + coins + "书币"));
            m.putAll(obj("reward_num", coins, "reward_type", "coin", "is_finish", done >= max ? 1 : 0, "show", 1,
                    "show_process", 0));
            return m;
        }, "/task_api/task/finish", "/task_api/task/reward");
        on(r -> {
            User u = r.user();
            Map<String, Object> t = null;
            if (r.p.containsKey("taskId")) {
                t = st.task(r.integer("taskId", -1));
            } else {
                for (Object o : list(st.data.get("tasks"))) {
                    if (t == null && num(map(o).get("type")) == r.integer("type", -1)) {
                        t = map(o);
                    }
                }
                if (t == null) {
                    throw new Fail(101, "任务不存在");
                }
            }
            return obj("canCompletedTask", st.taskBlock(u, t) == null ? 1 : 0,
                    "userTaskStatus", obj("id", t.get("id"), "name", t.get("name"), "description", t.get("description"),
                            "finishTimes", st.taskDone(u, t), "maxLimit", t.get("maxLimit"), "rewardNum", t.get("rewardNum"),
                            "rewardCoin", t.get("rewardNum"), "rewardNoAdTime", 0, "type", t.get("type"), "extraResult", ""));
        }, "/task_api/task/getTaskStatus");
        on(r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            for (Object o : list(st.data.get("tasks"))) {
                Map<String, Object> t = map(o);
                String req = String.valueOf(t.get("requires"));
                if (req.startsWith("chapters:")) {
                    int need = Integer.parseInt(req.substring(9));
                    boolean done = st.taskDone(u, t) >= num(t.get("maxLimit"));
                    Map<String, Object> m = taskInfo(u, t);
                    // Shown from the day's first chapter on (eqChapter 0) until `need` chapters are read: a once-only
                    // task is subType 2 (the day's count reaching gtChapter; the reader keeps it done for good), a daily
                    // one subType 3 (needReadChapter after the trigger; kept done for the day; its register-day
                    // window is every day).
                    boolean once = Boolean.TRUE.equals(t.get("once"));
                    Map<String, Object> trigger = obj("eqChapter", 0);
                    Map<String, Object> finish = obj(once ? "gtChapter" : "needReadChapter", need);
                    if (!once) {
                        trigger.putAll(obj("gtregisterDate", 0, "ltRegisterDate", Integer.MAX_VALUE));
                        finish.putAll(obj("gtregisterDate", 0, "ltRegisterDate", Integer.MAX_VALUE));
                    }
                    m.remove("sub_type");
                    m.put("subType", once ? 2 : 3);
                    m.put("extraResult", Json.write(obj("triggerCondition", trigger, "finishCondition", finish)));
                    // Done today: triggered and completed, so the reader leaves it alone.
                    m.put("isCompleted", done);
                    m.put("isTrigger", done);
                    m.put("show", "1");
                    m.put("pushBookAtEndOfChapter", 0);
                    m.put("excitationSingleBookInfoVOList", new ArrayList<>());
                    l.add(m);
                }
            }
            return obj("haveExcitationTask", l.isEmpty() ? 0 : 1, "taskVOS", l,
                    "userInfoBO", obj("effectiveReadChapter", u.counters.getOrDefault("chapters", 0), "userId", Long.parseLong(u.userId),
                            "registerDay", 1 + (System.currentTimeMillis() - u.created) / 86400000L));
        }, "/task_api/task/getChapterTaskList");
        on(r -> {
            User u = r.user();
            Map<String, Object> c = st.find("secretCodes", "code", r.str("secretCode").toUpperCase());
            if (c == null) {
                return obj("exist", 0, "received", 0, "errMsg", "口令不存在");
            }
            boolean fresh = u.flags.add("code|" + c.get("code"));
            if (fresh) {
                st.credit(u, (int) num(c.get("rewardNum")), 0, "口令奖励");
            }
            Book b = st.book(String.valueOf(c.get("bookId")));
            return obj("exist", 1, "received", fresh ? 0 : 1, "title", c.get("title"), "desc", c.get("desc"),
                    "errMsg", fresh ? "" : "口令已领取过", "bookName", b.name, "bookCoverUrl", cover(r, b),
                    "bookId", String.valueOf(b.id), "taskId", c.get("taskId"));
        }, "/task_api/task/secretCode/get");
        on(r -> {
            User u = r.user();
            return obj("userRewardInfo", obj("status", u.noAdUntil > System.currentTimeMillis() ? 1 : 0, "endTime", u.noAdUntil));
        }, "/task_api/volumeBtn/getRewardInfo");
        on(r -> {
            User u = r.user();
            double rate = st.cfg("exchangeRate");
            String money = String.format("%.2f", u.balance / rate);
            return obj("cash", money, "available", money, "freeze", "0.00", "total", money,
                    "today", String.format("%.2f", st.counter(u, "earned") / rate), "is_bind_code", u.phone == null ? 0 : 1);
        }, "/api/task/v1/wallet/user/info");
        on(r -> {
            User u = r.user();
            Chapter c = chapterOf(st.book(r.str("bookId")), r);
            if (!st.canRead(u, c)) {
                throw new Fail(101, "本章尚未解锁");
            }
            int coins = st.readChapter(u, c);
            st.count(u, "earned", coins);
            boolean more = st.counter(u, "chapters") < st.cfg("chapterReadLimit");
            return obj("result", coins, "nextResult", more ? st.cfg("chapterReadCoin") : 0);
        }, "/api/mission/readChapter");
        on(r -> {
            User u = r.user();
            Chapter c = chapterOf(st.book(r.str("bookId")), r);
            boolean counted = u.flags.contains(Store.today() + "|readCoin|" + c.id());
            boolean more = st.counter(u, "chapters") < st.cfg("chapterReadLimit");
            return obj("result", !counted && more ? st.cfg("chapterReadCoin") : 0, "nextResult", more ? st.cfg("chapterReadCoin") : 0);
        }, "/api/mission/getReadChapterInfo");
        on(r -> {
            User u = r.user();
            if (st.counter(u, "freeAd") >= 3) {
                throw new Fail(101, "今天的免广告奖励已领完");
            }
            int id = st.count(u, "freeAd", 1);
            long now = System.currentTimeMillis();
            u.noAdUntil = Math.max(u.noAdUntil, now) + st.cfg("freeAdMinutes") * 60000L;
            return obj("luckyPrizeInfo", obj("id", id, "startTime", now, "expireTime", u.noAdUntil, "remainTime",
                    u.noAdUntil - now, "status", 1, "title", "免广告" + st.cfg("freeAdMinutes") + "分钟",
                    "subtitle", "今天还可领" + (3 - id) + "次", "remainInfo", obj("remainNoAdMinuteInDay",
                            (3 - id) * st.cfg("freeAdMinutes"))));
        }, "/api/mission/luckyPrize");
        on(r -> redPacket(r.user()), "/api/redPacketPrize/getRedPacketInfo");
        on(r -> {
            User u = r.user();
            Map<String, Object> info = redPacket(u);
            if (st.counter(u, "redPacket") >= st.cfg("redPacketLimit")) {
                throw new Fail(101, "今天的红包已领完");
            }
            if (num(info.get("nextStartTime")) > System.currentTimeMillis()) {
                throw new Fail(101, "红包还没到时间");
            }
            st.count(u, "redPacket", 1);
            u.counters.put(Store.today() + "|redPacketAt", (int) (System.currentTimeMillis() / 1000));
            st.credit(u, st.cfg("redPacketCoin"), 0, "红包奖励");
            st.count(u, "earned", st.cfg("redPacketCoin"));
            return redPacket(u);
        }, "/api/redPacketPrize/takingRedPacketInfo");
        on(r -> {
            User u = r.user();
            if (st.counter(u, "luckyPrize") >= st.cfg("luckyPrizeLimit")) {
                throw new Fail(193, "今天的幸运奖励已领完");
            }
            int n = st.count(u, "luckyPrize", 1);
            int coin = st.cfg("luckyPrizeCoin") * Math.max(1, Math.min(3, r.integer("multiple", 1)));
            st.credit(u, coin, 0, "幸运奖励");
            st.count(u, "earned", coin);
            return obj("redPacketCount", n, "id", n, "coin", coin, "noAdMinutes", 0);
        }, "/api/redPacketPrize/completeLuckyPrize");
        on(r -> {
            User u = r.user();
            Chapter c = chapterOf(st.book(r.str("bookId")), r);
            boolean due = c.num % 3 == 0 && st.counter(u, "luckyPrize") < st.cfg("luckyPrizeLimit");
            return obj("status", due ? 1 : 0);
        }, "/api/redPacketPrize/getSpecialLuckyPrizeInfo");
        on(r -> {
            List<Map<String, Object>> b = boxes(r.user());
            return obj("luckyBoxInfo", b.get(0), "nextLuckyBoxInfo", b.get(1));
        }, "/api/luckyBox/getLuckyBoxInfo");
        on(r -> {
            User u = r.user();
            List<Map<String, Object>> b = boxes(u);
            Map<String, Object> cur = b.get(0);
            long now = System.currentTimeMillis();
            if (!String.valueOf(cur.get("id")).equals(r.str("id")) || num(cur.get("startTime")) > now) {
                throw new Fail(101, "宝箱还没到开启时间");
            }
            if (!u.flags.add(Store.today() + "|box|" + cur.get("id"))) {
                throw new Fail(102, "宝箱已经开过了");
            }
            int coin = (int) Math.max(1, num(cur.get("maxCoins")) / 2 + (now % (num(cur.get("maxCoins")) / 2 + 1)));
            st.credit(u, coin, 0, "宝箱奖励");
            st.count(u, "earned", coin);
            return obj("coin", coin, "startTime", b.get(1).get("startTime"));
        }, "/api/luckyBox/getLuckyBoxRewardInfo");
        on(r -> obj("loginUrl", r.base + "/static/doc/coinmall.html?uid=" + r.user().userId), "/api/coinmall/login");

        // ---- community and messages ----
        on(r -> obj("count", st.comments.stream().filter(c -> String.valueOf(c.bookId).equals(r.str("objectId"))).count()),
                "/community/comment/count");
        on(r -> {
            User u = r.user();
            Comment c = findComment(r.str("parentId"));
            boolean star = r.path.endsWith("/star");
            if (star ? !c.likers.add(u.userId) : !c.likers.remove(u.userId)) {
                throw new Fail(101, star ? "已经点过赞了" : "还没有点赞");
            }
            User owner = c.userId == null ? null : st.users.get(c.userId);
            if (star && owner != null && owner != u) {
                st.message(owner, u.name() + "赞了你的评论", 2, obj("objectId", String.valueOf(c.bookId),
                        "objectName", st.books.get(c.bookId).name, "commentId", Integer.parseInt(c.id),
                        "sendUserNickName", u.name(), "sendUserAvatar", r.base + "/static/avatar/" + u.userId + ".png",
                        "deepLinkUrl", scheme(st.books.get(c.bookId))));
            }
            return obj("stars", c.likers.size());
        }, "/community/comment/star", "/community/comment/unStar");
        on(r -> {
            User u = r.user();
            List<User> all = new ArrayList<>(st.users.values());
            all.sort(Comparator.comparingInt((User x) -> -x.counters.getOrDefault("votes", 0)));
            List<Object> l = new ArrayList<>();
            int i = 0;
            for (User x : page(all, r.integer("pageNum", 1), r.integer("pageSize", 20))) {
                l.add(obj("userId", x.userId, "name", x.name(), "headUrl", r.base + "/static/avatar/" + x.userId + ".png",
                        "rank", (r.integer("pageNum", 1) - 1) * r.integer("pageSize", 20) + ++i,
                        "votes", x.counters.getOrDefault("votes", 0)));
            }
            return obj("myRank", obj("name", u.name(), "headUrl", r.base + "/static/avatar/" + u.userId + ".png",
                    "rank", all.indexOf(u) + 1, "count", st.cfg("recommendTicketsPerDay") - st.counter(u, "votes"),
                    "votes", u.counters.getOrDefault("votes", 0)), "rankList", l);
        }, "/community/recommend/book-friend-rank");
        on(r -> obj("count", st.cfg("recommendTicketsPerDay") - st.counter(r.user(), "votes")), "/community/recommend/count");
        on(r -> {
            User u = r.user();
            Book b = st.book(r.str("bookId"));
            int n = r.integer("count", 1);
            if (n < 1 || st.counter(u, "votes") + n > st.cfg("recommendTicketsPerDay")) {
                throw new Fail(101, "推荐票不足");
            }
            st.count(u, "votes", n);
            u.counters.merge("votes", n, Integer::sum);
            b.votes += n;
            r.msg = "投票成功";
            return obj("votes", b.votes);
        }, "/community/recommend/vote");
        on(r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>(u.messages);
            u.counters.put("seenMessages", u.messages.size());
            for (Object o : list(st.data.get("notices"))) {
                Map<String, Object> n = map(o);
                long t = LocalDateTime.parse((String) n.get("time"), Store.STAMP).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                l.add(obj("content", n.get("content"), "publishTime", t, "type", 1, "sendUserNickName", "系统通知"));
            }
            return obj("noticeList", l);
        }, "/api/message/noticeList");

        // ---- the reader's catalog, jump, end page and exit offer; rewards ----
        on(r -> {
            Book b = st.book(r.str("bookId"));
            int dir = "1".equals(r.str("order")) ? -1 : 1;
            boolean back = "0".equals(r.str("direction"));
            int start = Math.max(1, Math.min(b.chapters.size(), r.integer("startChapter", 1)));
            List<Object> l = new ArrayList<>();
            // Forward: startChapter and those after it in the list's order; back: those before it.
            for (int n = back ? start - dir : start; n >= 1 && n <= b.chapters.size() && l.size() < 20; n += back ? -dir : dir) {
                Chapter c = b.chapter(n);
                l.add(obj("chapterNum", n, "chapterName", c.title, "chapterID", c.id(), "position", n - 1,
                        "isVipChapter", !b.isFree() && n > b.freeChapters, "isPay", st.canRead(r.user, c)));
            }
            if (back) {
                Collections.reverse(l);
            }
            return obj("bookId", String.valueOf(b.id), "bookName", b.name, "total", b.chapters.size(), "isAd", 0,
                    "startIndex", l.isEmpty() ? "" : String.valueOf(map(l.get(0)).get("chapterNum")),
                    "endIndex", l.isEmpty() ? "" : String.valueOf(map(l.get(l.size() - 1)).get("chapterNum")), "list", l);
        }, "/api/read/directory");
        on(r -> {
            Book b = st.book(r.str("bookId"));
            double p = Double.parseDouble(r.str("percent").isEmpty() ? "0" : r.str("percent"));
            int n = (int) Math.max(1, Math.min(b.chapters.size(), Math.ceil((p > 1 ? p / 100 : p) * b.chapters.size())));
            if (!st.canRead(r.user, b.chapter(n))) {
                throw new Fail(149, b.chapter(n).title + "需购买后阅读");
            }
            return chapterData(r, b.chapter(n));
        }, "/api/read/bookJump");
        on(r -> {
            User u = r.user;
            Book b = st.book(r.str("bookId"));
            List<Book> more = books(x -> x != b && (u == null || !u.shelf.contains(x.id)), POPULAR);
            boolean urged = u != null && u.flags.contains(Store.today() + "|urge|" + b.id);
            return obj("bookInfo", obj("bookId", b.id, "chapterId", b.chapter(b.chapters.size()).id(), "isSerial", b.serial ? 1 : 0),
                    "urgeInfo", obj("status", urged ? 1 : 0, "count", b.urges), "modules", new ArrayList<>(),
                    "ItemInfo", List.of(obj("type", 6, "title", "读过本书的人还在读", "contentList", cells(r, page(more, 1, 4)),
                            "accordingToBookId", String.valueOf(b.id), "subType", 1, "isChange", false)));
        }, "/api/read/bookEndInfo");
        on(r -> {
            User u = r.user;
            Book b = st.book(r.str("bookId"));
            List<Object> l = new ArrayList<>();
            for (Book x : page(books(x -> x != b && (u == null || !u.shelf.contains(x.id)), POPULAR), 1, 3)) {
                l.add(bookInfo(r, x));
            }
            return obj("bookList", l);
        }, "/api/read/recommendBook");
        on(r -> {
            User u = r.user();
            Book b = st.book(r.str("bookId"));
            List<Object> opts = list(st.config.get("rewardOptions"));
            int i = r.integer("rewardId", 0);
            if (i < 1 || i > opts.size()) {
                throw new Fail(101, "打赏金额不正确");
            }
            int coins = (int) num(opts.get(i - 1));
            if (u.balance < coins) {
                throw new Fail(141, "余额不足，请充值");
            }
            st.credit(u, -coins, 0, "打赏《" + b.name + "》");
            b.rewards.add(0, obj("username", u.name(), "avatarUrl", r.base + "/static/avatar/" + u.userId + ".png",
                    "rewardMoney", coins + "书币"));
            r.msg = "打赏成功";
            return obj("rewardMoney", coins, "accountInfo", account(u));
        }, "/api/read/rewardPay");
        on(r -> {
            User u = r.user();
            int n = 0;
            for (Book b : bookList(r.str("bookIds"))) {
                n += u.history.remove(b.id) != null ? 1 : 0;
            }
            return obj("count", n);
        }, "/api/read/deleteHistory");

        on(r -> {
            // The state of today's ad-free time (taken through /api/mission/luckyPrize, three a day).
            User u = r.user();
            long now = System.currentTimeMillis();
            int used = st.counter(u, "freeAd");
            int min = st.cfg("freeAdMinutes");
            return obj("id", used, "startTime", u.noAdUntil > now ? u.noAdUntil - min * 60000L : 0, "expireTime", u.noAdUntil,
                    "remainTime", Math.max(0, u.noAdUntil - now), "status", u.noAdUntil > now ? 1 : used >= 3 ? 2 : 0,
                    "title", "免广告" + min + "分钟", "subtitle", "今天还可领" + (3 - used) + "次",
                    "remainInfo", obj("remainNoAdMinuteInDay", (3 - used) * min));
        }, "/api/redPacketPrize/getLuckyPrizeInfo");
        on(r -> {
            User u = r.user;
            long now = System.currentTimeMillis();
            if (u == null) {
                return obj("userId", "", "newUser", 1, "serverTime", now);
            }
            return obj("userId", u.userId, "newUser", date(u.created).equals(date(now)) ? 1 : 0, "registryTime", u.created,
                    "haveDisplayedNormalPrize", st.counter(u, "luckyPrize") > 0 ? 1 : 0, "fromChannelName", "",
                    "fromChannelProxyName", "", "fromChannelMedia", "", "eventProperties", obj("isVip", u.vipUntil > now),
                    "serverTime", now);
        }, "/api/other/commonData");
        on(r -> obj("received", r.p.size()), "/api/other/statEvent");

        // ---- the shelf's banner and notices, red dots, message count, phone rebinding ----
        on(r -> {
            User u = r.user;
            List<Book> l = books(b -> u == null || !u.shelf.contains(b.id), POPULAR);
            return obj("recommendList", List.of(obj("recommendName", "为你推荐", "bookInfoList", cells(r, page(l, 1, 3)))));
        }, "/api/bookshelf/bannerRecommend");
        on(r -> {
            List<Object> l = new ArrayList<>();
            for (Object o : list(st.data.get("notices"))) {
                l.add(obj("content", map(o).get("content"), "scheme", ""));
            }
            return obj("noticeInfoList", l);
        }, "/api/bookshelf/noticeInfo");
        on(r -> {
            // One dot a day on the task tab ("2") until the day's sign-in; versions are days (yyyyMMdd).
            int today = Integer.parseInt(Store.today());
            long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            List<Object> l = new ArrayList<>();
            if (r.integer("version", 0) < today) {
                boolean signed = r.user != null && r.user.signDays.contains(Store.today());
                l.add(obj("type", "2", "dotID", 2, "status", signed ? 0 : 1, "version", String.valueOf(today),
                        "everyDayShow", 1, "startTime", start, "endTime", start + 86400000L - 1, "title", "签到领书券",
                        "titleExpireTime", start + 86400000L - 1, "timestamp", System.currentTimeMillis()));
            }
            return obj("maxVersion", today, "redDotInfoList", l);
        }, "/api/other/redDot");
        on(r -> {
            User u = r.user();
            return obj("msgNum", Math.max(0, u.messages.size() - u.counters.getOrDefault("seenMessages", 0)));
        }, "/api/message/messageNum");
        on(r -> {
            User u = r.user();
            String old = r.str("oldPhoneNum");
            if (u.phone == null || !(u.phone.equals(old) || maskPhone(u.phone).equals(old))) {
                throw new Fail(101, "原手机号不正确");
            }
            String owner = st.phones.get(r.str("phoneNum"));
            if (owner != null && !owner.equals(u.userId)) {
                throw new Fail(181, "该手机号已绑定其他账号");
            }
            checkCode(r);
            st.phones.remove(u.phone);
            u.phone = r.str("phoneNum");
            st.phones.put(u.phone, u.userId);
            r.msg = "换绑成功";
            return obj("userInfo", userInfo(r, u));
        }, "/api/user/rebindPhone");

        // ---- the charge screen's goods and the consumption records ----
        on(r -> {
            List<Object> l = new ArrayList<>();
            for (Object o : list(st.data.get("goods"))) {
                Map<String, Object> g = map(o);
                if (!Boolean.TRUE.equals(g.get("monthly"))) {
                    l.add(obj("money", g.get("money"), "subtitle", g.get("title") + " " + g.get("subtitle"), "goodsId", g.get("goodsId"),
                            "alipayGoodsId", g.get("goodsId"), "wechatGoodsId", g.get("goodsId"), "qpayGoodsId", g.get("goodsId"),
                            "isDefault", g.get("isDefault"), "pic", ""));
                }
            }
            return obj("rechargeType", 1, "chargeInfoList", l, "incentiveVideoInfo", obj("status", 0, "scrolls", 0));
        }, "/api/recharge/chargeList");
        on(r -> {
            List<Map<String, Object>> l = new ArrayList<>(r.user().ledger);
            l.removeIf(rec -> !ofKind(rec, r.str("type")));
            return obj("consumeList", page(l, r.integer("pageNum", 1), 20));
        }, "/api/user/consumeInfo");

        // ---- analytics (sa: Base64 of the gzipped event list) ----
        on(r -> {
            byte[] raw = java.util.Base64.getMimeDecoder().decode(r.str("data_list"));
            String events = "1".equals(r.str("gzip"))
                    ? new String(new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(raw)).readAllBytes(), "UTF-8")
                    : new String(raw, "UTF-8");
            int n = ((List<?>) Json.parse(events)).size();
            analytics += n;
            return obj("events", n);
        }, "/sa");

        // ---- payments: orders are made and stay unpaid ----
        on(r -> payInfo(st.order(r.user(), r.str("goodsId"), r.path.substring(r.path.lastIndexOf('/') + 1))),
                "/api/recharge/aliContractPayInfo", "/api/recharge/aliPayInfo", "/api/recharge/aliPayInfoMonthly",
                "/api/recharge/weChatPayInfo", "/api/recharge/weChatPayInfoMonthly", "/api/recharge/qPayInfo",
                "/api/recharge/qPayMonthlyInfo");
        on(r -> {
            User u = r.user();
            Order o = st.order(u, r.str("goodsId"), "coolpad" + r.str("rechargeType"));
            Map<String, Object> g = st.find("goods", "goodsId", o.goodsId);
            return obj("payInfo", obj("name", g.get("title"), "point", o.goodsId, "price", (int) (Double.parseDouble(o.money) * 100),
                    "quantity", 1, "validityPeriod", o.monthly ? st.cfg("monthlyVipDays") * num(g.getOrDefault("months", 1)) : 0, "payKey", "", "appId", "stub-app",
                    "waresName", g.get("title"), "cpOrder", o.orderId, "cpPrivate", u.userId),
                    "accessInfo", obj("accessToken", "at" + u.userId, "openId", u.userId, "gameNickname", u.name(), "areaServer", ""));
        }, "/api/recharge/coolpad/payInfo");
        on(r -> {
            User u = r.user();
            Map<String, Object> sp = obj("goodsId", "tts" + r.str("speakerPackId"), "money", r.str("speakerPrice"));
            if (r.str("speakerPackId").isEmpty() || !r.str("speakerPrice").matches("\\d+(\\.\\d+)?")) {
                throw new Fail(101, "音色包参数不正确");
            }
            Order o = new Order();
            o.orderId = "TTS" + System.currentTimeMillis() + st.newId();
            o.userId = u.userId;
            o.goodsId = (String) sp.get("goodsId");
            o.money = (String) sp.get("money");
            o.channel = "weChatPaySpeaker";
            o.time = System.currentTimeMillis();
            st.orders.put(o.orderId, o);
            return payInfo(o);
        }, "/pay_api/recharge/weChatPaySpeaker");
        on(r -> {
            User u = r.user();
            boolean paid = st.orders.values().stream().anyMatch(o -> o.userId.equals(u.userId) && o.status == 1
                    && o.goodsId.equals("tts" + r.str("packId")));
            return obj("packId", r.str("packId"), "status", paid ? 1 : 0, "authorized", paid);
        }, "/pay_api/tts/getAuthResult");
        on(r -> {
            Order o = st.orders.get(r.str(r.p.containsKey("outTradeNo") ? "outTradeNo" : "orderId"));
            if (o == null || !o.userId.equals(r.user().userId)) {
                throw new Fail(101, "订单不存在");
            }
            if (o.status == 0) {
                o.status = 2;
            }
            return obj("orderId", o.orderId, "status", o.status);
        }, "/api/recharge/cancelAliPayInfo", "/api/recharge/cancelWeChatPayInfo");
        on(r -> {
            Order o = st.orders.get(r.str("orderId"));
            if (o == null || !o.userId.equals(r.user().userId)) {
                throw new Fail(101, "订单不存在");
            }
            return obj("status", o.status, "orderId", o.orderId);
        }, "/api/recharge/getOrdersStatus");
        on(r -> obj("packageMonthUser", r.user().vipUntil > System.currentTimeMillis()), "/api/recharge/getContract");
        on(r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            for (Object o : list(st.data.get("goods"))) {
                Map<String, Object> g = map(o);
                if (!Boolean.TRUE.equals(g.get("monthly"))) {
                    continue;
                }
                l.add(obj("goodsId", g.get("goodsId"), "money", g.get("money"), "title", g.get("title"),
                        "subtitle", g.get("subtitle"), "pic", "", "oldCoin", g.getOrDefault("oldPrice", ""),
                        "isDefault", g.get("isDefault"), "secondPrice", 0, "showWXpay", 1, "showQQpay", 0,
                        "showPackageMonth", 1));
            }
            boolean vip = u.vipUntil > System.currentTimeMillis();
            return obj("chargeInfoList", l, "hasVipExperience", 0, "packageMonthUser", vip, "showQQpay", 0,
                    "userInfo", obj("monthlyExpire", vip ? u.vipUntil : 0, "monthlyExpireDate", vip ? date(u.vipUntil) : ""));
        }, "/api/recharge/coolpad/changeInfoMonthly");
        on(r -> {
            Order o = st.orders.get(r.str("orderId"));
            if (o == null) {
                throw new Fail(101, "订单不存在");
            }
            st.deliver(o);
            r.msg = "test hook: order paid";
            return obj("orderId", o.orderId, "status", o.status);
        }, "/stub/orderPaid");
        on(r -> {
            String[] code = st.authCodes.get(r.str("phoneNum"));
            if (code == null) {
                throw new Fail(101, "没有发给这个号码的验证码");
            }
            r.msg = "test hook: the SMS the phone got";
            return obj("phoneNum", r.str("phoneNum"), "authCode", code[0]);
        }, "/stub/sms");
        on(r -> {
            r.msg = "test hook: the events received so far";
            return obj("appdata", Sdk.uploads, "sa", analytics);
        }, "/stub/received");
    }

    static {
        // ---- the store's lists: rankings, categories and their filters, sections, book lists, editors ----
        on(r -> {
            String id = r.str("rankingId");
            int kind = id.length() < 2 ? 0 : id.charAt(id.length() - 1) - '0';
            if (kind < 1 || kind >= RANKS.length) {
                throw new Fail(101, "榜单不存在");
            }
            return listPage(r, RANKS[kind], books(inChannel(id.substring(0, id.length() - 1)), rankOrder(kind)));
        }, "/api/bookstore/rankingBookList");
        on(r -> {
            Map<String, Object> c = st.find("categories", "id", r.str("subClassifyId").isEmpty() ? r.str("rankingId") : r.str("subClassifyId"));
            if (c == null) {
                throw new Fail(101, "分类不存在");
            }
            Map<String, Object> m = listPage(r, (String) c.get("name"), books(b -> b.category == c, POPULAR));
            List<Object> tags = new ArrayList<>();
            for (Object o : list(st.data.get("categories"))) {
                if (map(o).get("channelId").equals(c.get("channelId"))) {
                    tags.add(obj("tagId", String.valueOf(map(o).get("id")), "tagName", map(o).get("name")));
                }
            }
            m.put("tagList", tags);
            return m;
        }, "/api/bookstore/classifyBookList");
        on(r -> {
            // Filters: tag (labelId or bookTag), serial status (1 serial, 2 finished, else all), length (1 under 200 characters,
            // 2 the rest) and order (0 most read, 1 best graded, 2 newest).
            Map<String, Object> c = st.find("categories", "id", r.str("subClassifyId"));
            String tag = r.str("bookTag").isEmpty() ? r.str("labelId") : r.str("bookTag");
            int serial = r.integer("bookSerialStatus", 0);
            int range = r.integer("numberRangeLevel", 0);
            int sort = r.integer("bookSort", 0);
            List<Book> l = books(b -> (c == null || b.category == c) && (tag.isEmpty() || b.tags.contains(tag))
                    && (serial <= 0 || b.serial == (serial == 1)) && (range <= 0 || (b.words() < 200) == (range == 1)),
                    sort == 2 ? Comparator.comparingLong((Book b) -> -b.id) : rankOrder(sort == 1 ? 2 : 1));
            Map<String, Object> m = listPage(r, c == null ? "全部" : (String) c.get("name"), l);
            List<Object> tags = new ArrayList<>();
            for (Book b : books(b -> c == null || b.category == c, null)) {
                for (String t : b.tags) {
                    if (tags.stream().noneMatch(x -> t.equals(map(x).get("tagId")))) {
                        tags.add(obj("tagId", t, "tagName", t));
                    }
                }
            }
            m.put("tagList", tags);
            m.put("serialTypeList", List.of(obj("bookSerialStatusDesc", "全部", "bookSerialStatus", 0),
                    obj("bookSerialStatusDesc", "连载", "bookSerialStatus", 1), obj("bookSerialStatusDesc", "完结", "bookSerialStatus", 2)));
            m.put("numberRangeLevelList", List.of(obj("numberRangeDesc", "全部", "numberRangeLevel", 0),
                    obj("numberRangeDesc", "200字以下", "numberRangeLevel", 1), obj("numberRangeDesc", "200字以上", "numberRangeLevel", 2)));
            m.put("bookSortList", List.of(obj("bookSortName", "人气", "bookSort", 0), obj("bookSortName", "评分", "bookSort", 1),
                    obj("bookSortName", "最新", "bookSort", 2)));
            return m;
        }, "/api/bookstore/subClassifyBookList");
        on(r -> listPage(r, r.integer("subType", 1) == 2 ? "高分好书" : "热门推荐",
                section(r.str("channelId"), r.integer("subType", 1), r.str("accordingToBookId"))), "/api/bookstore/subTypeBookList");
        on(r -> {
            // The next batch of a section ("换一换"), round again after the last; pageNum answers the batch given.
            List<Book> l = section(r.str("channelId"), r.integer("subType", 1), r.str("accordingToBookId"));
            int size = Math.max(1, r.integer("assistPageSize", 3));
            int pages = Math.max(1, (l.size() + size - 1) / size);
            int p = (Math.max(1, r.integer("pageNum", 1)) - 1) % pages + 1;
            return obj("pageNum", p, "contentList", cells(r, page(l, p, size)));
        }, "/api/bookstore/bookChange", "/api/bookstore/bookListChange");
        on(r -> {
            Map<String, Object> bl = st.find("bookLists", "id", r.str("bookListId"));
            if (bl == null) {
                throw new Fail(101, "书单不存在");
            }
            List<Book> l = new ArrayList<>();
            for (Object id : list(bl.get("bookIds"))) {
                l.add(st.books.get(num(id)));
            }
            Map<String, Object> m = listPage(r, (String) bl.get("title"), l);
            List<Object> picked = new ArrayList<>();
            for (Object e : list(st.data.get("editors"))) {
                for (Object rec : list(map(e).get("recommends"))) {
                    Book b = st.books.get(num(map(rec).get("bookId")));
                    if (l.contains(b)) {
                        Map<String, Object> cell = cell(r, b);
                        cell.put("recommendedPhrases", map(rec).get("text"));
                        picked.add(cell);
                    }
                }
            }
            m.put("editorsRecommendList", picked);
            return m;
        }, "/api/bookstore/bookList");
        on(r -> {
            Map<String, Object> e = st.find("editors", "editorId", r.str("editorId"));
            if (e == null) {
                throw new Fail(101, "编辑不存在");
            }
            List<Object> l = new ArrayList<>();
            for (Object o : list(e.get("recommends"))) {
                Map<String, Object> rec = map(o);
                l.add(obj("editorRecommend", rec.get("text"), "bookInfo", bookInfo(r, st.books.get(num(rec.get("bookId")))),
                        "editorInfo", editorInfo(e), "recommendTime", LocalDateTime.parse((String) rec.get("time"), Store.STAMP)
                                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
            }
            return obj("editorRecommendList", page(l, r.integer("pageNum", 1), 10));
        }, "/api/bookstore/editorRecommend");
        on(r -> {
            // Words searched most, then the library's titles and tags; each page is the next batch, round again at the end.
            List<String> words = new ArrayList<>(st.searches.keySet());
            words.sort(Comparator.comparingInt(w -> -st.searches.get(w)));
            for (Book b : books(b -> true, POPULAR)) {
                for (String w : List.of(b.name, b.tags.get(0))) {
                    if (!words.contains(w)) {
                        words.add(w);
                    }
                }
            }
            int size = Math.max(1, r.integer("pageSize", 9));
            int pages = (words.size() + size - 1) / size;
            int p = (Math.max(1, r.integer("pageNum", 1)) - 1) % pages + 1;
            List<Object> hot = new ArrayList<>();
            for (String w : page(words, p, size)) {
                Book b = books(x -> x.name.equals(w), null).stream().findFirst().orElse(null);
                hot.add(obj("word", w, "hot", st.searches.getOrDefault(w, 0), "icon", "",
                        "scheme", b == null ? "" : scheme(b)));
            }
            List<Object> l = new ArrayList<>();
            for (Book b : page(books(b -> true, POPULAR), 1, 4)) {
                l.add(obj("bookId", String.valueOf(b.id), "bookCoverUrl", cover(r, b), "bookName", b.name,
                        "categoryName", b.category.get("name")));
            }
            return obj("pageNum", p, "hotSearchWordList", hot, "hotSearchBookVOList", l);
        }, "/api/bookstore/hotSearchWord");
        on(r -> {
            // What the search box offers while typing: matching books, the books of a category or tag named, an author's works.
            String kw = r.str("keyword");
            if (kw.isEmpty() || kw.length() > 30) {
                throw new Fail(101, "请输入1到30个字的关键词");
            }
            List<Book> hits = books(b -> matches(b, kw), POPULAR);
            List<Object> l = new ArrayList<>();
            for (Book b : page(hits, r.integer("pageNum", 1), 10)) {
                l.add(bookInfo(r, b));
            }
            Map<String, Object> m = obj("totalNum", hits.size(), "ratio", hits.isEmpty() ? "0" : "1", "bookInfoList", l);
            List<Book> labelled = books(b -> b.tags.contains(kw) || kw.equals(b.category.get("name")), POPULAR);
            if (!labelled.isEmpty()) {
                Book b = labelled.get(0);
                m.put("subOrLabelRecommentBook", obj("associativeSearch", obj("searchImg", cover(r, b), "searchScheme", scheme(b),
                        "searchIcon", "", "accordingByKeyword", kw, "bookId", String.valueOf(b.id), "bookName", b.name),
                        "bookInfoVOList", l.subList(0, Math.min(l.size(), 3))));
            }
            Map<String, Object> a = st.find("authors", "name", kw);
            if (a != null) {
                List<Object> works = new ArrayList<>();
                for (Book b : books(b -> b.author == a, POPULAR)) {
                    works.add(bookInfo(r, b));
                }
                m.put("keywordRecommentBookList", obj("recommentBookBySearchWord", kw + "的作品", "bookInfoVOList", works));
            }
            return m;
        }, "/api/bookstore/relevantSearch");
        on(r -> {
            Book b = st.book(r.str("bookId"));
            // A batch of three (like books first) replacing the shown ones, round again after the last.
            List<Book> l = section(b.channelId(), 1, String.valueOf(b.id));
            if (l.isEmpty()) {
                l = section("", 1, String.valueOf(b.id));
            }
            int pages = Math.max(1, (l.size() + 2) / 3);
            int p = (Math.max(1, r.integer("pageNum", 1)) - 1) % pages + 1;
            List<Object> out = new ArrayList<>();
            for (Book x : page(l, p, 3)) {
                out.add(bookInfo(r, x));
            }
            return obj("recommendList", out, "pageNum", p);
        }, "/api/bookcover/recommendList");

        // ---- book comments: the list, replies ----
        on(r -> {
            Book b = st.book(r.str("bookId"));
            List<Object> l = new ArrayList<>();
            st.comments.stream().filter(c -> c.bookId == b.id).sorted(Comparator.comparingLong((Comment c) -> -c.time))
                    .forEach(c -> l.add(comment(r.user, c, r.base)));
            return obj("bookInfo", bookInfo(r, b), "commentList", page(l, r.integer("pageNum", 1), 20));
        }, "/api/bookcover/commentList");
        on(r -> {
            Comment c = findComment(r.str("commentId"));
            List<Object> l = new ArrayList<>();
            for (Comment x : replies(c)) {
                l.add(obj("replyId", x.id, "name", x.name, "headUrl", r.base + "/static/avatar/" + x.userId + ".png",
                        "content", x.content, "time", x.time));
            }
            return obj("commentInfo", comment(r.user, c, r.base), "replyList", page(l, r.integer("pageNum", 1), 20));
        }, "/api/bookcover/commentReplyList");
        on(r -> {
            User u = r.user();
            Comment c = findComment(r.str("commentId"));
            Comment reply = newComment(u, 0, c.videoId, c.id, r.str("content"));
            replied(r, c, reply);
            r.msg = "回复成功";
            return obj("replyId", reply.id, "replyNum", replies(c).size());
        }, "/api/bookcover/replyComment");

        // ---- videos: feed, one video, collection, history, likes; their comments ----
        on(r -> {
            int type = r.integer("type", 0);
            List<Video> l = videos(v -> type == 0 || v.type == type);
            l.sort(Comparator.comparingInt((Video v) -> -(v.plays + 10 * v.likers.size())));
            return obj("dataList", feeds(r, l));
        }, "/api/video/recommendVideoList");
        on(r -> obj("videoInfo", obj("type", st.video(r.str("videoId")).type, "videoInfo", videoModel(r, st.video(r.str("videoId"))))),
                "/api/video/videoInfo");
        on(r -> {
            User u = r.user();
            int type = r.integer("type", 0);
            return obj("dataList", feeds(r, videos(v -> v.collectors.contains(u.userId) && (type == 0 || v.type == type))));
        }, "/api/video/ownCollect");
        on(r -> {
            User u = r.user();
            List<String> ids = new ArrayList<>(u.videoSeen.keySet());
            ids.sort(Comparator.comparingLong(id -> -u.videoSeen.get(id)));
            List<Object> l = new ArrayList<>();
            for (String id : page(ids, r.integer("pageNum", 1), r.integer("pageSize", 10))) {
                Video v = st.videos.get(id);
                Video first = videos(x -> x.failarmyId.equals(v.failarmyId)).get(0);
                l.add(obj("videoId", v.id, "parentVideoId", first.id, "imgUrl", r.base + "/static/cover/v" + v.id + ".png",
                        "title", v.title, "currentPlayNum", v.episode, "playTime", u.videoSeen.get(id), "type", v.type, "subType", 0));
            }
            return obj("dataList", l);
        }, "/api/video/getUserLookHistoryList");
        on(r -> {
            User u = r.user();
            Video v = st.video(r.str("videoId"));
            v.plays++;
            u.videoSeen.remove(v.id);
            u.videoSeen.put(v.id, System.currentTimeMillis());
            return obj("videoId", v.id, "playNum", v.plays);
        }, "/api/video/playRecord");
        on(r -> {
            User u = r.user();
            Video v = st.video(r.str("videoId"));
            boolean on = "1".equals(r.str("status"));
            java.util.Set<String> set = r.path.endsWith("like") ? v.likers : v.collectors;
            if (on ? !set.add(u.userId) : !set.remove(u.userId)) {
                throw new Fail(101, on ? "已经操作过了" : "还没有操作过");
            }
            return obj("videoId", v.id, "status", on ? 1 : 0, "count", set.size());
        }, "/api/video/like", "/api/video/collect");
        on(r -> {
            Video v = st.video(r.str("videoId"));
            List<Comment> l = videoComments(v);
            if (r.integer("commentId", 0) > 0) {
                // The comment a message points at comes first.
                Comment c = videoCommentOf(r);
                l.remove(c);
                l.add(0, c);
            }
            List<Object> out = new ArrayList<>();
            int from = (Math.max(1, r.integer("pageNum", 1)) - 1) * r.integer("pageSize", 20);
            for (Comment c : page(l, r.integer("pageNum", 1), r.integer("pageSize", 20))) {
                out.add(videoComment(r, c, from + out.size()));
            }
            return obj("commentNum", st.comments.stream().filter(c -> c.videoId.equals(v.id)).count(), "commentList", out);
        }, "/api/video/commentList");
        on(r -> {
            User u = r.user();
            Video v = st.video(r.str("videoId"));
            Comment parent = r.integer("commentId", 0) > 0 ? videoCommentOf(r) : null;
            Comment c = newComment(u, 0, v.id, parent == null ? null : parent.id, r.str("content"));
            if (parent != null) {
                replied(r, parent, c);
            }
            r.msg = "评论成功";
            return videoComment(r, c, 0);
        }, "/api/video/submitComment");
        on(r -> {
            User u = r.user();
            Comment c = videoCommentOf(r);
            boolean star = "1".equals(r.str("status"));
            if (star ? !c.likers.add(u.userId) : !c.likers.remove(u.userId)) {
                throw new Fail(101, star ? "已经点过赞了" : "还没有点赞");
            }
            return obj("starsNum", c.likers.size(), "starStatus", star);
        }, "/api/video/commentStar");
        on(r -> {
            User u = r.user();
            Comment c = videoCommentOf(r);
            if (!u.userId.equals(c.userId)) {
                throw new Fail(101, "只能删除自己的评论");
            }
            st.comments.removeIf(x -> x == c || c.id.equals(x.parentId));
            r.msg = "删除成功";
            return obj("commentId", Integer.parseInt(c.id));
        }, "/api/video/deleteComment");
        on(r -> {
            List<Video> l = videos(v -> v.failarmyId.equals(r.str("failarmyId")));
            if (l.isEmpty()) {
                throw new Fail(101, "剧集不存在");
            }
            return obj("failarmyId", r.str("failarmyId"), "commentNum",
                    st.comments.stream().filter(c -> l.stream().anyMatch(v -> v.id.equals(c.videoId))).count());
        }, "/api/video/refreshCommentFailarmyInfo");
        on(r -> {
            Comment c = findComment(r.str("commentId"));
            List<Comment> l = replies(c);
            if (r.integer("secondCommentId", 0) > 0) {
                // The reply a message points at comes first.
                Comment first = findComment(r.str("secondCommentId"));
                l.remove(first);
                l.add(0, first);
            }
            List<Object> out = new ArrayList<>();
            for (Comment x : page(l, r.integer("pageNum", 1), r.integer("pageSize", 20))) {
                out.add(videoComment(r, x, out.size()));
            }
            return obj("commentList", out);
        }, "/api/message/getSecondCommentList");

        // ---- push, update check, key service, channel, preference, share link ----
        on(r -> {
            // The tags the user should carry (kind of account, VIP, reading preference, books read) against those it has.
            User u = r.user();
            List<String> want = new ArrayList<>(List.of(u.phone != null ? "member" : "guest", "sex_" + u.sex));
            if (u.vipUntil > System.currentTimeMillis()) {
                want.add("vip");
            }
            for (long id : u.history.keySet()) {
                want.add("book_" + id);
            }
            List<String> have = new ArrayList<>();
            if (!r.str("tags").isEmpty()) {
                for (Object t : (List<?>) Json.parse(r.str("tags"))) {
                    have.add(String.valueOf(t));
                }
            }
            List<String> add = new ArrayList<>(want);
            add.removeAll(have);
            List<String> delete = new ArrayList<>(have);
            delete.removeAll(want);
            return obj("addTagsList", add, "deleteTagsList", delete);
        }, "/api/push/pushTag");
        on(r -> {
            // Once a day: the next chapter of the book read last, else the most read book not read yet; {} when none.
            User u = r.user();
            if (!u.flags.add(Store.today() + "|localPush")) {
                return obj();
            }
            History last = u.history.values().stream().max(Comparator.comparingLong((History h) -> h.time)).orElse(null);
            Book b = last == null ? null : st.books.get(last.bookId);
            if (b != null && last.chapterNum < b.chapters.size()) {
                return obj("id", (int) b.id, "title", "《" + b.name + "》更新到" + b.chapter(last.chapterNum + 1).title,
                        "subtitle", "接着上次读下去吧", "picUrl", cover(r, b), "scheme", scheme(b));
            }
            List<Book> fresh = books(x -> !u.history.containsKey(x.id), POPULAR);
            if (fresh.isEmpty()) {
                return obj();
            }
            b = fresh.get(0);
            return obj("id", (int) b.id, "title", "《" + b.name + "》", "subtitle", b.intro, "picUrl", cover(r, b), "scheme", scheme(b));
        }, "/api/push/localPushInfo");
        on(r -> {
            // An update is offered when the client's version (X-Client version=) is older than the data's appVersion.
            Map<String, Object> v = map(st.data.get("appVersion"));
            String mine = r.client.contains("version=") ? r.client.split("version=", 2)[1].split(";", 2)[0] : "";
            boolean older = version(mine) >= 0 && version(mine) < version((String) v.get("version"));
            String url = r.base + "/static/doc/update.html?version=" + v.get("version");
            boolean force = Boolean.TRUE.equals(v.get("force"));
            return obj("content", older ? v.get("content") : "", "url", older ? url : "", "force", older && force,
                    "softwareUpdateVO", obj("title", v.get("title"), "icon", "", "childTitle", "V" + v.get("version"),
                            "subtitle", "当前版本 " + mine, "contentDesc", v.get("content"), "btnText", "立即更新", "subtitleTwo", "",
                            "display", older, "force", older && force, "downloadUrl", older ? url : ""));
        }, "/api/system/checkUpdate");
        on(r -> {
            // A fresh data key and the same key wrapped in the master key; uploads carry the wrapped one (dk).
            String key = st.token().substring(0, 16);
            return obj("statusCode", 1, "secretKey", key, "dekSecretData", kms(javax.crypto.Cipher.ENCRYPT_MODE, key));
        }, "/api/kms/queryDekData");
        on(r -> {
            Map<String, Object> c = st.find("appChannels", "channel", r.str("channel"));
            return obj("channel", r.str("channel"), "channelId", c == null ? 0 : c.get("channelId"));
        }, "/api/other/channel");
        on(r -> {
            User u = r.user();
            if (!r.str("sex").matches("[0-2]")) {
                throw new Fail(101, "阅读偏好不正确");
            }
            u.sex = r.str("sex");
            return obj("sex", Integer.parseInt(u.sex));
        }, "/api/user/updatePreference");
        on(r -> obj("link", r.base + "/static/doc/share.html?uid=" + r.user().userId), "/api/activity/getShareLink");

        // ---- ad rewards: no ad ever fills, so there is none to reward; red packets turn into ad-free minutes ----
        on(r -> {
            throw new Fail(101, "没有看完的广告");
        }, "/api/ad/videoReward", "/api/ad/downloadAdReward");
        on(r -> {
            User u = r.user();
            int taken = st.counter(u, "redPacket");
            int done = st.counter(u, "redPacketExchanged");
            if (taken <= done) {
                throw new Fail(101, "没有可兑换的红包");
            }
            st.count(u, "redPacketExchanged", taken - done);
            long now = System.currentTimeMillis();
            u.noAdUntil = Math.max(u.noAdUntil, now) + (taken - done) * 10 * 60000L;
            Map<String, Object> m = redPacket(u);
            m.put("noAdMinute", (taken - done) * 10);
            return m;
        }, "/api/redPacketPrize/exchangeRedPacket");
    }
}
