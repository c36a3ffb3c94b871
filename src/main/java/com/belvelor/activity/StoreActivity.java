/*
 * Inflates the store layout and sets up its title bar; it reads no extras and loads no data.
 */
package com.belvelor.activity;

import com.belvelor.base.BaseActivity;
import com.talks.R;

/** The store (nothing fills its layout). */
public class StoreActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_store;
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
