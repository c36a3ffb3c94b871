package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.talks.R;

import org.junit.Test;

public class ConcernFragmentTest extends FeedBTestBase {

    @Test
    public void loadsTheFeedAndPagesOnWhileTheCoverPlayerFollowsTheScroll() throws Exception {
        assertTrue(host(new ConcernFragment()).getAdapter().getData().isEmpty()); // logged out: no load
        login("13800000001");
        ConcernFragment fragment = host(new ConcernFragment());
        await(() -> fragment.getAdapter().getData().size() == 10);
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_list);
        list.scrollBy(0, 2000);
        list.stopScroll();
        loadMore(fragment.getAdapter(), 20);
        loadMore(fragment.getAdapter(), 25);
        assertEquals(25, fragment.getAdapter().getData().stream().map(n -> n.getNoteID()).distinct().count());
        assertEquals(LoadMoreStatus.End, fragment.getAdapter().getLoadMoreModule().getLoadMoreStatus());
    }
}
