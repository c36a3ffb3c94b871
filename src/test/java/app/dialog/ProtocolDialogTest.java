/*
 * Opens ProtocolDialog once for each page id and checks the title it loads. page waits for the
 * content before reading the title, then closes the dialog and asserts it is gone. That way the
 * next call finds only the new dialog under the shared tag.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.widget.TextView;

import com.talks.R;

import org.junit.Test;

public class ProtocolDialogTest extends DialogTestBase {

    String page(long id) {
        // As BaseActivity.openDetailPage opens it (WalletActivity: 35).
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        ProtocolDialog.newInstance(fm(), bundle);
        ProtocolDialog dialog = shown(ProtocolDialog.class);
        // The content is filled in after the show, so a non-empty length marks that the page has
        // loaded.
        await(() -> ((TextView) view(dialog, R.id.tv_content)).length() > 0);
        String title = ((TextView) view(dialog, R.id.tv_title)).getText().toString();
        click(dialog, R.id.btn_back);
        assertNull(shown(ProtocolDialog.class));
        return title;
    }

    @Test
    public void showsEachPageByItsId() {
        // Each id maps to its own page title, and the two calls run one after the other in the
        // same activity.
        assertEquals("隐私政策", page(31));
        assertEquals("钱包服务协议", page(35));
    }
}
