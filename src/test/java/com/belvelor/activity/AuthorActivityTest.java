/*
 * Opens user 1002's author page while user 1001 holds five flowers of id 1. It checks that the
 * name and four notes load, then gives a flower from the flower dialog and expects the stock to
 * drop from 5 to 4.
 */
package com.belvelor.activity;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.talks.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.dialog.FlowerListDialog;
import app.feed.UserNotesFragment;

public class AuthorActivityTest extends PageTestBase {

    @Test
    public void authorPageListsNotesAndGivesAFlower() {
        server.giveFlowersForTest(1001, 1, 5); // bought before: this call stands for the payment
        Bundle extras = new Bundle();
        extras.putLong("Long", 1002);
        AuthorActivity page = open(AuthorActivity.class, extras);
        // The notes list is the fragment placed in fl_content.
        UserNotesFragment notes = (UserNotesFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        await(() -> "阿哲".equals(page.nameView.getText().toString()) && notes.getNoteAdapter().getData().size() == 4);
        assertEquals(1002L, notes.getNoteAdapter().getData().get(0).getUserID());

        click(page, R.id.btn_gift);
        FlowerListDialog dialog = (FlowerListDialog) page.getSupportFragmentManager().findFragmentByTag("FlowerListDialog");
        // The dialog holds the author's id as the recipient.
        assertEquals(1002L, dialog.userId);
        await(() -> dialog.getFlowerAdapter().getData().size() == 4);
        assertEquals(5L, dialog.getFlowerAdapter().getItem(0).getCount());
        // Calls the item listener directly for row 0; the view argument only needs to be a
        // non-null view.
        dialog.getFlowerAdapter().getOnItemClickListener().onItemClick(dialog.getFlowerAdapter(), page.nameView, 0);
        // Waits for both the success toast and the count of row 0 falling from 5 to 4.
        await(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()) && dialog.getFlowerAdapter().getItem(0).getCount() == 4L);
    }
}
