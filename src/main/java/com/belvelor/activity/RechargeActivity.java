/*
 * Collects an amount and a pay way, posts a recharge request, and hands the server's data to
 * pay(); the payment outcome comes back through onPaid. payType is the shared state: it indexes
 * WAYS for the label, is set by PayWayDialog, and is sent as the "type" parameter. A successful
 * payment sets RESULT_OK and closes the screen, while a failure shows a message and keeps the
 * screen open.
 */
package com.belvelor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvelor.base.BaseActivity;
import com.belvelor.entity.result.AliPayResult;
import com.belvelor.entity.result.DataResult;
import com.belvelor.http.HttpEnum;
import com.talks.R;

import java.util.Map;

import app.dialog.PayWayDialog;
import callback.HttpCallback;
import collection.MapUtils;
import request.HttpRequester;
import util.ResUtils;
import util.ToastUtil;

/** Recharges the balance by the way chosen in PayWayDialog; returns RESULT_OK once paid. */
public class RechargeActivity extends BaseActivity implements HttpCallback {

    /**
     * Display labels indexed by payType, so the dialog's positions must keep this order, 0 then 1.
     */
    public static final String[] WAYS = {"支付宝", "微信"};
    public final HttpRequester requester = new HttpRequester(this);
    /**
     * Starts at 0, the first way, because nothing sets it before the views are built.
     */
    public int payType;
    public EditText moneyEdit;
    public TextView wayView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initLauncher() {

    }

    @Override
    public void initViews() {
        initTitleBar(null);
        moneyEdit = findViewById(R.id.et_money);
        wayView = findViewById(R.id.tv_way);
        wayView.setText(WAYS[payType]);
        wayView.setOnClickListener(this::onWayClick);
        findViewById(R.id.btn_submit).setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void loadData() {

    }

    private void onWayClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", payType);
        PayWayDialog.newInstance(getSupportFragmentManager(), bundle, new PayWayDialog.PayWayCallback() {
            @Override
            public void onWaySelected(int position) {
                // The pick updates both the field that submit reads and the visible label, so the
                // two stay in step.
                payType = position;
                wayView.setText(WAYS[payType]);
            }
        });
    }

    /** WeChat pay is not open yet: the page stays for another way. */
    private void onSubmitClick(View view) {
        if (payType == 1) {
            ToastUtil.show(this, "暂未开通");
            return;
        }
        Map<String, String> params = MapUtils.createParams(2);
        // The amount is sent as the raw text of the box.
        params.put("money", moneyEdit.getText().toString());
        params.put("type", String.valueOf(payType));
        requester.request("https://api.example/", "api/user/recharge", params, DataResult.class, HttpEnum.RECHARGE);
    }

    @Override
    public void onRequestSuccess(HttpEnum type, Object data) {
        HttpCallback.super.onRequestSuccess(type, data);
        // Only an accepted result reaches pay(), and its getData() payload is handed on as is.
        if (accepted((DataResult) data)) {
            pay(((DataResult) data).getData());
        }
    }

    @Override
    public void onPaid(AliPayResult result) {
        // Either outcome is announced, but only success ends the screen, so after a failed payment
        // the amount and way stay in place for another try.
        ToastUtil.show(this, ResUtils.getString(this, result.isSuccess() ? R.string.pay_success : R.string.pay_failure));
        if (result.isSuccess()) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
