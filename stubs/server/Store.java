/*
 * Stand-in for the app's server (the real one is not to be had here): the in-memory state of
 * StandInServer, seeded from /server/seed.json, and the JSON views of it in the shapes of the
 * app's result classes (com.belvelor.entity.result.*). Plain Java, no Android classes.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

final class Store {
    static final class User {
        long id, popularity, popularityUsed, jifen, jifenUsed, vipUntil, zhuxiaotime;
        String mobile, token, nickname, avatar, city = "", province = "", dec = "", shengri = "",
                xueli = "", shouru = "", namecolor = "", realName, idNumber, wx;
        int sex, smrz, isSeeFans, isSeeFollow;             // is_see_*: 1 hides the list (ListUtil)
        boolean service;
        double lon, lat;
        BigDecimal money = BigDecimal.ZERO;
        Map<Long, Long> flowers = new HashMap<>();      // flower id -> owned count
    }
    static final class Label { long id; String title; }
    static final class Note {
        long id, user, time, ago;                        // ago: minutes before start (seed only)
        String content = "", video = "", city = "", province = "";
        @SerializedName("wz_name") String place = "";
        List<String> images = new ArrayList<>();
        List<Long> labels = new ArrayList<>();
        double lon, lat;
        Set<Long> likes = new LinkedHashSet<>();
        Map<Long, Long> views = new LinkedHashMap<>();   // viewer -> times
    }
    static final class Comment {
        long id, note, user, pid, time, ago;             // pid: 0 for a top comment, else its root
        String content = "", toName = "";
        Set<Long> likes = new LinkedHashSet<>();
    }
    static final class Msg {
        long id, nid, uid, time, ago;
        String content = "", yyxx = "", miao = "";
        int yyxxyd;
        List<String> xiangche = new ArrayList<>();
    }
    static final class Session {
        long id, uid, pid, time, last;
        int uidNum, pidNum;                              // unread for uid / for pid
        String beizhu = "";
        List<Msg> msgs = new ArrayList<>();
    }
    static final class Flower { long id, popularity; String name, price, photoURL; }
    static final class Plan { long id, time; String title, money, content; }
    static final class Page { long id; String title, detail; }
    static final class City { String name, initial; }
    static final class PopConfig { float bili; long min; String image = "", text = ""; }
    static final class Seed {
        List<User> users; List<Label> labels; List<Note> notes; List<Comment> comments;
        List<long[]> follows, views; List<Flower> flowers; List<Plan> plans; List<Page> pages;
        List<City> cities; List<Session> sessions; PopConfig popularity;
        String defaultCity, defaultAvatar;
    }

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<Note> notes = new ArrayList<>();          // newest first
    final Map<Long, Label> labels = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<Long, Set<Long>> follows = new HashMap<>();          // follower -> followed
    final Map<Long, Map<Long, Long>> profileViews = new HashMap<>(); // viewer -> target -> times
    final Map<Long, Session> sessions = new LinkedHashMap<>();
    final Map<Long, Flower> flowers = new LinkedHashMap<>();
    final Map<Long, Plan> plans = new LinkedHashMap<>();
    final Map<Long, Page> pages = new HashMap<>();
    final List<City> cities;
    final Map<Long, List<String>> takeRecords = new HashMap<>();
    final PopConfig pop;
    final String defaultCity, defaultAvatar;
    long serviceId;
    private long seq = 100000;

    /** Seeds from /server/seed.json, with {server} in it read as this server's address. */
    Store(String server) {
        Seed s;
        try (InputStream in = Objects.requireNonNull(
                Store.class.getResourceAsStream("/server/seed.json"), "/server/seed.json missing")) {
            s = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{server}", server), Seed.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        long now = System.currentTimeMillis();
        for (User u : s.users) {
            users.put(u.id, u);
            if (u.token != null) tokens.put(u.token, u.id);
            if (u.service) serviceId = u.id;
        }
        for (Label l : s.labels) labels.put(l.id, l);
        for (Note n : s.notes) { n.time = now - n.ago * 60000; notes.add(n); }
        notes.sort((a, b) -> Long.compare(b.time, a.time));
        for (Comment c : s.comments) { c.time = now - c.ago * 60000; comments.add(c); }
        for (long[] f : s.follows) follows.computeIfAbsent(f[0], k -> new LinkedHashSet<>()).add(f[1]);
        for (long[] v : s.views) profileViews.computeIfAbsent(v[0], k -> new LinkedHashMap<>()).put(v[1], v[2]);
        for (Session se : s.sessions) {
            sessions.put(se.id, se);
            for (Msg m : se.msgs) { m.time = now - m.ago * 60000; m.nid = se.id; m.id = next(); }
            se.time = se.msgs.isEmpty() ? now : se.msgs.get(0).time;
            se.last = se.msgs.isEmpty() ? now : se.msgs.get(se.msgs.size() - 1).time;
        }
        for (Flower f : s.flowers) flowers.put(f.id, f);
        for (Plan p : s.plans) plans.put(p.id, p);
        for (Page p : s.pages) pages.put(p.id, p);
        cities = s.cities;
        pop = s.popularity;
        defaultCity = s.defaultCity;
        defaultAvatar = s.defaultAvatar;
    }

    long next() { return ++seq; }

    // ---- relations ----
    boolean follows(long a, long b) { return follows.getOrDefault(a, Set.of()).contains(b); }
    List<User> following(long id) {
        List<User> out = new ArrayList<>();
        for (long f : follows.getOrDefault(id, Set.of())) if (users.containsKey(f)) out.add(users.get(f));
        Collections.reverse(out);
        return out;
    }
    List<User> fans(long id) {
        List<User> out = new ArrayList<>();
        for (Map.Entry<Long, Set<Long>> e : follows.entrySet())
            if (e.getValue().contains(id) && users.containsKey(e.getKey())) out.add(users.get(e.getKey()));
        return out;
    }
    boolean visible(Note n) { User u = users.get(n.user); return u != null && u.zhuxiaotime == 0; }
    Note note(long id) { for (Note n : notes) if (n.id == id) return n; return null; }
    Comment comment(long id) { for (Comment c : comments) if (c.id == id) return c; return null; }
    long commentCount(Note n) { return comments.stream().filter(c -> c.note == n.id).count(); }
    long viewCount(Note n) { return n.views.values().stream().mapToLong(Long::longValue).sum(); }
    long hot(Note n) { return n.likes.size() * 3L + commentCount(n) * 2 + viewCount(n); }
    long likesReceived(long uid) { return notes.stream().filter(n -> n.user == uid).mapToLong(n -> n.likes.size()).sum(); }
    long vipTime(User u) { return u.vipUntil > System.currentTimeMillis() / 1000 ? u.vipUntil : 0; }

    // ---- views in the shapes of the result classes ----
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    static String money(BigDecimal b) { return b.setScale(2, RoundingMode.HALF_UP).toPlainString(); }
    static String stamp(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }
    static String ago(long ms) {
        long m = (System.currentTimeMillis() - ms) / 60000;
        if (m < 1) return "刚刚";
        if (m < 60) return m + "分钟前";
        if (m < 1440) return m / 60 + "小时前";
        if (m < 10080) return m / 1440 + "天前";
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }
    String avatar(User u) { return u == null || u.avatar == null || u.avatar.isEmpty() ? defaultAvatar : u.avatar; }

    /** NoteResult.Data.Item for the caller me (null when logged out). */
    Map<String, Object> noteView(Note n, User me) {
        User u = users.get(n.user);
        List<Object> label = new ArrayList<>();
        for (long l : n.labels) if (labels.containsKey(l)) label.add(map("id", l, "title", labels.get(l).title));
        List<Object> avatars = new ArrayList<>();
        List<Long> viewers = new ArrayList<>(n.views.keySet());
        Collections.reverse(viewers);
        for (long v : viewers.subList(0, Math.min(5, viewers.size()))) avatars.add(map("src", avatar(users.get(v))));
        return map("id", n.id, "user_id", n.user, "userName", u.nickname, "userAvatar", avatar(u),
                "namecolor", u.namecolor, "content", n.content, "mainImage", n.images, "video", n.video,
                "label", label, "cityName", n.city, "province", n.province, "wz_name", n.place,
                "date", ago(n.time), "likeCount", n.likes.size(), "commentCount", commentCount(n),
                "collectionCount", 0, "scCount", 0, "is_sc", 0, "popularity", hot(n),
                "is_like", me != null && n.likes.contains(me.id) ? 1 : 0,
                "is_follow", me != null && follows(me.id, n.user) ? 1 : 0,
                "viewUser", map("viewUserCount", n.views.size(), "latestUserAvatar", avatars));
    }

    /** UserListResult.Data.Item. */
    Map<String, Object> brief(User u) {
        return map("id", u.id, "avatar", avatar(u), "nickname", u.nickname, "dec", u.dec);
    }

    /** UserInfoResult.Data.UserInfo; money only for the user himself. */
    Map<String, Object> userInfo(User u, User me) {
        boolean self = me != null && me.id == u.id;
        return map("id", u.id, "avatar", avatar(u), "nickname", u.nickname, "namecolor", u.namecolor,
                "dec", u.dec, "sex", u.sex, "shengri", u.shengri, "xueli", u.xueli, "shouru", u.shouru,
                "city", u.city, "cityName", u.city, "province", u.province,
                "longitude", String.valueOf(u.lon), "latitude", String.valueOf(u.lat),
                "fansi", fans(u.id).size(), "guanzhu", following(u.id).size(),
                "is_follow", me != null && follows(me.id, u.id) ? 1 : 0,
                "is_see_fans", u.isSeeFans, "is_see_follow", u.isSeeFollow,
                "jifen", u.jifen, "jifen_dh", u.jifenUsed, "popularity", u.popularity,
                "popularity_dh", u.popularityUsed, "money", self ? money(u.money) : "0.00",
                "smrz", u.smrz, "yjvip2", vipTime(u), "zhan", likesReceived(u.id));
    }

    /** CommentResult.Data.Item (with child) or its Child (without). */
    Map<String, Object> commentView(Comment c, User me, boolean withChild) {
        User u = users.get(c.user);
        Note n = note(c.note);
        Map<String, Object> m = map("id", c.id, "user_id", c.user, "nickname", u.nickname, "avatar", avatar(u),
                "namecolor", u.namecolor, "plcolor", "", "content", c.content, "create_time", stamp(c.time),
                "xxtime", ago(c.time), "like_num", c.likes.size(),
                "is_like", me != null && c.likes.contains(me.id) ? 1 : 0, "ziji_id", n == null ? 0 : n.user);
        if (withChild) {
            List<Object> child = new ArrayList<>();
            for (Comment r : comments) if (r.pid == c.id) child.add(commentView(r, me, false));
            m.put("is_ding", 0);
            m.put("child", child);
        }
        return m;
    }

    /** SessionMsgResult.Data.SessionItem, also SessionMsgSendResult.Data. */
    static Map<String, Object> msgView(Msg m) {
        return map("id", m.id, "nid", m.nid, "uid", m.uid, "content", m.content, "xiangche", m.xiangche,
                "yyxx", m.yyxx, "miao", m.miao, "yyxxyd", m.yyxxyd, "addtime", stamp(m.time),
                "xxtime", new SimpleDateFormat("MM-dd HH:mm").format(new Date(m.time)));
    }

    /** SessionListResult.Data.Item: content never null. */
    Map<String, Object> sessionItem(Session s) {
        Msg last = s.msgs.isEmpty() ? null : s.msgs.get(s.msgs.size() - 1);
        String text = last == null ? "" : last.content;
        User uu = users.get(s.uid), pu = users.get(s.pid);
        return map("id", s.id, "uid", s.uid, "pid", s.pid, "uid_num", s.uidNum, "pid_num", s.pidNum,
                "beizhu", s.beizhu, "addtime", stamp(s.time), "xxtime", ago(s.last),
                "uid_data", map("avatar", avatar(uu), "nickname", uu.nickname),
                "pid_data", map("avatar", avatar(pu), "nickname", pu.nickname),
                "content", map("content", text, "content1", text, "oid", 0, "xid", 0,
                        "yyxx", last == null ? "" : last.yyxx,
                        "xiangche", last == null ? List.of() : last.xiangche));
    }

    /** FlowerItem with the caller's owned count. */
    Map<String, Object> flowerView(Flower f, User me) {
        return map("id", f.id, "name", f.name, "price", f.price, "popularity", f.popularity,
                "photoURL", f.photoURL, "count", me == null ? 0 : me.flowers.getOrDefault(f.id, 0L));
    }
}
