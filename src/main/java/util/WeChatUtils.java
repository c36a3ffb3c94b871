/*
 * Creates a WeChat open SDK client registered with APP_ID, and uses it to send an authorization
 * request for a login code.
 */
package util;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat open SDK calls. The app id is a placeholder: the real one is issued by WeChat.
 */
public class WeChatUtils {

    public static final String APP_ID = "wx0000000000000000";

    public static IWXAPI createWXAPI(Context context) {
        // The true argument asks the SDK to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        // Registration happens on every call, so each new client is registered before it is used.
        api.registerApp(APP_ID);
        return api;
    }

    /**
     * Asks WeChat for a login code; the answer reaches wxapi.WXEntryActivity. The state travels
     * with the request and comes back unchanged.
     */
    public static boolean sendLoginRequest(Context context, String state) {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for access to the user's profile information.
        req.scope = "snsapi_userinfo";
        req.state = state;
        // The result tells only whether the request was handed to WeChat, not whether the user
        // logged in.
        return createWXAPI(context).sendReq(req);
    }
}
