/*
 * Tests LoginDialog's SMS login against the server. open installs an ImManager connection listener
 * and a login listener that set the two flags, then shows the dialog. requestCode and enterCode
 * type a number or a code and press the matching button. The first test covers the agreement
 * prompt and its protocol link, the input checks, a wrong code and then the right one, and what a
 * login stores. The second deregisters a seeded account through the API and checks the undo
 * prompt's cancel path and confirm path.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talks.R;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicBoolean;

import app.base.AppConfig;
import manager.ImManager;
import manager.PrefsStore;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class LoginDialogTest extends DialogTestBase {
    /**
     * The callbacks flip these flags, and method references such as loggedIn::get serve as await
     * conditions.
     */
    final AtomicBoolean loggedIn = new AtomicBoolean();
    final AtomicBoolean imConnected = new AtomicBoolean();

    /**
     * Installs both listeners, then returns the shown dialog, or null if it did not show.
     */
    LoginDialog open() {
        ImManager.getInstance().setConnectionListener(new ImManager.ConnectionListener() {
            @Override
            public void onConnected() {
                imConnected.set(true);
            }
        });
        LoginDialog.newInstanceWithListener(fm(), new LoginDialog.LoginListener() {
            @Override
            public void onLoginSuccess() {
                loggedIn.set(true);
            }
        });
        return shown(LoginDialog.class);
    }

    void requestCode(LoginDialog dialog, String mobile) {
        ((EditText) view(dialog, R.id.et_number)).setText(mobile);
        click(dialog, R.id.btn_enter);
        // The code panel is awaited, and it must then echo the number that was typed.
        await(() -> view(dialog, R.id.cl_code).getVisibility() == View.VISIBLE);
        assertEquals(mobile, ((TextView) view(dialog, R.id.tv_code_number)).getText().toString());
    }

    void enterCode(LoginDialog dialog, String code) {
        ((EditText) view(dialog, R.id.et_code_number)).setText(code);
        click(dialog, R.id.btn_login);
    }

    @Test
    public void agreementThenSmsCodeLogsInStoresLinkAndConnectsIm() {
        LoginDialog dialog = open();
        // With the agreement unticked, the enter button opens ProtectDialog instead of requesting
        // a code.
        click(dialog, R.id.btn_enter);
        ProtectDialog protect = shown(ProtectDialog.class);
        assertNotNull("unticked agreement asks ProtectDialog", protect);

        // Its agreement link opens page 27.
        Spanned text = (Spanned) ((TextView) view(protect, R.id.tv_content)).getText();
        // Spans are taken in text order, and the second is clicked directly as a tap on it would
        // be; onClick needs only a view.
        text.getSpans(0, text.length(), ClickableSpan.class)[1].onClick(view(protect, R.id.tv_content));
        ProtocolDialog protocol = shown(ProtocolDialog.class);
        assertEquals(27L, protocol.protocolId);
        await(() -> ((TextView) view(protocol, R.id.tv_title)).length() > 0);
        // Back closes the protocol page, and ProtectDialog stays open for the next click.
        click(protocol, R.id.btn_back);

        // Confirming closes the prompt and sets agreed on the login dialog.
        click(protect, R.id.btn_define);
        assertNull(shown(ProtectDialog.class));
        assertTrue(dialog.agreed);

        click(dialog, R.id.btn_enter);
        awaitToast("请输入手机号");
        ((EditText) view(dialog, R.id.et_number)).setText("1390000");
        click(dialog, R.id.btn_enter);
        awaitToast("请输入完整手机号");

        requestCode(dialog, "13900000077");
        click(dialog, R.id.btn_login);
        awaitToast("请输入验证码");
        // Picks a code that differs from the one issued: if the server's code is 000000, 111111 is
        // sent; otherwise 000000 is sent.
        enterCode(dialog, "000000".equals(server.smsCode("13900000077")) ? "111111" : "000000");
        awaitToast("验证码错误");

        enterCode(dialog, server.smsCode("13900000077"));
        await(loggedIn::get);
        assertNull(shown(LoginDialog.class));
        assertTrue(AppConfig.userId > 0);
        // Token and id must be stored under these keys with the same values as in AppConfig.
        assertEquals(AppConfig.userToken, PrefsStore.getInstance().get("userToken", ""));
        assertEquals(AppConfig.userId, PrefsStore.getInstance().get("userID", 0L));
        assertTrue(AppConfig.sessionToken.startsWith("ws://"));
        await(imConnected::get);
    }

    @Test
    public void deregisteredAccountIsAskedToUndoIt() throws Exception {
        // User 1004 deregisters through the server.
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "api/user/zhuxiao")
                .header("token", "seed-token-1004").post(new FormBody.Builder().build()).build()).execute().close();

        LoginDialog dialog = open();
        // With btn_select clicked first, requestCode's click on enter must reach the code panel
        // without any ProtectDialog.
        click(dialog, R.id.btn_select);
        requestCode(dialog, "13800000004");
        enterCode(dialog, server.smsCode("13800000004"));

        await(() -> shown(RemindDialog.class) != null);
        RemindDialog remind = shown(RemindDialog.class);
        assertEquals("是否撤销注销并登录", ((TextView) view(remind, R.id.tv_content)).getText().toString());
        // The account's id is already in AppConfig while the prompt waits for an answer.
        assertEquals(1004L, AppConfig.userId);
        // Cancel drops the credentials.
        click(remind, R.id.btn_cancel);
        assertEquals("", AppConfig.userToken);
        assertEquals(0L, AppConfig.userId);

        // Back leaves the code panel so the number can be requested again, and a fresh code is
        // read from the server for the second attempt.
        click(dialog, R.id.btn_back);
        requestCode(dialog, "13800000004");
        enterCode(dialog, server.smsCode("13800000004"));
        await(() -> shown(RemindDialog.class) != null);
        // Confirming undoes the deregistration; the login then completes and stores id 1004.
        click(shown(RemindDialog.class), R.id.btn_define);
        awaitToast("已撤销注销");
        await(loggedIn::get);
        assertEquals(1004L, AppConfig.userId);
        assertEquals(1004L, PrefsStore.getInstance().get("userID", 0L));
    }
}
