/*
 * Stand-in for the app's server, which is not to be had here: serves the paths below on 127.0.0.1
 * from in-memory state (Store, seeded from /server/seed.json) and pushes IM session items over a
 * WebSocket. The seed's images and video are the plain placeholders of /server/media, served at
 * /media/NAME. Plain Java, no Android classes.
 *
 * Params: URL query + POST form body, merged. Login token: HTTP header `token`. Reply: HTTP 200
 * {"code":200,"msg":..,"data":..}; code 401 login needed, 400 bad request, 403 not allowed;
 * unknown path: HTTP 404 {"code":404}. Paged data {current_page, last_page, per_page:10, total,
 * data:[..]}, page from 1. [L] needs login; (l) uses the caller if logged in.
 *
 * | path | params | data (result class) |
 * |---|---|---|
 * | api/login/sendsms | mobile, event | the mobile (CodeResult); the code goes to System.out |
 * | api/login/mobileLogin | mobile, code | {login_token, user_id, zhuxiaotime} (LoginResult); new user on first login |
 * | api/login/wxappLogin [L] | code | - ; binds the WeChat code |
 * | api/user/longlink [L] | - | {url ws://127.0.0.1:WS/im?token=T, smrz, shouchangnum (liked notes), yujiannum (visitors), zhongjidongtiao (own notes)} |
 * | api/user/zhuxiao, api/user/quxiaozhuxiao [L] | - | - ; deregister (ends tokens) / undo |
 * | api/index/page | id (27, 31, 35) | {title, detail} (ProtocolResult) |
 * | api/index/GetUser | user_id (l), or none [L] = self | {userinfo} (UserInfoResult); logs a profile visit |
 * | api/user/editinfo [L] | nickname, avatar, dec, sex, shengri, xueli, shouru, city, province, longitude, latitude, is_see_fans, is_see_follow (1 hides) | {userinfo} |
 * | api/user/shimingrenzhen [L] | name, shenfenzhen (18 chars) | - ; smrz=1 |
 * | api/index/getGoodslist (l) | page + id (one note; logs a view) / hot_type=1 / tags_ids=a,b / to_id+xz (0 by, 1 liked by) | NoteResult page, newest first |
 * | api/index/tongcheng, tongcheng_zuire, tongcheng_fujin (l) | city (default: caller's), lon, lat (fujin; none or 0: the caller's), page | NoteResult page: newest / hottest / nearest |
 * | api/index/bangdan (l) | city, xz (0 most commented in city, 1/2/3 hottest of 1h/24h/7d, 4 by author popularity), page | NoteResult page |
 * | api/user/likeGoods [L] | id (note) | true (LikeResult); toggles the like |
 * | api/user/addGoods [L] | content, images=url,url, video, tags_ids, city, province, wz_name, lon, lat | new note id |
 * | api/common/upload [L] | a multipart file part, or the raw body | its URL (DataResult), served at /uploads/NAME |
 * | api/index/goodsCommentList (l) | id (note), page | CommentResult page: comments with child replies |
 * | api/index/goodsCommentList2 (l) | pid (comment), page | CommentResult page: its replies |
 * | api/user/addGoodsComment [L] | goods_id, content, pid (0 or comment), to_name, vid | comment id |
 * | api/index/city (l) | city | {city, list{A:[{name}],..}, remen} (CityListResult) |
 * | api/index/fansList, followList | user_id (or none [L]), page | UserListResult page {id, avatar, nickname, dec} |
 * | api/yujian/index [L] | type (0 my visitors, 1 whom I visited, 2 my notes' viewers), page | {count{count0..2}, list page {id, avatar, nickname, num_total}} (VIPListResult) |
 * | api/yujian/config | - | [{id, title, time ("30天"), money, content}] (VIPResult) |
 * | api/yujian/order_pay_alipay_app [L] | xz (plan), daifu | order string (DataResult) |
 * | api/xianhua/pay [L] | xid, num | order string (DataResult): flowers |
 * | api/user/money [L] | - | balance "0.00" (DataResult) |
 * | api/user/recharge, api/user/take [L] | money | recharge: an order string for the payment stand-in; take: the new balance (DataResult) |
 * | api/user/popularity [L] | - | {id, bili, dsrqz, dsrmb, zuiditixian, rqzimage, rqzsm, txed} (TakePopularityResult) |
 * | api/user/takePopularity [L] | num | new balance; popularity into money |
 * | api/xianhua/xianhua_ck2 (l) | - | [{id, name, price, popularity, photoURL, count (owned)}] (FlowerListResult) |
 * | api/xianhua/buy [L] | xid, num | - ; paid from the balance |
 * | api/xianhua/zs_xianhua [L] | mid (user), xid, num | - ; gives owned flowers, adds popularity |
 * | api/news/news_list [L] | page | SessionListResult page, latest first |
 * | api/user/sqshkefu [L] | - | session id with customer service (SessionCreateResult) |
 * | api/news/news_msg [L] | id (session) or user_id (find/create), last_id | SessionMsgResult data |
 * | api/news/news_send [L] | id or user_id, content, xiangche=url,url, yyxx, miao | the message (SessionMsgSendResult); pushes |
 * | api/news/news_read [L] | id | - ; caller's unread there = 0 |
 *
 * IM: ws://127.0.0.1:WS/im?token=T. A message sent to a session pushes one text frame, the session
 * item (SessionListResult.Data.Item), to each connected participant.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Handlers handlers;
    private final Im im = new Im();
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final HttpServer http;

    private StandInServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        handlers = new Handlers(baseUrl());
        im.start();
        if (!im.started.await(10, TimeUnit.SECONDS) || im.failure != null)
            throw new IllegalStateException("WebSocket server did not start", im.failure);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
        handlers.wsUrl = "ws://127.0.0.1:" + im.getPort() + "/im";
        handlers.push = im::push;
    }

    /** Starts on free ports of 127.0.0.1. */
    public static StandInServer start() { return start(0); }

    /** Starts HTTP on the given port (0: a free one); the WebSocket always takes a free port. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    /** The last code "sent" to this mobile by api/login/sendsms, or null. */
    public String smsCode(String mobile) {
        synchronized (handlers) { return handlers.st.smsCodes.get(mobile); }
    }

    /** For a test's own call only: money in that user's wallet, as if paid in (no payment completes here). */
    public void creditForTest(long userId, String money) {
        synchronized (handlers) { handlers.st.users.get(userId).money = new java.math.BigDecimal(money); }
    }

    /** For a test's own call only: flowers in that user's hand, as if bought. */
    public void giveFlowersForTest(long userId, long flowerId, long num) {
        synchronized (handlers) { handlers.st.users.get(userId).flowers.put(flowerId, num); }
    }

    /** For a test's own call only: popularity that user has received, as if given flowers. */
    public void givePopularityForTest(long userId, long popularity) {
        synchronized (handlers) { handlers.st.users.get(userId).popularity = popularity; }
    }

    /** For a test's own call only: that user has paid for VIP (no payment completes here). */
    public void setVipForTest(long userId, int days) {
        synchronized (handlers) { handlers.st.users.get(userId).vipUntil = System.currentTimeMillis() / 1000 + days * 86400L; }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try { im.stop(1000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server: " + s.baseUrl() + "  (IM " + s.handlers.wsUrl + ")");
    }

    // ---------------------------------------------------------------- HTTP
    private void serve(HttpExchange ex) {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (path.startsWith("uploads/") || path.startsWith("media/")) {
                byte[] b;
                if (path.startsWith("media/")) {
                    try (InputStream in = StandInServer.class.getResourceAsStream("/server/" + path)) { b = in == null ? null : in.readAllBytes(); }
                } else synchronized (handlers) { b = handlers.uploads.get(path.substring(8)); }
                ex.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length);
                if (b != null) ex.getResponseBody().write(b);
                return;
            }
            Map<String, String> p = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes(), file = null;
            String type = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("");
            if (type.startsWith("multipart/form-data")) file = multipart(body, type, p);
            else if (type.isEmpty() || type.contains("x-www-form-urlencoded") || type.startsWith("text/"))
                form(new String(body, StandardCharsets.UTF_8), p);
            else file = body;                                   // a raw upload (image/*, octet-stream)
            Map<String, Object> reply;
            int status = 200;
            try {
                reply = handlers.handle(path, p, ex.getRequestHeaders().getFirst("token"), file);
                if (reply == null) { status = 404; reply = Store.map("code", 404, "msg", "没有这个接口: " + path); }
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                reply = Store.map("code", 500, "msg", "服务器错误: " + e);
            }
            System.out.println("[http] " + ex.getRequestMethod() + " " + path + " -> " + reply.get("code") + " " + reply.get("msg"));
            byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Puts the text parts into p and answers the (last) file part's bytes, or null. */
    static byte[] multipart(byte[] body, String contentType, Map<String, String> p) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!bm.find()) return null;
        String boundary = "--" + bm.group(1), s = new String(body, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (int i = s.indexOf(boundary); i >= 0 && !s.startsWith("--", i + boundary.length()); ) {
            int head = s.indexOf("\r\n\r\n", i), end = head < 0 ? -1 : s.indexOf("\r\n" + boundary, head + 4);
            if (end < 0) break;
            String headers = s.substring(i, head);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            if (headers.contains("filename=")) file = Arrays.copyOfRange(body, head + 4, end);
            else if (name.find()) p.put(name.group(1), new String(body, head + 4, end - head - 4, StandardCharsets.UTF_8));
            i = end + 2;
        }
        return file;
    }

    // ---------------------------------------------------------------- IM WebSocket
    private final class Im extends WebSocketServer {
        final Map<WebSocket, Long> users = new ConcurrentHashMap<>();
        final CountDownLatch started = new CountDownLatch(1);
        volatile Exception failure;

        Im() {
            super(new InetSocketAddress("127.0.0.1", 0));
            setReuseAddr(true);
        }

        @Override public void onOpen(WebSocket conn, ClientHandshake hs) {
            URI uri = URI.create(hs.getResourceDescriptor());
            Map<String, String> q = new HashMap<>();
            form(uri.getRawQuery(), q);
            Store.User u;
            synchronized (handlers) { u = "/im".equals(uri.getPath()) ? handlers.userOf(q.get("token")) : null; }
            if (u == null) { conn.close(CloseFrame.POLICY_VALIDATION, "invalid token"); return; }
            users.put(conn, u.id);
            System.out.println("[im] user " + u.id + " connected");
        }

        @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            Long id = users.remove(conn);
            if (id != null) System.out.println("[im] user " + id + " disconnected");
        }

        @Override public void onMessage(WebSocket conn, String message) {
            if ("ping".equals(message)) conn.send("pong");
        }

        @Override public void onError(WebSocket conn, Exception e) {
            if (conn == null) { failure = e; started.countDown(); }
            else System.out.println("[im] " + e);
        }

        @Override public void onStart() { started.countDown(); }

        void push(long userId, String json) {
            users.forEach((c, id) -> { if (id == userId && c.isOpen()) c.send(json); });
        }
    }
}
