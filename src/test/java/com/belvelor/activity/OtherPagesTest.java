/*
 * Opens several of the user's own pages with the extras they are started with and checks that each
 * one acts on them. MeTabActivity puts a UserNotesFragment of type 1 in fl_content, and
 * CityActivity selects a pager index from "Int". InfoActivity loads and saves the nickname and
 * returns RESULT_OK, and WXEntryActivity finishes at once, handing back its "String" extra. One
 * Bundle is reused throughout, so later pages also receive the keys set for earlier ones.
 */
package com.belvelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.belvelor.wxapi.WXEntryActivity;
import com.talks.R;

import org.junit.Test;

import app.feed.UserNotesFragment;

public class OtherPagesTest extends PageTestBase {

    @Test
    public void minePagesOpenWithTheirExtras() {
        Bundle extras = new Bundle();
        extras.putInt("Int", 1);
        extras.putLong("Long", 1001);
        extras.putString("String", "林小满");
        MeTabActivity notes = open(MeTabActivity.class, extras);
        UserNotesFragment liked = (UserNotesFragment) notes.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertEquals(1, liked.type);
        await(() -> !liked.getNoteAdapter().getData().isEmpty());

        extras.putInt("Int", 2);
        // With "Int" set to 2, the pager opens on index 1.
        assertEquals(1, ((ViewPager2) open(CityActivity.class, extras).findViewById(R.id.view_pager)).getCurrentItem());

        // Opened with no extras; the nickname comes from the server for the logged-in user, hence
        // the wait.
        InfoActivity info = open(InfoActivity.class, null);
        await(() -> "林小满".equals(info.nicknameEdit.getText().toString()));
        info.nicknameEdit.setText("小满");
        click(info, R.id.btn_submit);
        // The wait ends when the page has set RESULT_OK after the submit.
        await(() -> shadowOf(info).getResultCode() == Activity.RESULT_OK);

        Bundle code = new Bundle();
        code.putString("String", "wx-code");
        WXEntryActivity wx = open(WXEntryActivity.class, code);
        // Checked right after open, so the page finishes during its own setup and passes the code
        // back in its result intent.
        assertTrue(wx.isFinishing());
        assertEquals("wx-code", shadowOf(wx).getResultIntent().getStringExtra("String"));
    }
}
