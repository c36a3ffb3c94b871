/*
 * Returns a login code to the page that started this one for a result, from one of two entries:
 * WeChat's own callback, routed through handleIntent to onResp, or the app's direct start with the
 * code already in its intent. Either way returnCode answers with RESULT_OK and closes.
 */
package com.belvelor.wxapi;

import android.content.Intent;

import com.belvelor.base.BaseActivity;
import com.talks.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** The WeChat SDK's callback page: returns RESULT_OK with the login code under "String". */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    public String code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_entry;
    }

    @Override
    public void initLauncher() {
        // Read before loadData, which hands it back when WeChat does not handle the intent; null
        // if the extra is missing.
        code = getIntent().getStringExtra("String");
    }

    @Override
    public void initViews() {

    }

    @Override
    public void loadData() {
        // A start by WeChat goes to onResp; the app's own start carries the code itself.
        if (!WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this)) {
            returnCode(code);
        }
    }

    public void returnCode(String code) {
        Intent intent = new Intent();
        intent.putExtra("String", code);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            returnCode(((SendAuth.Resp) resp).code);
        } else {
            // Finishing without setResult gives the caller RESULT_CANCELED, e.g. for a denied or
            // cancelled login.
            finish();
        }
    }
}
