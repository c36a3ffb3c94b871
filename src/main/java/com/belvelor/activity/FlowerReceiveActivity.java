/*
 * Shows the avatar and nickname held in AppConfig together with up to three strings passed in the
 * intent, and lets any of six labels open TakePopularityActivity. initLauncher copies the "List"
 * string array extra into numbers. initViews then reads numbers both in the click handlers and for
 * the three number labels, so initLauncher has to run before it. Nothing is fetched from the
 * network, as loadData is empty.
 */
package com.belvelor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.belvelor.base.BaseActivity;
import com.talks.R;

import java.util.List;

import com.hjq.bar.OnTitleBarListener;

import app.base.AppConfig;

import util.IntentUtils;
import util.ImageLoader;

public class FlowerReceiveActivity extends BaseActivity {

    /**
     * Raw list holding the strings from the "List" extra, or null when that extra is missing;
     * entries 0 to 2 are shown and entry 0 is forwarded on every click.
     */
    public List numbers;
    public ImageView avatarView;
    public TextView nameView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flower_receive;
    }

    @Override
    public void initLauncher() {
        // getStringArrayListExtra returns null when no "List" extra was sent, which the null
        // checks in initViews rely on.
        numbers = getIntent().getStringArrayListExtra("List");
    }

    @Override
    public void initViews() {
        TitleBar title_bar = findViewById(R.id.title_bar);
        // Only the right-side title bar action is overridden; after the default handling it
        // finishes this screen.
        title_bar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onRightClick(TitleBar titleBar) {
                OnTitleBarListener.super.onRightClick(titleBar);
                finish();
            }
        });
        // Each of the six views opens TakePopularityActivity with the first entry of numbers under
        // key "String", or with none when no list was passed; that page loads the amount itself.
        findViewById(R.id.tv_number1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Only null is checked before get(0), so a non-null but empty list throws
                // IndexOutOfBoundsException on the click.
                bundle.putString("String", FlowerReceiveActivity.this.numbers == null ? null : (String) FlowerReceiveActivity.this.numbers.get(0));
                IntentUtils.startActivity(FlowerReceiveActivity.this.getContext(), TakePopularityActivity.class, bundle);
            }
        });
        // Same handler as tv_number1: all three number labels and all three value labels forward
        // entry 0, not the entry at their own position.
        findViewById(R.id.tv_number2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("String", FlowerReceiveActivity.this.numbers == null ? null : (String) FlowerReceiveActivity.this.numbers.get(0));
                IntentUtils.startActivity(FlowerReceiveActivity.this.getContext(), TakePopularityActivity.class, bundle);
            }
        });
        findViewById(R.id.tv_number3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("String", FlowerReceiveActivity.this.numbers == null ? null : (String) FlowerReceiveActivity.this.numbers.get(0));
                IntentUtils.startActivity(FlowerReceiveActivity.this.getContext(), TakePopularityActivity.class, bundle);
            }
        });
        findViewById(R.id.tv_value1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("String", FlowerReceiveActivity.this.numbers == null ? null : (String) FlowerReceiveActivity.this.numbers.get(0));
                IntentUtils.startActivity(FlowerReceiveActivity.this.getContext(), TakePopularityActivity.class, bundle);
            }
        });
        findViewById(R.id.tv_value2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("String", FlowerReceiveActivity.this.numbers == null ? null : (String) FlowerReceiveActivity.this.numbers.get(0));
                IntentUtils.startActivity(FlowerReceiveActivity.this.getContext(), TakePopularityActivity.class, bundle);
            }
        });
        findViewById(R.id.tv_value3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("String", FlowerReceiveActivity.this.numbers == null ? null : (String) FlowerReceiveActivity.this.numbers.get(0));
                IntentUtils.startActivity(FlowerReceiveActivity.this.getContext(), TakePopularityActivity.class, bundle);
            }
        });
        // Avatar and name are set before the null check below, so they appear even when no list
        // was passed.
        avatarView = findViewById(R.id.iv_avatar);
        nameView = findViewById(R.id.tv_name);
        ImageLoader.load(getContext(), AppConfig.avatar, avatarView);
        nameView.setText(AppConfig.nickname);
        // Without a list the three number labels keep whatever text the layout gives them.
        if (numbers == null) {
            return;
        }
        TextView tv_number1 = findViewById(R.id.tv_number1);
        TextView tv_number2 = findViewById(R.id.tv_number2);
        TextView tv_number3 = findViewById(R.id.tv_number3);
        // Needs at least three entries: a list of size 1 throws IndexOutOfBoundsException at
        // get(1) while initViews runs, and entries after index 2 are never shown.
        tv_number1.setText((String) numbers.get(0));
        tv_number2.setText((String) numbers.get(1));
        tv_number3.setText((String) numbers.get(2));
    }

    @Override
    public void loadData() {

    }
}
