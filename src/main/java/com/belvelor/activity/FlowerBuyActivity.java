/*
 * Buys a quantity of the flower passed as the Parcelable "entity" extra. initViews shows its
 * photo, name and price, and binds two buttons to order, which posts xid and num to either the buy
 * or the pay path, tagged BUY or PAY. onRequestSuccess drops replies that accepted rejects. A PAY
 * reply's data goes to pay, whose outcome later arrives in onPaid, while a BUY reply shows its
 * message and finishes.
 */
package com.belvelor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvelor.base.BaseActivity;
import com.belvelor.entity.BaseResult;
import com.belvelor.entity.FlowerItem;
import com.belvelor.entity.result.AliPayResult;
import com.belvelor.entity.result.DataResult;
import com.belvelor.http.HttpEnum;
import com.talks.R;

import java.util.Map;

import callback.HttpCallback;
import collection.MapUtils;
import request.HttpRequester;
import util.ImageLoader;
import util.ResUtils;
import util.ToastUtil;

/** Buys the flower "entity": from the balance (BUY) or through Alipay (PAY). */
public class FlowerBuyActivity extends BaseActivity implements HttpCallback {

    public final HttpRequester requester = new HttpRequester(this);
    public FlowerItem flower;
    public EditText numberEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flower_buy;
    }

    @Override
    public void initLauncher() {
        // initViews reads flower directly, so the screen needs this extra to be present.
        flower = getIntent().getParcelableExtra("entity");
    }

    @Override
    public void initViews() {
        initTitleBar(flower.getName());
        ImageLoader.load(this, flower.getPhotoURL(), findViewById(R.id.iv_photo));
        ((TextView) findViewById(R.id.tv_title)).setText(flower.getName());
        ((TextView) findViewById(R.id.tv_price)).setText(ResUtils.getString(this, R.string.rmb_value, flower.getPrice()));
        numberEdit = findViewById(R.id.et_number);
        findViewById(R.id.btn_buy).setOnClickListener(view -> order("api/xianhua/buy", BaseResult.class, HttpEnum.BUY));
        findViewById(R.id.btn_submit).setOnClickListener(view -> order("api/xianhua/pay", DataResult.class, HttpEnum.PAY));
    }

    @Override
    public void loadData() {

    }

    public final void order(String path, Class<?> type, HttpEnum tag) {
        Map<String, String> params = MapUtils.createParams(2);
        params.put("xid", String.valueOf(flower.getId()));
        // The quantity is sent as the raw text of et_number.
        params.put("num", numberEdit.getText().toString());
        requester.request("https://app.example/", path, params, type, tag);
    }

    @Override
    public void onPaid(AliPayResult result) {
        // Only a successful payment closes the screen; after a failure the user stays here and can
        // try again.
        ToastUtil.show(this, ResUtils.getString(this, result.isSuccess() ? R.string.pay_success : R.string.pay_failure));
        if (result.isSuccess()) {
            finish();
        }
    }

    @Override
    public void onRequestSuccess(HttpEnum type, Object data) {
        HttpCallback.super.onRequestSuccess(type, data);
        // Both reply classes pass through this BaseResult cast before the tag decides what
        // follows.
        if (!accepted((BaseResult) data)) {
            return;
        }
        if (type == HttpEnum.PAY) {
            // The pay-path reply's data is what pay takes to start the Alipay flow that reports
            // back in onPaid.
            pay(((DataResult) data).getData());
        } else {
            ToastUtil.show(this, ((BaseResult) data).getMsg());
            finish();
        }
    }
}
