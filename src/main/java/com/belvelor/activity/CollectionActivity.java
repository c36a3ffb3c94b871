/*
 * Shows the signed-in user's collection by mounting UserNotesFragment for AppConfig.userId with
 * kind 1. AuthorActivity uses the same fragment with kind 0 for an author's notes.
 */
package com.belvelor.activity;

import com.belvelor.base.BaseActivity;
import com.talks.R;

import app.base.AppConfig;
import app.feed.UserNotesFragment;

/** The user's collection. */
public class CollectionActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    public void initLauncher() {

    }

    @Override
    public void initViews() {
        initTitleBar(null);
        showFragment(UserNotesFragment.newInstance(AppConfig.userId, 1));
    }

    @Override
    public void loadData() {

    }
}
