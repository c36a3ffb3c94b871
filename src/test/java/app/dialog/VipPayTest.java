/*
 * Tests buying VIP from the Me page. openVip hosts MeFragment for a seeded user and taps its
 * visitors button to get a VipDialog with plans loaded. buy accepts the agreement and moves on to
 * PayMoneyDialog with the first plan's price. The paid test gives PayTask.setAnswerForTest an
 * answer, and the @After sets it back to null so no answer carries into the next test. The last
 * test drives VipDialog and PayDialog directly to check that an early tap and a closed dialog
 * confirm nothing.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.talks.R;

import org.junit.After;
import org.junit.Test;

import app.base.AppConfig;
import app.feed.MeFragment;

/** The Me page's VIP purchase: VipDialog, PayMoneyDialog, PayWayDialog, the PayTask stand-in. */
public class VipPayTest extends DialogTestBase {

    @After
    public void unpaid() {
        PayTask.setAnswerForTest(null);
    }

    VipDialog openVip() {
        AppConfig.userToken = "seed-token-1002";
        MeFragment me = MeFragment.newInstance();
        // commitNow adds the fragment at once, so its view exists for the wait that follows.
        fm().beginTransaction().add(android.R.id.content, me).commitNow();
        // The name is filled from the server, so a non-empty name marks that the profile has
        // loaded before the button is tapped.
        await(() -> ((TextView) me.requireView().findViewById(R.id.tv_name)).length() > 0);
        // No VIP time: the visitors button offers the purchase.
        me.requireView().findViewById(R.id.btn_view).performClick();
        VipDialog vip = shown(VipDialog.class);
        await(() -> vip.getAdapter().getData().size() > 0);
        return vip;
    }

    PayMoneyDialog buy(VipDialog vip) {
        click(vip, R.id.btn_action);
        // The first tap is refused with the agreement toast; ticking btn_protocol lets the second
        // tap go through.
        awaitToast("请阅读并同意《用户协议》《隐私政策》");
        click(vip, R.id.btn_protocol);
        click(vip, R.id.btn_action);
        // The purchase closes VipDialog before PayMoneyDialog shows.
        assertNull(shown(VipDialog.class));
        PayMoneyDialog pay = shown(PayMoneyDialog.class);
        // The shown price is ¥ followed by the first plan's money, so the first plan is the
        // default choice.
        assertEquals("¥" + vip.getAdapter().getItem(0).getMoney(), ((TextView) view(pay, R.id.tv_money)).getText().toString());
        return pay;
    }

    @Test
    public void unpaidAlipayShowsTheFailureToast() {
        PayMoneyDialog pay = buy(openVip());
        // Choosing WeChat: not open yet.
        click(pay, R.id.cl_way);
        PayWayDialog way = shown(PayWayDialog.class);
        RecyclerView list = view(way, R.id.rv_list);
        // Rows have holders only after a layout pass, so the holder at position 1 is awaited
        // before it is clicked.
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Picking a way returns to PayMoneyDialog, which is looked up again to read the chosen
        // way's name.
        pay = shown(PayMoneyDialog.class);
        assertEquals("微信", ((TextView) view(pay, R.id.tv_name)).getText().toString());
        click(pay, R.id.btn_action);
        awaitToast("暂未开通");

        click(pay, R.id.cl_way);
        way = shown(PayWayDialog.class);
        RecyclerView list2 = view(way, R.id.rv_list);
        await(() -> list2.findViewHolderForAdapterPosition(0) != null);
        list2.findViewHolderForAdapterPosition(0).itemView.performClick();
        pay = shown(PayMoneyDialog.class);
        assertEquals("支付宝", ((TextView) view(pay, R.id.tv_name)).getText().toString());
        click(pay, R.id.btn_action);
        // With no answer set, the Alipay path ends in the pay_failure toast and PayDialog never
        // appears.
        awaitToast(activity.getString(R.string.pay_failure));
        assertNull(shown(PayDialog.class));
    }

    @Test
    public void paidAlipayAsksPayDialog() {
        PayTask.setAnswerForTest("9000");
        click(buy(openVip()), R.id.btn_action);
        // With an answer set, PayDialog appears after the pay step, and its action button closes
        // it.
        await(() -> shown(PayDialog.class) != null);
        click(shown(PayDialog.class), R.id.btn_action);
        assertNull(shown(PayDialog.class));
    }

    @Test
    public void buyingBeforeThePlansLoadAndClosingThePayDialogConfirmNothing() {
        AppConfig.userToken = "seed-token-1002";
        long[] bought = {0};
        VipDialog vip = VipDialog.newInstance(fm(), new VipDialog.VipListener() {
            @Override
            public void onBuy(long id, String money) {
                bought[0] = id;
            }
        });
        // Runs the pending show at once without idling the looper, so the plans' reply queued
        // there has not been delivered yet.
        fm().executePendingTransactions();
        // The plans' reply waits on the main looper: the list is still empty.
        vip.setAgreed(true);
        vip.requireView().findViewById(R.id.btn_action).performClick();
        // With no plans loaded, the buy tap must not call onBuy, and bought stays 0.
        assertEquals(0, bought[0]);
        await(() -> vip.getAdapter().getData().size() > 0);
        click(vip, R.id.btn_action);
        // Once the plans are loaded, the same tap reports the first plan's id.
        assertEquals(vip.getAdapter().getItem(0).getId(), bought[0]);

        boolean[] confirmed = {false};
        PayDialog.newInstance(fm(), null, new PayDialog.PayListener() {
            @Override
            public void onConfirm() {
                confirmed[0] = true;
            }
        });
        // Closing a PayDialog opened with a null first argument must dismiss it without calling
        // onConfirm.
        click(shown(PayDialog.class), R.id.btn_close);
        assertNull(shown(PayDialog.class));
        assertFalse(confirmed[0]);
    }
}
