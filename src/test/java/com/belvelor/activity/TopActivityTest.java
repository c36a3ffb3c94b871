/*
 * Opens the ranking page on board 4 and checks three things. The board index reaches RankFragment,
 * the title is entry 4 of top_titles, and, after user 1001 is given a popularity of 320, that
 * user's note heads the list.
 */
package com.belvelor.activity;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.talks.R;

import org.junit.Test;

import app.feed.RankFragment;

public class TopActivityTest extends PageTestBase {

    @Test
    public void rankingOpensOnItsBoard() {
        Bundle extras = new Bundle();
        extras.putInt("Int", 4);
        server.givePopularityForTest(1001, 320); // received before: this call stands for the flowers given
        TopActivity page = open(TopActivity.class, extras);
        RankFragment board = (RankFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertEquals(4, board.category);
        assertEquals(page.getResources().getStringArray(R.array.top_titles)[4],
                ((TextView) ((TitleBar) page.findViewById(R.id.title_bar)).getChildAt(0)).getText().toString());
        // Board 4 ranks notes by their author's popularity: 1001 (320) first.
        await(() -> !board.getAdapter().getData().isEmpty());
        // Only the author id of the top row is compared; the rows after it are not checked.
        assertEquals(1001L, board.getAdapter().getData().get(0).getUserID());
    }
}
