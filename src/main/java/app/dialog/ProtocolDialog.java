/*
 * Opens a full page that loads one document by id and shows its title and body. initViews reads
 * the id from the arguments, initData sends the request, and a successful reply fills the two text
 * views. A failure or a non-200 reply shows a toast and leaves the views empty. Back hides the
 * keyboard and closes.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.gyf.immersionbar.ImmersionBar;
import com.belvelor.entity.result.ProtocolResult;
import com.belvelor.http.HttpEnum;
import com.talks.R;

import java.util.Map;

import app.base.BaseDialogFragment;

import collection.MapUtils;

import request.HttpRequester;

import callback.HttpCallback;

import util.ContentTextUtils;
import util.KeyboardUtils;
import util.ToastUtil;

public class ProtocolDialog extends BaseDialogFragment implements HttpCallback {
    public final HttpRequester requester = new HttpRequester(this);
    /**
     * Stays 0 when the arguments lack "id", and that 0 is still requested.
     */
    public long protocolId;
    public TextView titleView;
    public TextView contentView;

    private void onBackClick(View v) {
        if (getContext() != null) {
            // The keyboard is hidden using the tapped view before dismiss() runs.
            KeyboardUtils.hideKeyboard(getContext(), v);
        }
        dismiss();
    }

    public static ProtocolDialog newInstance(FragmentManager fm, Bundle bundle) {
        ProtocolDialog dialog = new ProtocolDialog();
        dialog.setCancelable(true);
        dialog.setArguments(bundle);
        dialog.show(fm, ProtocolDialog.class.getSimpleName());
        return dialog;
    }

    public final void loadProtocol(long id) {
        Map<String, Object> params = MapUtils.createParams(2);
        // The id is sent as a string.
        params.put("id", String.valueOf(id));
        params.put("type", "pages");
        requester.request("https://app.example/", "api/index/page", params, ProtocolResult.class, HttpEnum.PROTOCOL);
    }

    public final void onProtocolResult(ProtocolResult result) {
        if (result == null) return;
        if (result.getCode() != 200) {
            ToastUtil.show(getContext(), result.getMsg());
            return;
        }
        if (result.getData() == null) return;

        titleView.setText(result.getData().getTitle());
        // Passes the detail to ContentTextUtils, which fills contentView with it.
        ContentTextUtils.setContent(result.getData().getDetail(), contentView);
    }

    @Override
    public void onRequestSuccess(HttpEnum dataEnum, Object object) {
        HttpCallback.super.onRequestSuccess(dataEnum, object);
        // PROTOCOL is the only request this dialog makes, so the cast ignores the tag.
        onProtocolResult((ProtocolResult) object);
    }

    @Override
    public void onRequestError(HttpEnum dataEnum) {
        HttpCallback.super.onRequestError(dataEnum);
        ToastUtil.show(getContext(), "请求失败");
    }

    @Override
    public void initData() {
        // Needs initViews to have read protocolId already; otherwise 0 is requested.
        loadProtocol(protocolId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_protocol;
    }

    @Override
    public void initViews() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .init();
        if (getArguments() == null) return;
        if (getArguments().containsKey("id")) {
            // Read with getLong, which matches the putLong in LoginDialog; an id stored as an int
            // would fall back to 0.
            protocolId = getArguments().getLong("id", 0L);
        }
    }

    @Override
    public void bindViews(View target) {
        target.findViewById(R.id.btn_back).setOnClickListener(this::onBackClick);
        titleView = target.findViewById(R.id.tv_title);
        contentView = target.findViewById(R.id.tv_content);
    }
}
