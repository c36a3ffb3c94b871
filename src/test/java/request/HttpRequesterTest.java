package request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belvelor.entity.UserDataEntity;
import com.belvelor.entity.result.CodeResult;
import com.belvelor.entity.result.LoginResult;
import com.belvelor.entity.result.UserLinkResult;
import com.belvelor.http.HttpEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import app.base.AppConfig;
import callback.HttpCallback;
import collection.MapUtils;
import manager.PrefsStore;
import server.StandInServer;
import util.ListUtil;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpRequesterTest {

    private StandInServer server;
    /**
     * Written by every success callback, so it reflects the most recent successful reply.
     */
    private boolean onMainThread;

    @Before
    public void start() {
        server = StandInServer.start();
        System.setProperty("talk.server", server.baseUrl());
        // Each test starts logged out, since AppConfig.userToken is static and an earlier test may
        // have set it.
        AppConfig.userToken = "";
    }

    @After
    public void stop() {
        System.clearProperty("talk.server");
        server.stop();
    }

    /** The reply, or the HttpEnum tag when it reached onRequestError. */
    private Object call(String path, Map<String, Object> params, Class<?> cls) throws Exception {
        // A one-slot array lets the anonymous callback hand its value out; null means nothing has
        // arrived yet.
        Object[] got = new Object[1];
        HttpRequester requester = new HttpRequester(new HttpCallback() {
            @Override
            public void onRequestSuccess(HttpEnum type, Object result) {
                // Records whether delivery happened on the main looper, which the test later
                // asserts.
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                got[0] = result;
            }

            @Override
            public void onRequestError(HttpEnum type) {
                // On error the HttpEnum tag itself is returned, so a caller that casts to a result
                // class gets a ClassCastException rather than a null.
                got[0] = type;
            }
        });
        // Every call uses the same DATA tag, so only the reply class tells the calls apart.
        requester.request("https://app.example/", path, params, cls, HttpEnum.DATA);
        // Waits up to 10 s; on timeout got[0] is still null and is returned as null.
        for (long end = System.currentTimeMillis() + 10000; got[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return got[0];
    }

    private LoginResult login(String mobile, String code) throws Exception {
        Map<String, Object> params = MapUtils.createParams(2);
        params.put("mobile", mobile);
        params.put("code", code);
        return (LoginResult) call("api/login/mobileLogin", params, LoginResult.class);
    }

    private String smsLogin(String mobile) throws Exception {
        Map<String, Object> params = MapUtils.createParams(2);
        params.put("mobile", mobile);
        params.put("event", "mobilelogin");
        CodeResult sms = (CodeResult) call("api/login/sendsms", params, CodeResult.class);
        // 200 is the success code checked in these replies.
        assertEquals(200, sms.getCode());
        assertNotNull(sms.getData());
        // The code is read back from the server by number, not taken from the SMS reply.
        LoginResult result = login(mobile, server.smsCode(mobile));
        assertEquals(200, result.getCode());
        // The user id arrives as a string and is parsed; a non-numeric value throws
        // NumberFormatException.
        AppConfig.userId = Long.parseLong(result.getData().getUser_id());
        AppConfig.userToken = result.getData().getLogin_token();
        return AppConfig.userToken;
    }

    @Test
    public void smsLoginGivesTokenStoredAsLoginDialogDoes() throws Exception {
        String token = smsLogin("13912345678");
        // onMainThread here reflects the login reply, the last success before this line.
        assertTrue(onMainThread);
        UserLinkResult link = (UserLinkResult) call("api/user/longlink", MapUtils.createParams(1), UserLinkResult.class);
        assertEquals(200, link.getCode());
        UserDataEntity entity = ListUtil.toUserData(link.getData());
        AppConfig.sessionToken = entity.getSessionToken();
        // Initialised with the application before any put or get.
        PrefsStore.getInstance().init(RuntimeEnvironment.getApplication());
        PrefsStore.getInstance().put("userID", AppConfig.userId);
        PrefsStore.getInstance().put("userToken", AppConfig.userToken);
        PrefsStore.getInstance().put("sessionToken", AppConfig.sessionToken);

        // Each get passes a default of the stored type, so userID comes back as a Long and can be
        // compared with AppConfig.userId.
        assertEquals(token, PrefsStore.getInstance().get("userToken", AppConfig.defaultUserToken));
        assertEquals(AppConfig.userId, PrefsStore.getInstance().get("userID", 0L));
        assertTrue(((String) PrefsStore.getInstance().get("sessionToken", "")).startsWith("ws://"));
    }
}
