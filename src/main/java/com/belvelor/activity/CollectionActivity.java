package com.belvelor.activity;

import com.belvelor.base.BaseActivity;
import com.talks.R;

/** The user's collection (no part of the first commit fills it). */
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
    }

    @Override
    public void loadData() {

    }
}
