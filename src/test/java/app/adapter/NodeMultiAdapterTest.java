/*
 * Robolectric tests of NodeMultiAdapter's expanding comment tree. setUp creates an activity, a
 * RecyclerView and the adapter, then loads two comment groups: group 9 with two replies and group
 * 10 with none. The text helper creates and binds a holder directly, so no layout pass is needed.
 * The tests check item counts, view types and footer labels before expanding, after expanding and
 * after collapsing again. The view types seen are 1 for a group, 2 for a reply and 3 for a footer.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvelor.entity.node.ChildNode;
import com.belvelor.entity.node.FooterNode;
import com.belvelor.entity.node.GroupNode;
import com.talks.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NodeMultiAdapterTest {

    private NodeMultiAdapter adapter;
    private RecyclerView list;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new NodeMultiAdapter();
        list.setAdapter(adapter);
        List<BaseNode> replies = new ArrayList<>(Arrays.asList(
                new ChildNode(null, "b", "reply 1", "1m", 0, false),
                new ChildNode(null, "c", "reply 2", "2m", 3, true)));
        // Groups start collapsed, so their replies are not in the flat list yet.
        adapter.setList(Arrays.asList(new GroupNode(9, null, "a", "comment", "3m", 1, false, replies),
                new GroupNode(10, null, "d", "no replies", "4m", 0, false, new ArrayList<>())));
    }

    private String text(int position, int id) {
        // The view type for the position picks the layout, and binding fills it from the item at
        // that position.
        BaseViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.getView(id)).getText().toString();
    }

    @Test
    public void aCollapsedCommentShowsOnlyItsFooter() {
        // Three rows: group 9, its footer and group 10; the group with no replies gets no footer.
        assertEquals(3, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(3, adapter.getItemViewType(1));
        assertEquals(1, adapter.getItemViewType(2));
        assertEquals("comment", text(0, R.id.tv_content));
        // A collapsed footer shows the expand label.
        assertEquals("展开更多回复", text(1, R.id.tv_title));
    }

    @Test
    public void theFooterExpandsAndCollapsesTheReplies() {
        FooterNode footer = (FooterNode) adapter.getItem(1);
        // The footer's flag is set before expandOrCollapse, so it shows the collapse label once
        // the replies are added.
        footer.setExpanded(true);
        adapter.expandOrCollapse(adapter.getItemPosition(adapter.getItem(0)));
        // Five rows: group 9, its two replies, its footer and group 10.
        assertEquals(5, adapter.getItemCount());
        assertEquals(2, adapter.getItemViewType(1));
        assertEquals("reply 2", text(2, R.id.tv_content));
        // The like count is shown as text, here 3.
        assertEquals("3", text(2, R.id.tv_like));
        assertTrue(adapter.getItem(3) instanceof FooterNode);
        // The footer moves below the replies and now shows the collapse label.
        assertEquals("收起", text(3, R.id.tv_title));

        footer.setExpanded(false);
        // Group 9 stays at position 0, so its position can be used directly.
        adapter.expandOrCollapse(0);
        // Collapsing removes the two replies and returns to three rows with the expand label.
        assertEquals(3, adapter.getItemCount());
        assertEquals("展开更多回复", text(1, R.id.tv_title));
    }
}
