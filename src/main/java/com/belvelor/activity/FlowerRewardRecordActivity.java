package com.belvelor.activity;

import com.hjq.bar.TitleBar;
import com.belvelor.base.BaseActivity;
import com.talks.R;

import widget.TitleBarListener;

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
        // Like the other flower screens, only the right title-bar action is wired, and it closes
        // this screen; nothing is loaded here.
        title_bar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onRightClick(TitleBar titleBar) {
                TitleBarListener.super.onRightClick(titleBar);
                finish();
            }
        });
    }

    @Override
    public void loadData() {

    }
}
