/*
 * Walks the real-name flow. A RemindDialog is opened with given content and button text, and its
 * confirm callback opens AuthenticationDialog. The form is then submitted empty, with a name only,
 * with a short number, and finally with a full one. Each refusal is matched by its toast and must
 * leave the info panel visible. The accepted submission must swap in the success panel and set the
 * authentication flag both in AppConfig and in PrefsStore.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talks.R;

import org.junit.Test;

import app.base.AppConfig;
import manager.PrefsStore;

public class AuthenticationDialogTest extends DialogTestBase {

    @Test
    public void remindOpensRealNameCheckWhichRefusesEmptyFieldsAndClearsTheGate() {
        // A seeded user's token is set before any dialog opens; DialogTestBase clears it before
        // every test.
        AppConfig.userToken = "seed-token-1002";
        // As BaseActivity.showAuthDialog opens it.
        Bundle bundle = new Bundle();
        bundle.putString("content", "实名认证后，体验完整功能");
        bundle.putString("define", "认证");
        RemindDialog.newInstance(fm(), bundle, new RemindDialog.RemindListener() {
            @Override
            public void onConfirm() {
                AuthenticationDialog.newInstance(fm());
            }
        });
        RemindDialog remind = shown(RemindDialog.class);
        assertEquals("实名认证后，体验完整功能", ((TextView) view(remind, R.id.tv_content)).getText().toString());
        assertEquals("认证", ((TextView) view(remind, R.id.btn_define)).getText().toString());
        // The confirm button carries the define text, and clicking it runs onConfirm, which opens
        // the next dialog.
        click(remind, R.id.btn_define);

        AuthenticationDialog dialog = shown(AuthenticationDialog.class);
        assertNotNull(dialog);
        assertEquals(View.VISIBLE, view(dialog, R.id.cl_info).getVisibility());
        click(dialog, R.id.btn_submit);
        awaitToast("请填写真实姓名");
        ((EditText) view(dialog, R.id.et_name)).setText("  王小明 ");
        click(dialog, R.id.btn_submit);
        awaitToast("请填写身份证号");
        ((EditText) view(dialog, R.id.et_number)).setText("1234");
        click(dialog, R.id.btn_submit);
        // A four-digit number gets the format toast, not the empty one, so length is checked after
        // presence.
        awaitToast("身份证号格式不正确");
        assertEquals(View.VISIBLE, view(dialog, R.id.cl_info).getVisibility());

        ((EditText) view(dialog, R.id.et_number)).setText("11010519900307123X");
        // The success panel is awaited rather than asserted at once, because it only appears once
        // the submission completes.
        click(dialog, R.id.btn_submit);
        await(() -> view(dialog, R.id.cl_success).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(dialog, R.id.cl_info).getVisibility());
        assertTrue(AppConfig.isAuthentication);
        assertEquals(true, PrefsStore.getInstance().get("isAuthentication", false));
    }
}
