/*
 * Hosts CityNoteFragment in a bare FragmentActivity and picks the first city under letter B in the
 * city list. It checks that the pick finishes the list page with that city and that the feed then
 * shows it, going from nine notes to eight.
 */
package com.belvelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talks.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.feed.CityNoteFragment;

public class CityListActivityTest extends PageTestBase {

    @Test
    public void chosenCityReloadsTheCityFeed() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CityNoteFragment feed = new CityNoteFragment();
        // commitNow adds the fragment synchronously, so its views exist before the wait.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        await(() -> feed.getNoteAdapter().getData().size() == 9);

        feed.switchCityText.performClick();
        Intent toList = shadowOf(host).getNextStartedActivityForResult().intent;
        CityListActivity page = Robolectric.buildActivity(CityListActivity.class, toList).setup().get();
        RecyclerView groups = page.findViewById(R.id.rv_list);
        await(() -> rows(groups) > 1);
        // Walks the adapter's groups until the one titled B.
        int b = 0;
        while (!"B".equals(page.adapter.getItem(b).getTitle())) {
            b++;
        }
        int row = b;
        await(() -> groups.findViewHolderForAdapterPosition(row) != null);
        // Each group row holds its own nested city list, which reuses the id rv_list, so it is
        // looked up inside the row.
        RecyclerView cities = groups.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rv_list);
        await(() -> cities.findViewHolderForAdapterPosition(0) != null);
        cities.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a city finishes the page with RESULT_OK and the city name under the "String"
        // extra.
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent chosen = shadowOf(page).getResultIntent();
        assertEquals("北京", chosen.getStringExtra("String"));

        // The result is handed back by hand, because the host's started activity never runs on its
        // own.
        shadowOf(host).receiveResult(toList, Activity.RESULT_OK, chosen);
        await(() -> "北京".equals(feed.switchCityText.getText().toString()) && feed.getNoteAdapter().getData().size() == 8);
    }
}
