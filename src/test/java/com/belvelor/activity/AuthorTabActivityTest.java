/*
 * openFirstRow is shared by both tests: it waits for the pager's fragment for the given tab and
 * for its list to show the expected number of rows, taps row 0 or a button in it, and returns the
 * intent that tap started. The first test uses it on the author tab page and the VIP page; the
 * second uses it after the tab page is recreated.
 */
package com.belvelor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talks.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AuthorTabActivityTest extends PageTestBase {

    /** The list of the pager's shown tab, once it holds rows; its first row (or its button) is tapped. */
    static Intent openFirstRow(FragmentActivity page, int tab, int rows, int button) {
        ViewPager2 pager = page.findViewById(R.id.view_pager);
        // The page must already be on the requested tab, because this helper never moves the
        // pager.
        assertEquals(tab, pager.getCurrentItem());
        await(() -> page.getSupportFragmentManager().findFragmentByTag("f" + tab) != null);
        Fragment shown = page.getSupportFragmentManager().findFragmentByTag("f" + tab);
        RecyclerView list = shown.requireView().findViewById(R.id.rv_list);
        // Also waits for row 0 to be laid out, since a click needs its bound view.
        await(() -> rows(list) == rows && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        (button == 0 ? row : row.findViewById(button)).performClick();
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void fansAndVisitorTabsListAndOpenAuthors() {
        Bundle extras = new Bundle();
        // Int 1 selects tab index 1, which is where openFirstRow expects the pager to be.
        extras.putInt("Int", 1);
        extras.putLong("Long", 1001);
        extras.putString("String", "林小满");
        Intent opened = openFirstRow(open(AuthorTabActivity.class, extras), 1, 3, 0);
        assertEquals(AuthorActivity.class.getName(), opened.getComponent().getClassName());

        server.setVipForTest(1001, 30); // the VIP pages are bought: this call stands for the payment
        opened = openFirstRow(open(VIPActivity.class, null), 0, 3, R.id.btn_view);
        assertEquals(AuthorActivity.class.getName(), opened.getComponent().getClassName());
        // The visitor button opens the author page of 1002.
        assertEquals(1002L, opened.getLongExtra("Long", 0));
    }

    @Test
    public void recreatedTabsStillListTheSameUsersFollows() {
        // Only the user id is passed, so the page opens on tab 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorTabActivity.class).putExtra("Long", 1001L);
        ActivityController<AuthorTabActivity> page = Robolectric.buildActivity(AuthorTabActivity.class, intent).setup();
        // recreate() destroys and rebuilds the activity from saved state, and the rebuilt tab must
        // still list user 1001's two rows.
        page.recreate();
        Intent opened = openFirstRow(page.get(), 0, 2, 0);
        assertEquals(AuthorActivity.class.getName(), opened.getComponent().getClassName());
    }
}
