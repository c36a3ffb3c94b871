/*
 * Stand-in for the app's server (the real one is not to be had here): what each path of
 * StandInServer does with the request and the Store. Every reply is computed from the request
 * and the state; the table of paths is at the top of StandInServer.java.
 */
package server;

import server.Store.*;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import static server.Store.map;

final class Handlers {
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg, null, false, false); this.code = code; }
    }

    static final class Call {
        final Map<String, String> p;
        final User me;
        final String token;
        String msg = "成功";
        byte[] file;

        Call(Map<String, String> p, User me, String token) { this.p = p; this.me = me; this.token = token; }
        String s(String k) { String v = p.get(k); return v == null || v.trim().equals("null") ? "" : v.trim(); }
        boolean has(String k) { return !s(k).isEmpty(); }
        String need(String k, String what) { if (!has(k)) throw new Fail(400, what); return s(k); }
        long n(String k, long def) {
            if (!has(k)) return def;
            try { return Long.parseLong(s(k)); } catch (NumberFormatException e) { throw new Fail(400, "参数 " + k + " 无效"); }
        }
        long needN(String k, String what) { need(k, what); return n(k, 0); }
        double d(String k, double def) {
            try { return has(k) ? Double.parseDouble(s(k)) : def; } catch (NumberFormatException e) { throw new Fail(400, "参数 " + k + " 无效"); }
        }
        BigDecimal amount(String k) {
            try {
                BigDecimal b = new BigDecimal(need(k, "请输入金额"));
                if (b.signum() <= 0 || b.scale() > 2) throw new NumberFormatException();
                return b;
            } catch (NumberFormatException e) { throw new Fail(400, "金额无效"); }
        }
        List<String> list(String k) {
            return Arrays.stream(s(k).split(",")).map(String::trim).filter(x -> !x.isEmpty()).toList();
        }
        User user() { if (me == null) throw new Fail(401, "请先登录"); return me; }
        Object ok(String m) { msg = m; return null; }
    }

    interface H { Object run(Call c); }

    /** Answers code 400 with msg when the request is bad. */
    static void bad(boolean isBad, String msg) { if (isBad) throw new Fail(400, msg); }

    final Store st;
    final Map<String, H> routes = new LinkedHashMap<>();
    private final SecureRandom rnd = new SecureRandom();
    BiConsumer<Long, String> push = (u, json) -> { };
    final Map<String, byte[]> uploads = new HashMap<>();
    final String baseUrl;
    String wsUrl = "";

    Handlers(String baseUrl) {
        this.baseUrl = baseUrl;
        st = new Store(baseUrl);
        login(); notes(); users(); money(); im();
    }

    User userOf(String token) {
        Long id = token == null ? null : st.tokens.get(token);
        return id == null ? null : st.users.get(id);
    }

    /** The reply map {code, msg, data}, or null for an unknown path. */
    synchronized Map<String, Object> handle(String path, Map<String, String> p, String token, byte[] file) {
        H h = routes.get(path);
        if (h == null) return null;
        Call c = new Call(p, userOf(token), token);
        c.file = file;
        try {
            Object data = h.run(c);
            return map("code", 200, "msg", c.msg, "data", data);
        } catch (Fail f) {
            return map("code", f.code, "msg", f.getMessage());
        } catch (NumberFormatException e) {
            return map("code", 400, "msg", "参数无效: " + e.getMessage());
        }
    }

    private void r(String path, H h) { routes.put(path, h); }

    static <T> Map<String, Object> page(Call c, List<T> all, Function<T, Object> view) {
        int per = 10, page = (int) Math.max(1, c.n("page", 1)), total = all.size();
        List<Object> data = all.stream().skip((long) (page - 1) * per).limit(per).map(view).toList();
        return map("current_page", page, "last_page", Math.max(1, (total + per - 1) / per), "per_page", per,
                "total", total, "data", data);
    }

    User other(long id) {
        User u = st.users.get(id);
        bad(u == null, "用户不存在");
        return u;
    }
    Note note(long id) {
        Note n = st.note(id);
        bad(n == null || !st.visible(n), "动态不存在");
        return n;
    }
    Map<String, Object> notePage(Call c, List<Note> list) { return page(c, list, n -> st.noteView(n, c.me)); }
    String cityOf(Call c) { return c.has("city") ? c.s("city") : c.me != null && !c.me.city.isEmpty() ? c.me.city : ""; }
    List<Note> cityNotes(Call c) {
        String city = cityOf(c);
        return st.notes.stream().filter(st::visible).filter(n -> city.isEmpty() || n.city.equals(city)).collect(Collectors.toList());
    }
    Comparator<Note> byHot() { return Comparator.comparingLong(st::hot).reversed(); }

    // ---------------------------------------------------------------- login
    private String mobile(Call c) {
        String m = c.need("mobile", "请输入手机号");
        bad(!m.matches("1\\d{10}"), "手机号格式不正确");
        return m;
    }

    private void login() {
        r("api/login/sendsms", c -> {
            String m = mobile(c), code = String.format("%06d", rnd.nextInt(1_000_000));
            st.smsCodes.put(m, code);
            System.out.println("[SMS] to " + m + " (" + c.s("event") + "): code " + code);
            c.msg = "验证码已发送";
            return m;
        });
        r("api/login/mobileLogin", c -> {
            String m = mobile(c), code = c.need("code", "请输入验证码");
            bad(!code.equals(st.smsCodes.get(m)), "验证码错误");
            st.smsCodes.remove(m);
            User u = st.users.values().stream().filter(x -> m.equals(x.mobile)).findFirst().orElse(null);
            if (u == null) {
                u = new User();
                u.id = st.next();
                u.mobile = m;
                u.nickname = "用户" + m.substring(7);
                u.avatar = st.defaultAvatar;
                u.city = st.defaultCity;
                st.users.put(u.id, u);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            st.tokens.put(token, u.id);
            c.msg = "登录成功";
            return map("login_token", token, "user_id", String.valueOf(u.id), "zhuxiaotime", u.zhuxiaotime);
        });
        r("api/login/wxappLogin", c -> {
            String code = c.need("code", "缺少微信授权码");
            bad(c.me == null, "该微信未绑定账号，请先用手机号登录");
            // A WeChat authorization code can be used only once and is normally exchanged with
            // WeChat for an openid. Here the code string is stored as it arrives, with no
            // exchange. The caller must also already be logged in, so this only binds WeChat to an
            // account found by token and never logs anyone in by WeChat alone.
            c.me.wx = code;
            return c.ok("微信绑定成功");
        });
        r("api/user/longlink", c -> {
            User me = c.user();
            return map("url", wsUrl + "?token=" + c.token, "smrz", me.smrz,
                    "shouchangnum", st.notes.stream().filter(n -> n.likes.contains(me.id)).count(),
                    "yujiannum", visitors(me).size(),
                    "zhongjidongtiao", st.notes.stream().filter(n -> n.user == me.id).count());
        });
        r("api/user/zhuxiao", c -> {
            User me = c.user();
            me.zhuxiaotime = System.currentTimeMillis() / 1000;
            st.tokens.values().removeIf(id -> id == me.id);
            return c.ok("账号已注销");
        });
        r("api/user/quxiaozhuxiao", c -> {
            User me = c.user();
            bad(me.zhuxiaotime == 0, "账号未注销");
            me.zhuxiaotime = 0;
            return c.ok("已撤销注销");
        });
        r("api/index/page", c -> {
            Page p = st.pages.get(c.needN("id", "缺少页面id"));
            bad(p == null, "页面不存在");
            return map("title", p.title, "detail", p.detail);
        });
    }

    // ---------------------------------------------------------------- notes and comments
    private void notes() {
        r("api/index/getGoodslist", c -> {
            if (c.has("id")) {
                Note n = note(c.n("id", 0));
                if (c.me != null && c.me.id != n.user) n.views.merge(c.me.id, 1L, Long::sum);
                return notePage(c, List.of(n));
            }
            List<Note> list = st.notes.stream().filter(st::visible).collect(Collectors.toList());
            if (c.has("to_id")) {
                long uid = c.n("to_id", 0);
                boolean liked = c.n("xz", 0) == 1;
                list.removeIf(n -> liked ? !n.likes.contains(uid) : n.user != uid);
            }
            if (c.has("tags_ids")) {
                Set<Long> tags = c.list("tags_ids").stream().map(Long::valueOf).collect(Collectors.toSet());
                list.removeIf(n -> Collections.disjoint(n.labels, tags));
            }
            if (c.n("hot_type", 0) == 1) list.sort(byHot());
            return notePage(c, list);
        });
        r("api/index/tongcheng", c -> notePage(c, cityNotes(c)));
        r("api/index/tongcheng_zuire", c -> {
            List<Note> list = cityNotes(c);
            list.sort(byHot());
            return notePage(c, list);
        });
        r("api/index/tongcheng_fujin", c -> {
            List<Note> list = cityNotes(c);
            boolean given = c.d("lon", 0) != 0 || c.d("lat", 0) != 0;
            double lon = given ? c.d("lon", 0) : c.me == null ? 0 : c.me.lon, lat = given ? c.d("lat", 0) : c.me == null ? 0 : c.me.lat;
            if (lon != 0 || lat != 0)
                list.sort(Comparator.comparingDouble(n -> Math.pow(n.lon - lon, 2) + Math.pow((n.lat - lat) * 1.2, 2)));
            return notePage(c, list);
        });
        r("api/index/bangdan", c -> {
            long xz = c.n("xz", 0), now = System.currentTimeMillis();
            bad(xz < 0 || xz > 4, "榜单类型无效");
            List<Note> list;
            if (xz == 0) {
                list = cityNotes(c);
                list.sort(Comparator.comparingLong(st::commentCount).reversed());
            } else if (xz < 4) {
                long window = new long[]{0, 3600_000L, 86400_000L, 7 * 86400_000L}[(int) xz];
                list = st.notes.stream().filter(st::visible).filter(n -> now - n.time <= window).sorted(byHot()).toList();
            } else {
                list = st.notes.stream().filter(st::visible)
                        .sorted(Comparator.comparingLong((Note n) -> st.users.get(n.user).popularity).reversed()).toList();
            }
            return notePage(c, list);
        });
        r("api/user/likeGoods", c -> {
            User me = c.user();
            Note n = note(c.needN("id", "缺少动态id"));
            boolean was = n.likes.remove(me.id);
            if (!was) n.likes.add(me.id);
            c.msg = was ? "已取消点赞" : "点赞成功";
            return true;
        });
        r("api/index/goodsCommentList", c -> {
            Note n = note(c.needN("id", "缺少动态id"));
            List<Comment> top = st.comments.stream().filter(x -> x.note == n.id && x.pid == 0)
                    .sorted(Comparator.comparingLong((Comment x) -> x.time).reversed()).toList();
            return page(c, top, x -> st.commentView(x, c.me, true));
        });
        r("api/index/goodsCommentList2", c -> {
            Comment parent = st.comment(c.needN("pid", "缺少评论id"));
            bad(parent == null, "评论不存在");
            List<Comment> replies = st.comments.stream().filter(x -> x.pid == parent.id).toList();
            return page(c, replies, x -> st.commentView(x, c.me, true));
        });
        r("api/user/addGoodsComment", c -> {
            User me = c.user();
            Note n = note(c.needN("goods_id", "缺少动态id"));
            String text = c.need("content", "评论内容不能为空");
            Comment x = new Comment();
            long pid = c.n("pid", 0);
            if (pid > 0) {
                Comment parent = st.comment(pid);
                bad(parent == null || parent.note != n.id, "回复的评论不存在");
                x.pid = parent.pid == 0 ? parent.id : parent.pid;
            }
            x.id = st.next();
            x.note = n.id;
            x.user = me.id;
            x.content = text;
            x.toName = c.s("to_name");
            x.time = System.currentTimeMillis();
            st.comments.add(x);
            c.msg = pid > 0 ? "回复成功" : "评论成功";
            return x.id;
        });
        r("api/user/addGoods", c -> {
            User me = c.user();
            Note n = new Note();
            n.content = c.s("content");
            n.images = c.list("images");
            n.video = c.s("video");
            bad(n.content.isEmpty() && n.images.isEmpty() && n.video.isEmpty(), "内容不能为空");
            for (String id : c.list("tags_ids"))
                if (st.labels.containsKey(Long.valueOf(id))) n.labels.add(Long.valueOf(id));
            n.id = st.next();
            n.user = me.id;
            n.city = cityOf(c);
            n.province = c.has("province") ? c.s("province") : me.province;
            n.place = c.s("wz_name");
            n.lon = c.d("lon", me.lon);
            n.lat = c.d("lat", me.lat);
            n.time = System.currentTimeMillis();
            st.notes.add(0, n);
            c.msg = "发布成功";
            return n.id;
        });
        r("api/index/city", c -> {
            Map<String, List<Object>> groups = new TreeMap<>();
            for (City x : st.cities)
                if ("ABCFGHJLNQSTXYZ".contains(x.initial))
                    groups.computeIfAbsent(x.initial, k -> new ArrayList<>()).add(map("name", x.name));
            Map<String, Long> count = st.notes.stream().filter(st::visible).collect(Collectors.groupingBy(n -> n.city, Collectors.counting()));
            List<String> hot = st.cities.stream().map(x -> x.name).filter(count::containsKey)
                    .sorted(Comparator.comparingLong((String x) -> count.get(x)).reversed()).limit(6).toList();
            return map("city", cityOf(c).isEmpty() ? st.defaultCity : cityOf(c), "list", groups, "remen", hot);
        });
    }

    // ---------------------------------------------------------------- users, follows, visitors
    Map<Long, Long> visitors(User me) {
        Map<Long, Long> out = new LinkedHashMap<>();
        st.profileViews.forEach((viewer, m) -> { if (m.containsKey(me.id) && viewer != me.id) out.put(viewer, m.get(me.id)); });
        return out;
    }

    private void users() {
        r("api/index/GetUser", c -> {
            User u;
            if (c.has("user_id")) {
                u = other(c.n("user_id", 0));
                if (c.me != null && c.me.id != u.id)
                    st.profileViews.computeIfAbsent(c.me.id, k -> new LinkedHashMap<>()).merge(u.id, 1L, Long::sum);
            } else u = c.user();
            return map("userinfo", st.userInfo(u, c.me));
        });
        r("api/user/editinfo", c -> {
            User me = c.user();
            int changed = 0;
            bad(c.p.containsKey("nickname") && !c.has("nickname"), "昵称不能为空");
            try {
                for (String k : List.of("nickname", "avatar", "dec", "shengri", "xueli", "shouru", "city", "province"))
                    if (c.p.containsKey(k)) { User.class.getDeclaredField(k).set(me, c.s(k)); changed++; }
            } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
            if (c.has("sex")) { me.sex = (int) Math.min(2, Math.max(0, c.n("sex", 0))); changed++; }
            if (c.has("longitude")) { me.lon = c.d("longitude", 0); changed++; }
            if (c.has("latitude")) { me.lat = c.d("latitude", 0); changed++; }
            if (c.has("is_see_fans")) { me.isSeeFans = c.n("is_see_fans", 0) == 1 ? 1 : 0; changed++; }
            if (c.has("is_see_follow")) { me.isSeeFollow = c.n("is_see_follow", 0) == 1 ? 1 : 0; changed++; }
            bad(changed == 0, "没有要修改的资料");
            c.msg = "修改成功";
            return map("userinfo", st.userInfo(me, me));
        });
        r("api/user/shimingrenzhen", c -> {
            User me = c.user();
            String name = c.need("name", "请输入真实姓名"), id = c.need("shenfenzhen", "请输入身份证号");
            bad(!id.matches("\\d{17}[\\dXx]"), "身份证号格式不正确");
            me.realName = name;
            me.idNumber = id;
            me.smrz = 1;
            return c.ok("认证成功");
        });
        r("api/index/fansList", c -> userList(c, true));
        r("api/index/followList", c -> userList(c, false));
        r("api/yujian/index", c -> {
            User me = c.user();
            long type = c.n("type", 0);
            bad(type < 0 || type > 2, "类型无效");
            Map<Long, Long> seen = new LinkedHashMap<>(st.profileViews.getOrDefault(me.id, Map.of()));
            Map<Long, Long> noteViewers = new LinkedHashMap<>();
            for (Note n : st.notes) if (n.user == me.id) n.views.forEach((viewer, times) -> noteViewers.merge(viewer, times, Long::sum));
            List<Map<Long, Long>> all = List.of(visitors(me), seen, noteViewers);
            List<Map.Entry<Long, Long>> list = all.get((int) type).entrySet().stream()
                    .filter(e -> st.users.containsKey(e.getKey()))
                    .sorted(Map.Entry.<Long, Long>comparingByValue().reversed()).toList();
            return map("count", map("count0", all.get(0).size(), "count1", all.get(1).size(), "count2", all.get(2).size()),
                    "list", page(c, list, e -> {
                        User u = st.users.get(e.getKey());
                        return map("id", u.id, "avatar", st.avatar(u), "nickname", u.nickname, "num_total", e.getValue());
                    }));
        });
    }

    private Object userList(Call c, boolean fans) {
        User u = c.has("user_id") ? other(c.n("user_id", 0)) : c.user();
        boolean self = c.me != null && c.me.id == u.id;
        if (!self && (fans ? u.isSeeFans : u.isSeeFollow) == 1) throw new Fail(403, fans ? "对方已隐藏粉丝列表" : "对方已隐藏关注列表");
        return page(c, fans ? st.fans(u.id) : st.following(u.id), st::brief);
    }

    // ---------------------------------------------------------------- money, VIP, flowers, popularity
    /** The order string for the payment stand-in. */
    private String order(String kind, BigDecimal amount, String subject) {
        return "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + kind.toUpperCase() + st.next() + "&total_amount="
                + Store.money(amount) + "&subject=" + URLEncoder.encode(subject, StandardCharsets.UTF_8);
    }
    private Flower flower(Call c) {
        Flower f = st.flowers.get(c.needN("xid", "请选择鲜花"));
        bad(f == null, "鲜花不存在");
        return f;
    }
    private long num(Call c) {
        long n = c.n("num", 1);
        bad(n < 1, "数量无效");
        return n;
    }

    private void money() {
        r("api/user/money", c -> Store.money(c.user().money));
        r("api/user/recharge", c -> {
            c.user();
            return order("recharge", c.amount("money"), "充值");
        });
        r("api/user/take", c -> {
            User me = c.user();
            BigDecimal a = c.amount("money");
            bad(a.compareTo(me.money) > 0, "余额不足");
            me.money = me.money.subtract(a);
            st.takeRecords.computeIfAbsent(me.id, k -> new ArrayList<>()).add(0, Store.stamp(System.currentTimeMillis()) + " 提现" + Store.money(a) + "元");
            c.msg = "提现申请已提交";
            return Store.money(me.money);
        });
        r("api/user/popularity", c -> {
            User me = c.user();
            return map("id", String.valueOf(me.id), "bili", st.pop.bili, "dsrqz", String.valueOf(me.popularity),
                    "dsrmb", Store.money(BigDecimal.valueOf(me.popularity * (double) st.pop.bili)),
                    "zuiditixian", String.valueOf(st.pop.min), "rqzimage", st.pop.image, "rqzsm", st.pop.text,
                    "txed", st.takeRecords.getOrDefault(me.id, List.of()));
        });
        r("api/user/takePopularity", c -> {
            User me = c.user();
            long n = c.needN("num", "请输入人气值");
            bad(n < st.pop.min, "最低提现" + st.pop.min + "人气值");
            bad(n > me.popularity, "人气值不足");
            BigDecimal cash = BigDecimal.valueOf(n * (double) st.pop.bili);
            me.popularity -= n;
            me.popularityUsed += n;
            me.money = me.money.add(cash);
            st.takeRecords.computeIfAbsent(me.id, k -> new ArrayList<>()).add(0, Store.stamp(System.currentTimeMillis()) + " " + n + "人气值兑换" + Store.money(cash) + "元");
            c.msg = "兑换成功";
            return Store.money(me.money);
        });
        r("api/yujian/config", c -> st.plans.values().stream()
                .map(p -> map("id", p.id, "title", p.title, "time", p.time + "天", "money", p.money, "content", p.content))
                .toList());
        r("api/yujian/order_pay_alipay_app", c -> {
            c.user();
            Plan p = st.plans.get(c.needN("xz", "请选择套餐"));
            bad(p == null, "套餐不存在");
            return order("vip", new BigDecimal(p.money), p.title);
        });
        r("api/xianhua/xianhua_ck2", c -> st.flowers.values().stream().map(f -> st.flowerView(f, c.me)).toList());
        r("api/xianhua/buy", c -> {
            User me = c.user();
            Flower f = flower(c);
            long n = num(c);
            BigDecimal cost = new BigDecimal(f.price).multiply(BigDecimal.valueOf(n));
            bad(cost.compareTo(me.money) > 0, "余额不足");
            me.money = me.money.subtract(cost);
            me.flowers.merge(f.id, n, Long::sum);
            return c.ok("购买成功");
        });
        r("api/xianhua/pay", c -> {
            c.user();
            Flower f = flower(c);
            long n = num(c);
            return order("flower", new BigDecimal(f.price).multiply(BigDecimal.valueOf(n)), f.name);
        });
        r("api/xianhua/zs_xianhua", c -> {
            User me = c.user(), to = other(c.needN("mid", "请选择赠送对象"));
            Flower f = flower(c);
            long n = num(c);
            bad(to.id == me.id, "不能给自己送花");
            long have = me.flowers.getOrDefault(f.id, 0L);
            bad(have < n, "鲜花不足，请先购买");
            me.flowers.put(f.id, have - n);
            to.popularity += f.popularity * n;
            return c.ok("赠送成功");
        });
        r("api/common/upload", c -> {
            c.user();
            bad(c.file == null || c.file.length == 0, "请选择文件");
            String name = st.next() + ".jpg";
            uploads.put(name, c.file);
            c.msg = "上传成功";
            return baseUrl + "uploads/" + name;
        });
    }

    // ---------------------------------------------------------------- IM sessions
    private Session session(Call c, User me) {
        if (c.has("id")) {
            Session s = st.sessions.get(c.n("id", 0));
            bad(s == null, "会话不存在");
            if (s.uid != me.id && s.pid != me.id) throw new Fail(403, "不是该会话的成员");
            return s;
        }
        User u = other(c.needN("user_id", "缺少会话id"));
        bad(u.id == me.id, "不能和自己聊天");
        return sessionWith(me.id, u.id);
    }
    private Session sessionWith(long a, long b) {
        for (Session s : st.sessions.values()) if ((s.uid == a && s.pid == b) || (s.uid == b && s.pid == a)) return s;
        Session s = new Session();
        s.id = st.next();
        s.uid = a;
        s.pid = b;
        s.time = s.last = System.currentTimeMillis();
        st.sessions.put(s.id, s);
        return s;
    }

    private void im() {
        r("api/news/news_list", c -> {
            User me = c.user();
            List<Session> list = st.sessions.values().stream().filter(s -> s.uid == me.id || s.pid == me.id)
                    .sorted(Comparator.comparingLong((Session s) -> s.last).reversed()).toList();
            return page(c, list, st::sessionItem);
        });
        r("api/user/sqshkefu", c -> {
            User me = c.user();
            bad(st.serviceId == 0 || me.id == st.serviceId, "客服暂不可用");
            return sessionWith(me.id, st.serviceId).id;
        });
        r("api/news/news_msg", c -> {
            Session s = session(c, c.user());
            long after = c.n("last_id", 0);
            User uu = st.users.get(s.uid), pu = st.users.get(s.pid);
            return map("news_all_id", String.valueOf(s.id), "news_uid", s.uid, "news_pid", s.pid, "beizhu", s.beizhu,
                    "uid_avatar", st.avatar(uu), "uid_nickname", uu.nickname, "pid_avatar", st.avatar(pu), "pid_nickname", pu.nickname,
                    "list", s.msgs.stream().filter(m -> m.id > after).map(Store::msgView).toList());
        });
        r("api/news/news_send", c -> {
            User me = c.user();
            Session s = session(c, me);
            Msg m = new Msg();
            m.content = c.s("content");
            m.xiangche = c.list("xiangche");
            m.yyxx = c.s("yyxx");
            m.miao = c.s("miao");
            bad(m.content.isEmpty() && m.xiangche.isEmpty() && m.yyxx.isEmpty(), "消息内容不能为空");
            m.id = st.next();
            m.nid = s.id;
            m.uid = me.id;
            m.time = s.last = System.currentTimeMillis();
            s.msgs.add(m);
            if (s.uid == me.id) s.pidNum++; else s.uidNum++;
            String json = StandInServer.GSON.toJson(st.sessionItem(s));
            push.accept(s.uid, json);
            push.accept(s.pid, json);
            c.msg = "发送成功";
            return Store.msgView(m);
        });
        r("api/news/news_read", c -> {
            User me = c.user();
            Session s = session(c, me);
            if (s.uid == me.id) s.uidNum = 0; else s.pidNum = 0;
            for (Msg m : s.msgs) if (m.uid != me.id) m.yyxxyd = 1;
            return c.ok("已读");
        });
    }
}
