/*
 * Drives the comment dialogs against the server's seeded data. The note's comment list expands and
 * collapses replies when rows are tapped. The single-comment dialog lists replies and posts a new
 * one. A comment with replies is sent through a Parcel and rebuilt. The bare input dialog reports
 * what was sent. clickRow is shared with other tests in this package.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelor.entity.CommentGroupItem;
import com.belvelor.entity.node.ChildNode;
import com.belvelor.entity.node.FooterNode;
import com.belvelor.entity.node.GroupNode;
import com.talks.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.base.AppConfig;

public class CommentDialogsTest extends DialogTestBase {

    /**
     * findViewHolderForAdapterPosition stays null until the row has been laid out after the
     * scroll, so the holder is awaited before the click. Idling afterwards runs whatever the click
     * posted.
     */
    static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void noteCommentsWithRepliesExpandAndCollapse() {
        // As the note lists open it: the note id under "id".
        Bundle bundle = new Bundle();
        bundle.putLong("id", 1L);
        CommentListDialog.newInstance(fm(), bundle);
        CommentListDialog dialog = shown(CommentListDialog.class);
        // The comments load after the dialog shows, so rows are counted only once data has
        // arrived.
        await(() -> dialog.getAdapter().getData().size() > 0);
        assertEquals(activity.getString(R.string.comment_value, 2), ((TextView) view(dialog, R.id.tv_count)).getText().toString());
        // Two collapsed comments, each with the footer of its reply.
        assertEquals(4, dialog.getAdapter().getData().size());
        assertTrue(dialog.getAdapter().getData().get(1) instanceof FooterNode);

        RecyclerView list = view(dialog, R.id.rv_list);
        // Tapping the footer at index 1 expands comment 0. Its one reply is inserted at index 1,
        // so the size goes from 4 to 5.
        clickRow(list, 1);
        assertEquals(5, dialog.getAdapter().getData().size());
        ChildNode reply = (ChildNode) dialog.getAdapter().getData().get(1);
        assertEquals("来呀，带你骑车", reply.getContent());
        assertTrue(((GroupNode) dialog.getAdapter().getData().get(0)).isExpanded());

        // Index 2 now holds comment 0's footer, pushed down by the inserted reply; tapping it
        // collapses the reply and the size returns to 4.
        clickRow(list, 2);
        assertEquals(4, dialog.getAdapter().getData().size());
        click(dialog, R.id.btn_close);
        // shown returns null once the dialog is closed, so this proves btn_close dismissed it.
        assertNull(shown(CommentListDialog.class));
    }

    @Test
    public void commentRepliesAndReplyingToIt() {
        AppConfig.userToken = "seed-token-1003";
        CommentGroupItem comment = new CommentGroupItem();
        comment.setId(201L);
        comment.setName("阿哲");
        comment.setContent("这个角度拍得好！");
        // As NoteActivity opens it: the note id and the comment.
        Bundle bundle = new Bundle();
        bundle.putLong("id", 1L);
        bundle.putParcelable("entity", comment);
        CommentDialog.newInstance(fm(), bundle);
        CommentDialog dialog = shown(CommentDialog.class);
        EditText input = view(dialog, R.id.et_text);
        // The hint is built from the comment's name, which shows that the Parcelable under
        // "entity" reached the dialog.
        assertEquals("回复 @阿哲", input.getHint().toString());
        await(() -> dialog.getAdapter().getData().size() == 1);
        assertEquals("谢谢～手机随手拍的", dialog.getAdapter().getData().get(0).getContent());
        assertEquals(activity.getString(R.string.comment_value, 1), ((TextView) view(dialog, R.id.tv_count)).getText().toString());

        // An empty send comes first; the later wait for exactly two rows shows that it added
        // nothing.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
        input.setText("我也想去");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The field is already empty right after the send, before the new row arrives.
        assertEquals("", input.getText().toString());
        await(() -> dialog.getAdapter().getData().size() == 2);
        // The count label moves from 1 to 2 together with the new row.
        assertEquals(activity.getString(R.string.comment_value, 2), ((TextView) view(dialog, R.id.tv_count)).getText().toString());
        List<String> contents = new ArrayList<>();
        for (CommentGroupItem item : dialog.getAdapter().getData()) contents.add(item.getContent());
        assertTrue(contents.contains("我也想去"));
    }

    @Test
    public void aCommentKeepsItsRepliesThroughAParcel() {
        CommentGroupItem comment = new CommentGroupItem();
        comment.setId(201L);
        CommentGroupItem.ChildItem reply = new CommentGroupItem.ChildItem();
        reply.setContent("谢谢～手机随手拍的");
        comment.setChildList(List.of(reply));
        Parcel parcel = Parcel.obtain();
        comment.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at its end, so it must be rewound to 0 before
        // createFromParcel reads.
        parcel.setDataPosition(0);
        CommentGroupItem rebuilt = CommentGroupItem.CREATOR.createFromParcel(parcel);
        assertEquals(201L, rebuilt.getId());
        // The reply survives the round trip, so the child list is part of what the comment writes.
        assertEquals("谢谢～手机随手拍的", rebuilt.getChildList().get(0).getContent());
    }

    @Test
    public void commentInputSendsTextAndRefusesAnEmptyOne() {
        List<String> sent = new ArrayList<>();
        // As NoteActivity opens it.
        CommentInputDialog.newInstance(fm(), new Bundle(), new CommentInputDialog.CommentInputCallback() {
            @Override
            public void onSend(String content) {
                sent.add(content);
            }
        });
        CommentInputDialog dialog = shown(CommentInputDialog.class);
        EditText input = view(dialog, R.id.et_text);
        // Sending an empty field must neither call onSend nor dismiss the dialog.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
        assertTrue(sent.isEmpty());
        assertNotNull(shown(CommentInputDialog.class));

        input.setText("拍得真好");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A non-empty send calls onSend once with the exact text, and then the dialog is
        // dismissed.
        assertEquals(List.of("拍得真好"), sent);
        assertNull(shown(CommentInputDialog.class));
    }
}
