/*
 * Checks that tapping a label chip on a note page starts the label page for that label, which
 * shows the label name as its title and lists only notes carrying that label. The note page is
 * opened for note id 1 under the "Long" extra. The Intent it starts is captured from the shadow
 * and handed unchanged to a new LabelActivity, so the label page reads exactly the extras the note
 * page sent.
 */
package com.belvelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belvelor.entity.NoteItem;
import com.hjq.bar.TitleBar;
import com.talks.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.feed.NoteListFragment2;

public class LabelActivityTest extends PageTestBase {

    @Test
    public void noteLabelOpensItsNotes() {
        Bundle extras = new Bundle();
        extras.putLong("Long", 1);
        NoteActivity note = open(NoteActivity.class, extras);
        // The labels arrive after the page opens, so both chips are awaited before getChildAt(1)
        // is read.
        await(() -> note.labelsView.getChildCount() == 2);
        // Note 1 is labelled 旅行 (2) and 摄影 (3).
        assertEquals("#摄影", ((TextView) note.labelsView.getChildAt(1)).getText().toString());
        note.labelsView.getChildAt(1).performClick();

        Intent intent = shadowOf(note).getNextStartedActivity();
        assertEquals(LabelActivity.class.getName(), intent.getComponent().getClassName());
        // The same "Long" key that carried the note id now carries label id 3.
        assertEquals(3L, intent.getLongExtra("Long", 0));
        LabelActivity page = Robolectric.buildActivity(LabelActivity.class, intent).setup().get();
        assertEquals("摄影", ((TextView) ((TitleBar) page.findViewById(R.id.title_bar)).getChildAt(0)).getText().toString());
        NoteListFragment2 list = (NoteListFragment2) page.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        await(() -> !list.getAdapter().getData().isEmpty());
        for (NoteItem item : list.getAdapter().getData()) {
            // Every row must carry label 3, not just the first, so a list that ignored the label
            // would fail here.
            assertTrue(item.getLabelList().stream().anyMatch(label -> label.getId() == 3));
        }
    }
}
