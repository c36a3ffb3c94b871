/*
 * Shows one user's notes of a given kind. It reads the kind, the user id and the title from the
 * "Int", "Long" and "String" extras and mounts UserNotesFragment with them. Missing extras give
 * kind 0 and id 0.
 */
package com.belvelor.activity;

import com.belvelor.base.BaseActivity;
import com.talks.R;

import app.feed.UserNotesFragment;

/** The notes of a user ("Long"), of the kind "Int". */
public class MeTabActivity extends BaseActivity {

    public int type;
    public long userId;
    public String name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_tab;
    }

    @Override
    public void initLauncher() {
        type = getIntent().getIntExtra("Int", 0);
        userId = getIntent().getLongExtra("Long", 0);
        name = getIntent().getStringExtra("String");
    }

    @Override
    public void initViews() {
        initTitleBar(name);
        showFragment(UserNotesFragment.newInstance(userId, type));
    }

    @Override
    public void loadData() {

    }
}
