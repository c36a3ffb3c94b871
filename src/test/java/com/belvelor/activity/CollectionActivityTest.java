/*
 * Opens CollectionActivity and checks that its UserNotesFragment runs as type 1 and lists only
 * notes that are marked liked and were not written by user 1001.
 */
package com.belvelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talks.R;

import org.junit.Test;

import app.feed.UserNotesFragment;

public class CollectionActivityTest extends PageTestBase {

    @Test
    public void collectionListsTheNotesTheUserLiked() {
        CollectionActivity page = open(CollectionActivity.class, null);
        UserNotesFragment liked = (UserNotesFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertEquals(1, liked.type);
        await(() -> !liked.getNoteAdapter().getData().isEmpty());
        assertTrue(liked.getNoteAdapter().getData().stream().allMatch(n -> n.isLike() && n.getUserID() != 1001));
    }
}
