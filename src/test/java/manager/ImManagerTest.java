/*
 * Checks ImManager from start to finish against a freshly started server. HttpRequester first
 * fetches the long-link data for user 1001, which passes through ListUtil.toUserData before
 * connect. ImManager then connects and receives the push the server sends when a message is posted
 * through api/news/news_send. After logout it reports a disconnect. The listeners are set before
 * connect so the connected event is seen, and the events list therefore holds "connected" first
 * and the pushed JSON second, which is why events.get(1) is parsed.
 */
package manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belvelor.entity.result.SessionListResult;
import com.belvelor.entity.result.UserLinkResult;
import com.belvelor.http.HttpEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.base.AppConfig;
import callback.HttpCallback;
import collection.MapUtils;
import request.HttpRequester;
import server.StandInServer;
import util.JsonUtils;
import util.ListUtil;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImManagerTest {

    /**
     * Polls for up to 10 s, draining the main looper each round so callbacks posted to it run,
     * with a 10 ms sleep for other threads. On timeout it returns quietly and leaves the next
     * assertion or lookup to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void pushedSessionItemReachesListenerAfterConnect() throws Exception {
        StandInServer server = StandInServer.start();
        // Set before the first request and cleared in finally, so later tests don't inherit this
        // server's address.
        System.setProperty("talk.server", server.baseUrl());
        try {
            AppConfig.userToken = "seed-token-1001";
            List<Object> replies = new ArrayList<>();
            HttpRequester requester = new HttpRequester(new HttpCallback() {
                @Override
                public void onRequestSuccess(HttpEnum type, Object result) {
                    replies.add(result);
                }
            });
            requester.request("https://app.example/", "api/user/longlink", MapUtils.createParams(1), UserLinkResult.class, HttpEnum.USER_LINK);
            waitFor(() -> !replies.isEmpty());
            // Runs on the link data before connect; its return value is not used here.
            ListUtil.toUserData(((UserLinkResult) replies.get(0)).getData());

            List<String> events = new ArrayList<>();
            ImManager im = ImManager.getInstance();
            // init runs before the listeners are set and before connect is called.
            im.init();
            im.setConnectionListener(new ImManager.ConnectionListener() {
                @Override
                public void onConnected() {
                    events.add("connected");
                }

                @Override
                public void onDisconnected() {
                    events.add("disconnected");
                }
            });
            im.setMessageListener(new ImManager.MessageListener() {
                @Override
                public void onMessage(String msg) {
                    events.add(msg);
                }
            });
            im.connect();
            waitFor(() -> events.contains("connected"));

            Map<String, Object> params = MapUtils.createParams(2);
            params.put("user_id", 1002);
            params.put("content", "hello");
            requester.request("https://app.example/", "api/news/news_send", params, Object.class, HttpEnum.IM_SESSION_SEND);
            // More than one event means the push arrived after "connected".
            waitFor(() -> events.size() > 1);
            SessionListResult.Data.Item item = JsonUtils.fromJson(events.get(1), SessionListResult.Data.Item.class);
            // The message text sits under content.content1 in the pushed item.
            assertEquals("hello", item.getContent().getContent1());

            im.logout();
            // logout must report through onDisconnected, not just close the connection silently.
            waitFor(() -> events.contains("disconnected"));
            assertTrue(events.contains("disconnected"));
        } finally {
            // Cleared even when an assertion fails, along with stopping the server.
            System.clearProperty("talk.server");
            server.stop();
        }
    }
}
