/*
 * Shows the follow and fans lists of the author given by the "Long" extra. The title comes from
 * the "String" extra and the starting tab from "Int". initTabs receives the titles and fragments
 * in the same order, so tab 0 is follows and tab 1 is fans.
 */
package com.belvelor.activity;

import com.belvelor.base.BaseActivity;
import com.talks.R;

import app.feed.FansListFragment;
import app.feed.FollowListFragment;

/** An author's follow and fans lists, opened on the "Int" tab. */
public class AuthorTabActivity extends BaseActivity {

    public int tab;
    public long userId;
    public String name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_author_tab;
    }

    @Override
    public void initLauncher() {
        // A missing extra gives 0, which opens the follow tab.
        tab = getIntent().getIntExtra("Int", 0);
        userId = getIntent().getLongExtra("Long", 0);
        name = getIntent().getStringExtra("String");
    }

    @Override
    public void initViews() {
        initTitleBar(name);
        initTabs(tab, new String[]{getString(R.string.concern), getString(R.string.fans)},
                new FollowListFragment(userId), new FansListFragment(userId));
    }

    @Override
    public void loadData() {

    }
}
