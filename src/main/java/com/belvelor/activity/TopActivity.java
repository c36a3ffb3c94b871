/*
 * Opens one ranking list chosen by the "Int" extra, using that number both to pick the title from
 * an array resource and to build the RankFragment.
 */
package com.belvelor.activity;

import com.belvelor.base.BaseActivity;
import com.talks.R;

import app.feed.RankFragment;

/** A ranking board: "Int" 0 local, 1 one hour, 2 a day, 3 a week, 4 reward. */
public class TopActivity extends BaseActivity {

    public int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_top;
    }

    @Override
    public void initLauncher() {
        type = getIntent().getIntExtra("Int", 0);
    }

    @Override
    public void initViews() {
        // type indexes top_titles directly, so the array needs an entry for every type a caller
        // may pass.
        initTitleBar(getResources().getStringArray(R.array.top_titles)[type]);
        showFragment(RankFragment.newInstance(type));
    }

    @Override
    public void loadData() {

    }
}
