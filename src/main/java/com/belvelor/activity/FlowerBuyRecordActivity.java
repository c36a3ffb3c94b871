/*
 * Shows the flower purchase record screen with only its title bar set up; it loads no data.
 */
package com.belvelor.activity;

import com.belvelor.base.BaseActivity;
import com.talks.R;

/** The flowers bought (nothing fills its layout). */
public class FlowerBuyRecordActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_flower_buy_record;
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
