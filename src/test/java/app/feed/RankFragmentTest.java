/*
 * Tests RankFragment for label 4: notes are ordered by the author's popularity and paged in steps
 * of 10 up to 25, taps on a row's parts open pages or a dialog, and two likes in flight each land
 * on their own note.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belvelor.entity.NoteItem;
import com.talks.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RankFragmentTest extends FragmentTestBase {

    @Test
    public void ranksNotesByAuthorPopularityAndPagesOn() {
        server.givePopularityForTest(1001, 320); // received before: this call stands for the flowers given
        RankFragment fragment = host(RankFragment.newInstance(4));
        // The first page holds 10; loadMore is then asked to reach 20 and then 25, so the last
        // page holds only 5.
        await(() -> fragment.getAdapter().getData().size() == 10);
        assertEquals(1001, fragment.getAdapter().getItem(0).getUserID()); // the most popular author
        loadMore(fragment.getAdapter(), 20);
        loadMore(fragment.getAdapter(), 25);
        assertEquals(1006, fragment.getAdapter().getItem(24).getUserID()); // no popularity, the oldest note
        tapAll(fragment, 0);
        List<String> opened = new ArrayList<>();
        // Drains every activity the taps started and records its short class name.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) opened.add(i.getComponent().getShortClassName());
        // Exactly four pages must open, one of them the author page, while the comment tap shows a
        // dialog instead.
        assertTrue(opened.toString(), opened.contains(".activity.AuthorActivity") && opened.size() == 4);
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag("CommentListDialog"));
    }

    @Test
    public void twoLikesOnTheirWayEachToggleTheirOwnRow() throws Exception {
        login("13800000003");
        RankFragment fragment = host(RankFragment.newInstance(4));
        await(() -> fragment.getAdapter().getData().size() == 10);
        NoteItem first = fragment.getAdapter().getItem(0), second = fragment.getAdapter().getItem(1);
        boolean firstLiked = first.isLike(), secondLiked = second.isLike();
        View firstRow = row(fragment, 0), secondRow = row(fragment, 1);
        firstRow.findViewById(R.id.btn_like).performClick();
        secondRow.findViewById(R.id.btn_like).performClick();
        // Both flags must flip; a reply applied to the wrong row would leave one unchanged or flip
        // one back.
        await(() -> first.isLike() != firstLiked && second.isLike() != secondLiked);
    }
}
