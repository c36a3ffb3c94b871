/*
 * Covers the three VIP lists for user 1001: visitors, the users 1001 visited and viewers of 1001's
 * notes. Each list is checked against its expected count and first entry.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talks.R;

import org.junit.Before;
import org.junit.Test;

/** VIPActivity's tabs: who saw me (type 0), whom I saw (1), who saw my notes (2). */
public class VipListFragmentTest extends FragmentTestBase {

    /** The VIP pages are bought: the test's own call stands for a completed payment. */
    @Before
    public void paidVip() {
        // Runs before each test, because every list here is read as the VIP user 1001.
        server.setVipForTest(1001, 30);
    }

    @Test
    public void whoSawMeAndItsButtonOpensTheVisitor() throws Exception {
        login("13800000001");
        FollowListFragment2 fragment = host(FollowListFragment2.newInstance());
        await(() -> fragment.getAdapter().getData().size() == 3);
        assertEquals(1002, fragment.getAdapter().getItem(0).getId()); // three visits
        row(fragment, 0).findViewById(R.id.btn_view).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The visitor's id travels under the "Long" extra, the same key the author-page tests
        // pass.
        assertEquals(1002, opened.getLongExtra("Long", 0));
    }

    @Test
    public void whomISaw() throws Exception {
        login("13800000001");
        ConcernFragment2 fragment = host(ConcernFragment2.newInstance());
        // Only one user, 1003, is expected in this list.
        await(() -> fragment.getConcernAdapter().getData().size() == 1);
        assertEquals(1003, fragment.getConcernAdapter().getItem(0).getId());
    }

    @Test
    public void whoSawMyNotes() throws Exception {
        login("13800000001");
        VipListFragment fragment = host(VipListFragment.newInstance());
        await(() -> fragment.getAdapter().getData().size() == 5);
        assertEquals(1005, fragment.getAdapter().getItem(0).getId());
        // The first viewer, 1005, carries a total of 3.
        assertEquals(3, fragment.getAdapter().getItem(0).getNum_total());
    }
}
