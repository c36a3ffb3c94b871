/*
 * Shows the notes of one label by mounting NoteListFragment2 for the "Long" label id, with the
 * "String" extra as the title. NoteActivity's label tags open this screen with exactly these
 * extras.
 */
package com.belvelor.activity;

import com.belvelor.base.BaseActivity;
import com.talks.R;

import app.feed.NoteListFragment2;

/** The notes of a label: "Long" label id, "String" its title. */
public class LabelActivity extends BaseActivity {

    public long labelId;
    public String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_label;
    }

    @Override
    public void initLauncher() {
        // A missing id becomes 0.
        labelId = getIntent().getLongExtra("Long", 0);
        title = getIntent().getStringExtra("String");
    }

    @Override
    public void initViews() {
        initTitleBar(title);
        showFragment(NoteListFragment2.newInstance(labelId));
    }

    @Override
    public void loadData() {

    }
}
