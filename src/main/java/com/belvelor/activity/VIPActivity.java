/*
 * Puts a title bar over three tabbed list fragments, with tab titles taken from the vip_titles
 * array.
 */
package com.belvelor.activity;

import com.belvelor.base.BaseActivity;
import com.talks.R;

import app.feed.ConcernFragment2;
import app.feed.FollowListFragment2;
import app.feed.VipListFragment;

/** The three encounter lists of api/yujian/index, types 0, 1 and 2. */
public class VIPActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initLauncher() {

    }

    @Override
    public void initViews() {
        initTitleBar(null);
        // Titles and fragments pair by position, so vip_titles must list its three titles in the
        // same order as these fragments.
        initTabs(0, getResources().getStringArray(R.array.vip_titles),
                FollowListFragment2.newInstance(), ConcernFragment2.newInstance(), VipListFragment.newInstance());
    }

    @Override
    public void loadData() {

    }
}
