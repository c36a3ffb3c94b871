/*
 * Walks the flower pages for user 1001 after the server grants a balance, five flowers of id 1 and
 * popularity: the list, buying, the received page, taking popularity and the reward record. A
 * second test opens the received page with no numbers, and a third round-trips a FlowerItem
 * through a Parcel.
 */
package com.belvelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.TextView;

import com.belvelor.entity.FlowerItem;
import com.hjq.bar.TitleBar;
import com.talks.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class FlowerPagesTest extends PageTestBase {

    @Test
    public void flowersListBuyAndRewardPagesOpen() {
        server.creditForTest(1001, "88.00"); // paid in before: this call stands for the payment
        server.giveFlowersForTest(1001, 1, 5);
        server.givePopularityForTest(1001, 320); // received before: this call stands for the flowers given
        FlowerListActivity list = open(FlowerListActivity.class, null);
        // Four flower kinds are listed; tapping row 0 opens the buy page, whose title shows that
        // flower's name.
        await(() -> list.getAdapter().getData().size() == 4);
        list.getAdapter().getOnItemClickListener().onItemClick(list.getAdapter(), list.refreshLayout, 0);
        Intent toBuy = shadowOf(list).getNextStartedActivity();
        FlowerBuyActivity buy = Robolectric.buildActivity(FlowerBuyActivity.class, toBuy).setup().get();
        assertEquals("玫瑰", ((TextView) ((TitleBar) buy.findViewById(R.id.title_bar)).getChildAt(0)).getText().toString());

        // Alipay answers unpaid here: the page stays.
        click(buy, R.id.btn_submit);
        await(() -> buy.getString(R.string.pay_failure).equals(ShadowToast.getTextOfLatestToast()));
        // A failed payment leaves the buy page open.
        assertTrue(!buy.isFinishing());
        buy.numberEdit.setText("2");
        click(buy, R.id.btn_buy);
        // Buying 2 through btn_buy finishes the page.
        await(buy::isFinishing);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // The list is reloaded by hand, and row 0's count must go from 5 to 7 after buying 2.
        list.loadData();
        await(() -> list.getAdapter().getData().get(0).getCount() == 7L);

        Bundle numbers = new Bundle();
        // The first of the three numbers, 320, is what the take page shows after tv_number1 is
        // tapped.
        numbers.putStringArrayList("List", new ArrayList<>(Arrays.asList("320", "320", "0")));
        FlowerReceiveActivity received = open(FlowerReceiveActivity.class, numbers);
        click(received, R.id.tv_number1);
        Intent toTake = shadowOf(received).getNextStartedActivity();
        TakePopularityActivity take = Robolectric.buildActivity(TakePopularityActivity.class, toTake).setup().get();
        assertEquals("320", take.popularityView.getText().toString());
        take.numberEdit.setText("100");
        click(take, R.id.btn_take);
        // Taking 100 of 320 must leave 220 on the page.
        await(() -> "220".equals(take.popularityView.getText().toString()));

        FlowerRewardRecordActivity rewards = open(FlowerRewardRecordActivity.class, null);
        // The bar holds title, left and right views in that order; the right one closes these pages.
        ((TitleBar) rewards.findViewById(R.id.title_bar)).getChildAt(2).performClick();
        assertTrue(rewards.isFinishing());
    }

    @Test
    public void receivePageWithoutNumbersStillOpensTheTakePage() {
        server.givePopularityForTest(1001, 320); // received before: this call stands for the flowers given
        FlowerReceiveActivity received = open(FlowerReceiveActivity.class, null);
        // With no "List" extra, tapping tv_value1 must still open the take page, which then shows
        // 320.
        click(received, R.id.tv_value1);
        TakePopularityActivity take = Robolectric.buildActivity(TakePopularityActivity.class, shadowOf(received).getNextStartedActivity()).setup().get();
        await(() -> "320".equals(take.popularityView.getText().toString()));
    }

    @Test
    public void aFlowerKeepsItsCountThroughAParcel() {
        FlowerItem flower = new FlowerItem();
        flower.setId(1);
        flower.setCount(5);
        flower.setName("玫瑰");
        Parcel parcel = Parcel.obtain();
        flower.writeToParcel(parcel, 0);
        // The read position is rewound to 0 after writing; otherwise createFromParcel would start
        // past the written data.
        parcel.setDataPosition(0);
        FlowerItem rebuilt = FlowerItem.CREATOR.createFromParcel(parcel);
        assertEquals(5L, rebuilt.getCount());
        assertEquals("玫瑰", rebuilt.getName());
    }
}
