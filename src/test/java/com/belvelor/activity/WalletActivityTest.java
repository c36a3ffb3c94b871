/*
 * Drives the wallet page through its money pages. A balance of 88.00 is credited on the server and
 * shown, and the take page is started with that balance. A cancelled take changes nothing, and a
 * take of 8 makes the wallet show 80.00. A recharge that the payment reply marks unpaid shows the
 * failure toast and keeps the page open. payIn hands a started page's result back to the wallet
 * through the shadow's receiveResult, as the system would. The second test picks the second way in
 * PayWayDialog and checks that submitting only shows a not-yet-open toast.
 */
package com.belvelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talks.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.dialog.PayWayDialog;

public class WalletActivityTest extends PageTestBase {

    /** Opens the page the button starts, fills et_money, submits, and hands its result back. */
    static void payIn(WalletActivity wallet, int button, Class<? extends Activity> page, String money) {
        // The button starts its page for a result, so the intent is read from
        // getNextStartedActivityForResult.
        click(wallet, button);
        Intent intent = shadowOf(wallet).getNextStartedActivityForResult().intent;
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // The page is built from that exact intent, so it sees the extras the wallet sent.
        Activity opened = Robolectric.buildActivity(page, intent).setup().get();
        ((EditText) opened.findViewById(R.id.et_money)).setText(money);
        click(opened, R.id.btn_submit);
        await(opened::isFinishing);
        // The same intent goes back so the wallet can match the result to its request; the code is
        // whatever the page set, and no data is attached.
        shadowOf(wallet).receiveResult(intent, shadowOf(opened).getResultCode(), null);
    }

    @Test
    public void walletReloadsAfterTakeAndRecharge() {
        server.creditForTest(1001, "88.00"); // paid in before: this call stands for the payment
        WalletActivity wallet = open(WalletActivity.class, null);
        await(() -> "88.00".equals(wallet.moneyView.getText().toString()));

        click(wallet, R.id.btn_take);
        Intent take = shadowOf(wallet).getNextStartedActivityForResult().intent;
        // The take page receives the current balance as its "String" extra.
        assertEquals("88.00", take.getStringExtra("String"));
        // A cancelled result comes first, so the balance wait below still starts from 88.00.
        shadowOf(wallet).receiveResult(take, Activity.RESULT_CANCELED, null);

        payIn(wallet, R.id.btn_take, TakeActivity.class, "8");
        // 88.00 − 8 = 80.00 shows that the wallet reloaded the balance after the take page's
        // result.
        await(() -> "80.00".equals(wallet.moneyView.getText().toString()));
        // The payment stand-in answers unpaid: the recharge page stays and the balance too.
        click(wallet, R.id.btn_recharge);
        Intent recharge = shadowOf(wallet).getNextStartedActivityForResult().intent;
        Activity page = Robolectric.buildActivity(RechargeActivity.class, recharge).setup().get();
        ((EditText) page.findViewById(R.id.et_money)).setText("20.5");
        click(page, R.id.btn_submit);
        // The text is compared with the pay_failure resource, so the check follows the app's
        // strings.
        await(() -> page.getString(R.string.pay_failure).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        // performClick returns true only when a click listener is set, so this checks that the
        // protocol link responds.
        assertTrue(wallet.findViewById(R.id.tv_protocol).performClick());
    }

    @Test
    public void rechargeByWeChatIsNotOpenYet() {
        RechargeActivity page = open(RechargeActivity.class, null);
        click(page, R.id.tv_way);
        PayWayDialog ways = (PayWayDialog) page.getSupportFragmentManager().findFragmentByTag(PayWayDialog.class.getSimpleName());
        RecyclerView list = ways.requireView().findViewById(R.id.rv_list);
        // Rows bind only after layout; index 1 is the second payment way in the list.
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("微信", page.wayView.getText().toString());
        // An amount is filled in so that submitting is not stopped by an empty field.
        page.moneyEdit.setText("20");
        click(page, R.id.btn_submit);
        assertEquals("暂未开通", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }
}
