/*
 * Walks one note page through loading, liking and commenting, using the server data for note 1.
 * The page shows the content text, two photos and a like count of 3. A like raises the count to 4,
 * and a sent comment is inserted at the top of the comment list. Tapping that row opens the
 * comment dialog on it. The steps share one page, so they must run in this order: each later check
 * depends on an earlier action.
 */
package com.belvelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belvelor.entity.CommentGroupItem;
import com.talks.R;

import org.junit.Test;

import app.dialog.CommentDialog;
import app.dialog.CommentInputDialog;

public class NoteActivityTest extends PageTestBase {

    @Test
    public void noteShowsTextPhotosLikesAndComments() {
        Bundle extras = new Bundle();
        extras.putLong("Long", 1);
        NoteActivity page = open(NoteActivity.class, extras);
        // The note and its comments come in separate replies, and both are awaited so the checks
        // don't race either one.
        await(() -> page.note != null && page.commentAdapter.getItemCount() > 0);
        assertEquals("傍晚的外滩，风很舒服，灯一盏盏亮起来。", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(2, page.photoAdapter.getItemCount());
        assertEquals("3", page.likeView.getText().toString());

        click(page, R.id.btn_like);
        await(() -> "4".equals(page.likeView.getText().toString()));

        // Recorded before sending so the wait can require exactly one new row, for example 5 rows
        // becoming 6.
        int before = page.commentAdapter.getItemCount();
        click(page, R.id.tv_comment);
        CommentInputDialog input = (CommentInputDialog) page.getSupportFragmentManager().findFragmentByTag("CommentInputDialog");
        input.editText.setText("灯光真好看");
        // The comment is sent through the keyboard's send action on the input field, with no
        // button press.
        input.editText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> page.commentAdapter.getItemCount() == before + 1);
        // Position 0 shows that the new comment is placed first rather than appended at the end.
        assertEquals("灯光真好看", page.commentAdapter.getItem(0).getContent());

        click(page, R.id.btn_comment);
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("CommentListDialog"));
        // The listener is called directly; likeView stands only as the view argument, with the
        // adapter and position 0 choosing the row.
        page.commentAdapter.getOnItemClickListener().onItemClick(page.commentAdapter, page.likeView, 0);
        await(() -> page.getSupportFragmentManager().findFragmentByTag("CommentDialog") != null);
        // The dialog holds the clicked row's item, so its content is the comment just sent.
        CommentGroupItem shown = ((CommentDialog) page.getSupportFragmentManager().findFragmentByTag("CommentDialog")).commentItem;
        assertEquals("灯光真好看", shown.getContent());
    }
}
