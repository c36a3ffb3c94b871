/*
 * Checks NoteListFragment2 for label 4 against the test server. Every listed note must carry that
 * label, and a like reply must land on the row that sent it even when another row was tapped in
 * the meantime.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belvelor.entity.NoteItem;
import com.talks.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NoteListFragment2Test extends FragmentTestBase {

    @Test
    public void showsTheTagsNotesAndALikeTogglesItsRow() throws Exception {
        login("13800000002");
        NoteListFragment2 fragment = host(NoteListFragment2.newInstance(4));
        // Label 4 has eight notes, each expected to list a label with id 4.
        await(() -> fragment.getAdapter().getData().size() == 8);
        for (NoteItem item : fragment.getAdapter().getData())
            assertTrue(item.getLabelList().stream().anyMatch(label -> label.getId() == 4));
        NoteItem item = fragment.getAdapter().getItem(1), other = fragment.getAdapter().getItem(2);
        boolean liked = item.isLike(), otherLiked = other.isLike();
        long likes = item.getLikeCount();
        // Both rows are taken before any click, while they are still bound to items 1 and 2.
        View likedRow = row(fragment, 1), otherRow = row(fragment, 2);
        // Another row's avatar is tapped before the like's reply: the liked row still takes it.
        likedRow.findViewById(R.id.btn_like).performClick();
        otherRow.findViewById(R.id.iv_avatar).performClick();
        await(() -> item.isLike() != liked);
        assertEquals(liked ? likes - 1 : likes + 1, item.getLikeCount());
        assertEquals(otherLiked, other.isLike());
        // The toast text depends on which way the like toggled.
        assertEquals(liked ? "已取消点赞" : "点赞成功", ShadowToast.getTextOfLatestToast());
    }
}
