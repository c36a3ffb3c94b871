/*
 * Shows and edits the signed-in user's profile. loadData requests GetUser with no parameters.
 * showUser fills the avatar, the editable nickname and signature fields, and a read-only list of
 * ID, city, birthday, education and income rows. The submit button posts the two fields to
 * editinfo, tagged USER_INFO_SET. onRequestSuccess shows that reply's message, sets RESULT_OK on
 * code 200, and then passes every reply of either tag through showUser.
 */
package com.belvelor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelor.base.BaseActivity;
import com.belvelor.entity.KeyValueEntity;
import com.belvelor.entity.UserEntity;
import com.belvelor.entity.result.UserInfoResult;
import com.belvelor.http.HttpEnum;
import com.talks.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.adapter.KeyValueTextAdapter;
import callback.HttpCallback;
import collection.MapUtils;
import request.HttpRequester;
import util.ImageLoader;
import util.ListUtil;
import util.ToastUtil;

/** The user's own info (GetUser); a saved nickname or signature returns RESULT_OK. */
public class InfoActivity extends BaseActivity implements HttpCallback {

    public final HttpRequester requester = new HttpRequester(this);
    public final KeyValueTextAdapter adapter = new KeyValueTextAdapter(R.layout.list_item_info);
    public ImageView avatarView;
    public EditText nicknameEdit, signEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    public void initLauncher() {

    }

    @Override
    public void initViews() {
        initTitleBar(null);
        avatarView = findViewById(R.id.iv_avatar);
        nicknameEdit = findViewById(R.id.et_nickname);
        signEdit = findViewById(R.id.et_sign);
        RecyclerView listView = findViewById(R.id.rv_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        findViewById(R.id.btn_submit).setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void loadData() {
        // Unlike AuthorActivity's GetUser request, no user_id is sent.
        requester.request("https://service.example/", "api/index/GetUser", MapUtils.createParams(1), UserInfoResult.class, HttpEnum.USER_INFO);
    }

    private void onSubmitClick(View view) {
        Map<String, String> params = MapUtils.createParams(2);
        params.put("nickname", nicknameEdit.getText().toString());
        // The signature is sent under the dec key.
        params.put("dec", signEdit.getText().toString());
        requester.request("https://service.example/", "api/user/editinfo", params, UserInfoResult.class, HttpEnum.USER_INFO_SET);
    }

    public final void showUser(UserInfoResult result) {
        if (result == null || result.getCode() != 200 || result.getData() == null || result.getData().getUserinfo() == null) {
            return;
        }
        UserEntity user = ListUtil.toUserEntity(result.getData().getUserinfo());
        ImageLoader.load(this, user.getAvatar(), avatarView);
        nicknameEdit.setText(user.getNickname());
        signEdit.setText(user.getSign());
        List<KeyValueEntity> rows = new ArrayList<>();
        rows.add(new KeyValueEntity("ID", String.valueOf(user.getUserID())));
        // Province and city are joined with a space; a null part shows as the text null.
        rows.add(new KeyValueEntity("城市", user.getProvince() + " " + user.getCity()));
        rows.add(new KeyValueEntity("生日", user.getBirthday()));
        rows.add(new KeyValueEntity("学历", user.getEducation()));
        rows.add(new KeyValueEntity("收入", user.getIncome()));
        // Replaces the whole list, so each accepted reply rebuilds the rows from scratch.
        adapter.setList(rows);
    }

    @Override
    public void onRequestSuccess(HttpEnum type, Object data) {
        HttpCallback.super.onRequestSuccess(type, data);
        UserInfoResult result = (UserInfoResult) data;
        // The message is shown for any editinfo reply, but RESULT_OK is set only for code 200. A
        // later failed save does not clear an earlier RESULT_OK.
        if (type == HttpEnum.USER_INFO_SET && result != null) {
            ToastUtil.show(this, result.getMsg());
            if (result.getCode() == 200) {
                setResult(RESULT_OK);
            }
        }
        // An editinfo reply that carries user info refreshes the screen the same way GetUser does;
        // one without user info is stopped by showUser's guard.
        showUser(result);
    }
}
