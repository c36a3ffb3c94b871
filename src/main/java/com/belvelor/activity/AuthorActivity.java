/*
 * Shows one author's profile. The author's id arrives as the "Long" extra, loadData requests
 * GetUser for it, and onRequestSuccess hands a USER_INFO reply to showUser. showUser fills the
 * avatar and name and keeps the UserEntity in user. initViews also mounts UserNotesFragment for
 * that id with kind 0. The gift button, once authorized, opens FlowerListDialog with the author's
 * id and avatar, and that dialog's onEmpty opens FlowerListActivity.
 */
package com.belvelor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvelor.base.BaseActivity;
import com.belvelor.entity.UserEntity;
import com.belvelor.entity.result.UserInfoResult;
import com.belvelor.http.HttpEnum;
import com.talks.R;

import java.util.Map;

import app.dialog.FlowerListDialog;
import app.feed.UserNotesFragment;
import callback.HttpCallback;
import collection.MapUtils;
import request.HttpRequester;
import util.ImageLoader;
import util.IntentUtils;
import util.ListUtil;

/** The author "Long": avatar and name (GetUser with user_id), notes, and a flower to give. */
public class AuthorActivity extends BaseActivity implements HttpCallback {

    public final HttpRequester requester = new HttpRequester(this);
    public long userId;
    public UserEntity user;
    public ImageView avatarView;
    public TextView nameView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_author;
    }

    @Override
    public void initLauncher() {
        // A missing extra gives 0, and that 0 is then sent as user_id and given to the notes
        // fragment.
        userId = getIntent().getLongExtra("Long", 0);
    }

    @Override
    public void initViews() {
        initTitleBar(null);
        avatarView = findViewById(R.id.iv_avatar);
        nameView = findViewById(R.id.tv_name);
        findViewById(R.id.btn_gift).setOnClickListener(this::onGiftClick);
        // Uses the userId that initLauncher read.
        showFragment(UserNotesFragment.newInstance(userId, 0));
    }

    @Override
    public void loadData() {
        Map<String, String> params = MapUtils.createParams(1);
        params.put("user_id", String.valueOf(userId));
        requester.request("https://service.example/", "api/index/GetUser", params, UserInfoResult.class, HttpEnum.USER_INFO);
    }

    private void onGiftClick(View view) {
        if (interceptUnauthorized()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The dialog takes an int id: the long is cast, which keeps only its low 32 bits.
        bundle.putInt("id", (int) userId);
        // If GetUser has not answered yet, user is null and the avatar is passed as null.
        bundle.putString("avatar", user == null ? null : user.getAvatar());
        // With none of a flower left, the flower list offers to buy one.
        FlowerListDialog.newInstance(getSupportFragmentManager(), bundle, new FlowerListDialog.FlowerListener() {
            @Override
            public void onEmpty() {
                IntentUtils.startActivity(AuthorActivity.this, FlowerListActivity.class);
            }
        });
    }

    public final void showUser(UserInfoResult result) {
        // Any missing layer, or a code other than 200, leaves the views and user unchanged.
        if (result == null || result.getCode() != 200 || result.getData() == null || result.getData().getUserinfo() == null) {
            return;
        }
        user = ListUtil.toUserEntity(result.getData().getUserinfo());
        ImageLoader.load(this, user.getAvatar(), avatarView);
        nameView.setText(user.getNickname());
    }

    @Override
    public void onRequestSuccess(HttpEnum type, Object data) {
        HttpCallback.super.onRequestSuccess(type, data);
        // Only USER_INFO is handled here; replies with any other tag are ignored.
        if (type == HttpEnum.USER_INFO) {
            showUser((UserInfoResult) data);
        }
    }
}
