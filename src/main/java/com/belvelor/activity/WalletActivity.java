/*
 * Shows the user's wallet balance and opens the withdrawal, recharge and agreement pages.
 * BaseActivity's setup calls initLauncher, initViews and loadData in that order, so the result
 * launcher is registered and the views are bound before loadBalance sends its request. The answer
 * comes back through onRequestSuccess, which passes the DATA-tagged answer to showBalance; that
 * method stores the amount in money and shows it. Withdrawal and recharge both start through the
 * shared launcher, and an OK result from either of them loads the balance again.
 */
package com.belvelor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.hjq.bar.TitleBar;
import com.belvelor.base.BaseActivity;
import com.belvelor.entity.result.DataResult;
import com.belvelor.http.HttpEnum;
import com.talks.R;

import java.util.Map;

import collection.MapUtils;

import request.HttpRequester;

import callback.HttpCallback;

import util.IntentUtils;
import util.ResUtils;
import util.StringUtils;
import util.ToastUtil;
import util.ViewUtils;

import com.hjq.bar.OnTitleBarListener;

/*钱包页面*/
public class WalletActivity extends BaseActivity implements HttpCallback {

    /**
     * Built with this activity as its HttpCallback, so the answer to loadBalance arrives in
     * onRequestSuccess.
     */
    public final HttpRequester httpHelper = new HttpRequester(this);

    /**
     * Holds the last balance text that showBalance accepted. It stays null until a non-empty value
     * arrives, and onTakeClick passes it on as it is.
     */
    public String money;         //用户余额
    public TextView moneyView;   //余额视图

    /**
     * Created on first use by getLauncher and then reused for both the withdrawal page and the
     * recharge page.
     */
    public ActivityResultLauncher resultLauncher; //页面返回启动器

    /**
     * Any result other than RESULT_OK, including the user backing out, leaves the shown balance
     * unchanged; only an OK result fetches it again.
     */
    private void onResultReturned(ActivityResult result) {
        /*页面返回*/
        if (result == null || result.getResultCode() != RESULT_OK) {
            /*无效返回*/
            return;
        }
        loadBalance();
    }

    private void onProtocolClick(View view) {
        /*点击协议*/
        openDetailPage(35);
    }

    private void onTakeClick(View view) {
        /*点击提现*/
        Bundle bundle = new Bundle();
        // The key is String.class.getSimpleName(), which is "String", so the withdrawal page must
        // read the balance under that key. The value may still be null if the balance has not
        // loaded yet.
        bundle.putString(String.class.getSimpleName(), money);
        getLauncher().launch(IntentUtils.createIntent(this, TakeActivity.class, bundle));
    }

    private void onRechargeClick(View view) {
        /*点击充值*/
        getLauncher().launch(IntentUtils.createIntent(this, RechargeActivity.class));
    }

    @Override
    public void loadData() {
        /*加载数据*/
        loadBalance();
    }

    @Override
    public int getLayoutId() {
        /*获取布局Id*/
        return R.layout.activity_wallet;
    }

    /**
     * Runs getLauncher during onCreate because registerForActivityResult must be called before the
     * activity reaches STARTED. Registering for the first time on a later click would throw.
     */
    @Override
    public void initLauncher() {
        /*初始化启动器*/
        getLauncher();
    }

    @Override
    public void initViews() {
        /*初始化视图*/
        ViewUtils.setCornerRadius(findViewById(R.id.cl_info), ResUtils.getDimen(this, R.dimen.dp_5));
        ViewUtils.setCornerRadius(findViewById(R.id.btn_take), ResUtils.getDimen(this, R.dimen.dp_5));
        ViewUtils.setCornerRadius(findViewById(R.id.btn_recharge), ResUtils.getDimen(this, R.dimen.dp_5));

        TitleBar titleBar = findViewById(R.id.title_bar);
        // Only the right button is handled here, and it closes the page.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onRightClick(TitleBar titleBar) {
                OnTitleBarListener.super.onRightClick(titleBar);
                finish();
            }
        });

        findViewById(R.id.tv_protocol).setOnClickListener(this::onProtocolClick);
        findViewById(R.id.btn_take).setOnClickListener(this::onTakeClick);
        findViewById(R.id.btn_recharge).setOnClickListener(this::onRechargeClick);

        moneyView = findViewById(R.id.tv_money);
    }

    public ActivityResultLauncher getLauncher() {
        /*获取启动器*/
        if (null == resultLauncher) {
            resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onResultReturned);
        }
        return resultLauncher;
    }

    public final void loadBalance() {
        /*加载余额*/
        Map<String, Object> params = MapUtils.createParams(1);
        // The request is tagged HttpEnum.DATA so onRequestSuccess can recognise this answer and
        // hand it to showBalance.
        httpHelper.request("https://api.example/", "api/user/money", params, DataResult.class, HttpEnum.DATA);
    }

    public final void showBalance(DataResult result) {
        /*显示余额*/
        if (null == result) {
            return;
        }
        // A non-200 code shows the server's message and keeps the old balance. A null result or
        // empty data is dropped silently, so the view keeps its last text.
        if (result.getCode() != 200) {
            ToastUtil.show(getContext(), result.getMsg());
            return;
        }
        if (StringUtils.isEmpty(result.getData())) {
            return;
        }
        money = result.getData();
        moneyView.setText(result.getData());
    }

    @Override
    public void onRequestSuccess(HttpEnum httpState, Object object) {
        /*请求成功*/
        HttpCallback.super.onRequestSuccess(httpState, object);

        // Only DATA is handled; answers with any other tag do nothing here.
        switch (httpState) {
            case DATA:
                /*余额信息*/
                showBalance((DataResult) object);
                break;
        }
    }
}
