/*
 * Shows the popularity passed in, then fetches the live figures and replaces it. loadData sends a
 * request with an empty parameter map, and its reply, tagged DATA, fills in the count, money
 * value, rate, minimum and description. A take request, tagged TAKE, shows the server's message
 * and then reloads so the figures show the change. Both requests share one callback, which splits
 * on the tag.
 */
package com.belvelor.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvelor.base.BaseActivity;
import com.belvelor.entity.BaseResult;
import com.belvelor.entity.result.TakePopularityResult;
import com.belvelor.http.HttpEnum;
import com.talks.R;

import java.util.Map;

import callback.HttpCallback;
import collection.MapUtils;
import request.HttpRequester;
import util.ToastUtil;

/** Turns popularity ("String", the amount at hand) into money at the server's rate. */
public class TakePopularityActivity extends BaseActivity implements HttpCallback {

    public final HttpRequester requester = new HttpRequester(this);
    public String popularity;
    public TextView popularityView, valueView, descView;
    public EditText numberEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_popularity;
    }

    @Override
    public void initLauncher() {
        // Shown at once in initViews, so a count appears before the request returns.
        popularity = getIntent().getStringExtra("String");
    }

    @Override
    public void initViews() {
        initTitleBar(null);
        popularityView = findViewById(R.id.tv_popularity);
        valueView = findViewById(R.id.tv_value);
        descView = findViewById(R.id.tv_desc);
        numberEdit = findViewById(R.id.et_number);
        popularityView.setText(popularity);
        findViewById(R.id.btn_take).setOnClickListener(this::onTakeClick);
    }

    @Override
    public void loadData() {
        // The map is created empty, and no parameters are added to it.
        requester.request("https://api.example/", "api/user/popularity", MapUtils.createParams(1), TakePopularityResult.class, HttpEnum.DATA);
    }

    private void onTakeClick(View view) {
        Map<String, String> params = MapUtils.createParams(1);
        // The number is sent as typed.
        params.put("num", numberEdit.getText().toString());
        requester.request("https://api.example/", "api/user/takePopularity", params, BaseResult.class, HttpEnum.TAKE);
    }

    public final void showPopularity(TakePopularityResult result) {
        if (result == null || result.getCode() != 200 || result.getData() == null) {
            return;
        }
        TakePopularityResult.Data data = result.getData();
        popularityView.setText(data.getDsrqz());
        // With sample figures this reads "¥12 (×0.1, ≥10)": the money value, then the server's
        // rate and minimum, each shown as given.
        valueView.setText("¥" + data.getDsrmb() + " (×" + data.getBili() + ", ≥" + data.getZuiditixian() + ")");
        // The description is followed by each getTxed entry on its own line; a null list adds
        // nothing.
        descView.setText(data.getRqzsm() + (data.getTxed() == null ? "" : "\n" + TextUtils.join("\n", data.getTxed())));
    }

    @Override
    public void onRequestSuccess(HttpEnum type, Object data) {
        HttpCallback.super.onRequestSuccess(type, data);
        if (type == HttpEnum.DATA) {
            showPopularity((TakePopularityResult) data);
        } else if (data != null) {
            ToastUtil.show(this, ((BaseResult) data).getMsg());
            loadData();
        }
    }
}
