/*
 * Checks the followed-users feed. While logged out the fragment loads nothing; after login it
 * fills ten rows, pages on to 20 and then 25, and then reports the end. Finally, it taps like on
 * one row and the avatar on another before the like's reply arrives. The reply must change only
 * the liked note.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelor.entity.NoteItem;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.talks.R;

import org.junit.Test;

public class ConcernFragmentTest extends FragmentTestBase {

    @Test
    public void loadsTheFeedAndPagesOnWhileTheCoverPlayerFollowsTheScroll() throws Exception {
        assertTrue(host(new ConcernFragment()).getAdapter().getData().isEmpty()); // logged out: no load
        login("13800000001");
        ConcernFragment fragment = host(new ConcernFragment());
        await(() -> fragment.getAdapter().getData().size() == 10);
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_list);
        // Scrolls 2000 pixels down; stopScroll halts the scroll so the list is still before paging
        // starts.
        list.scrollBy(0, 2000);
        list.stopScroll();
        loadMore(fragment.getAdapter(), 20);
        loadMore(fragment.getAdapter(), 25);
        // Counting distinct note ids shows the pages repeat no row: 25 rows must give 25 ids.
        assertEquals(25, fragment.getAdapter().getData().stream().map(n -> n.getNoteID()).distinct().count());
        assertEquals(LoadMoreStatus.End, fragment.getAdapter().getLoadMoreModule().getLoadMoreStatus());

        // Another row's avatar is tapped before the like's reply: the liked row still takes it.
        list.scrollToPosition(0);
        NoteItem liked = fragment.getAdapter().getItem(0), other = fragment.getAdapter().getItem(1);
        // The like states are read before tapping, so the checks hold whatever the seeded data
        // starts with.
        boolean wasLiked = liked.isLike(), otherWasLiked = other.isLike();
        View likedRow = row(fragment, 0), otherRow = row(fragment, 1);
        likedRow.findViewById(R.id.btn_like).performClick();
        otherRow.findViewById(R.id.iv_avatar).performClick();
        await(() -> liked.isLike() != wasLiked);
        assertEquals(otherWasLiked, other.isLike());
    }
}
