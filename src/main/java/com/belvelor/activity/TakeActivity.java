/*
 * Shows the balance passed in by the opener, posts the typed amount as a withdrawal, and on an
 * accepted reply shows the server's message, sets RESULT_OK and closes. The balance is only
 * displayed, and nothing here compares the amount with it.
 */
package com.belvelor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvelor.base.BaseActivity;
import com.belvelor.entity.result.DataResult;
import com.belvelor.http.HttpEnum;
import com.talks.R;

import java.util.Map;

import callback.HttpCallback;
import collection.MapUtils;
import request.HttpRequester;
import util.ToastUtil;

/** Withdraws from the balance "String"; returns RESULT_OK once the server takes it. */
public class TakeActivity extends BaseActivity implements HttpCallback {

    public final HttpRequester requester = new HttpRequester(this);
    public String balance;
    public EditText moneyEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_take;
    }

    @Override
    public void initLauncher() {
        // The extra key is the simple name of String, so the opener must store the balance under
        // the key "String".
        balance = getIntent().getStringExtra(String.class.getSimpleName());
    }

    @Override
    public void initViews() {
        initTitleBar(null);
        ((TextView) findViewById(R.id.tv_money)).setText(balance);
        moneyEdit = findViewById(R.id.et_money);
        findViewById(R.id.btn_submit).setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void loadData() {

    }

    private void onSubmitClick(View view) {
        Map<String, String> params = MapUtils.createParams(1);
        // The amount is sent as the raw text of the box.
        params.put("money", moneyEdit.getText().toString());
        requester.request("https://api.example/", "api/user/take", params, DataResult.class, HttpEnum.TAKE);
    }

    @Override
    public void onRequestSuccess(HttpEnum type, Object data) {
        HttpCallback.super.onRequestSuccess(type, data);
        // A rejected reply leaves the screen open with the amount still typed.
        if (accepted((DataResult) data)) {
            ToastUtil.show(this, ((DataResult) data).getMsg());
            setResult(RESULT_OK);
            finish();
        }
    }
}
