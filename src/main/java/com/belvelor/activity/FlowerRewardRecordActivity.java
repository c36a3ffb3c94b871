/*
 * Screen that inflates activity_flower_reward_record and whose only behavior is closing itself
 * from the title bar's right-side action; it reads no intent data and loads nothing.
 */
package com.belvelor.activity;

import com.hjq.bar.TitleBar;
import com.belvelor.base.BaseActivity;
import com.talks.R;

import com.hjq.bar.OnTitleBarListener;

/**
 * <p>鲜花打赏记录</p>
 */
public class FlowerRewardRecordActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_flower_reward_record;
    }

    @Override
    public void initLauncher() {

    }

    @Override
    public void initViews() {
        TitleBar title_bar = findViewById(R.id.title_bar);
        // The right-side action runs the default handling, then finish().
        title_bar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onRightClick(TitleBar titleBar) {
                OnTitleBarListener.super.onRightClick(titleBar);
                finish();
            }
        });
    }

    /**
     * Empty, so this screen sends no request and shows only what its layout holds.
     */
    @Override
    public void loadData() {

    }
}
