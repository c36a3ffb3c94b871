/*
 * A bottom sheet that cannot be cancelled, showing an amount and the current payment method, with
 * confirm, method and close controls. initViews reads "type" and "money", bindViews binds the
 * views and shows the amount, and initData puts up the icon and label for type 0 or 1. Confirm
 * passes the type to onConfirm and closes, except type 1, which only shows a toast. Tapping the
 * method row reports the current type to onWaySelected and closes.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.talks.R;

import app.base.BaseDialogFragment;

import util.ResUtils;
import util.ToastUtil;
import util.ViewUtils;

/**
 * 支付金额弹窗。
 */
public class PayMoneyDialog extends BaseDialogFragment {

    /**
     * The callback is set before show, so it is in place for the first click.
     */
    public static PayMoneyDialog newInstance(FragmentManager fm, Bundle bundle, PayMoneyCallback callback) {
        PayMoneyDialog dialog = new PayMoneyDialog();
        dialog.setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setDialogGravity(Gravity.BOTTOM);
        // Back press and outside touch do not close it; only its own buttons do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setArguments(bundle);
        dialog.setCallback(callback);
        dialog.show(fm, PayMoneyDialog.class.getSimpleName());
        return dialog;
    }

    //region field

    /**
     * 支付金额
     */
    public String money;

    /**
     * 支付方式0-支付宝 1-微信
     */
    public int payType;

    /**
     * 回调接口
     */
    public PayMoneyCallback callback;

    /**
     * Bound in bindViews. setPayWay writes into it and into payName, so setPayWay needs bindViews
     * to have run first.
     */
    public ImageView payIcon;

    public TextView payName;

    //endregion

    //region UI

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onActionClick(View view) {
        // Type 1 only shows a toast and returns, with no onConfirm and no dismiss, so the sheet stays
        // up for another choice.
        if (payType == 1) {
            ToastUtil.show(getContext(), "暂未开通");
            return;
        }

        // Any type other than 1 reaches onConfirm before the dialog closes. With no callback it
        // just closes.
        if (callback != null) {
            callback.onConfirm(payType);
        }

        dismiss();
    }

    private void onWayClick(View view) {
        // Reports the type currently shown, not a new one, then runs dismiss.
        if (callback != null) {
            callback.onWaySelected(payType);
        }

        dismiss();
    }

    //endregion

    public void setCallback(PayMoneyCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pay_money;
    }

    @Override
    public void initViews() {
        if (getArguments() == null) {
            return;
        }
        if (getArguments().containsKey("type")) {
            // getInt returns the default 0 on a type mismatch. Without the key, payType keeps its
            // field default of 0.
            payType = getArguments().getInt("type", 0);
        }
        if (getArguments().containsKey("money")) {
            money = getArguments().getString("money");
        }
    }

    @Override
    public void initData() {
        // A type other than 0 or 1 leaves the icon and label as the layout defines them.
        switch (payType) {
            case 0: {
                setPayWay(R.mipmap.alipay64, "支付宝");
                break;
            }
            case 1: {
                setPayWay(R.mipmap.wechat64, "微信");
                break;
            }
        }
    }

    @Override
    public void bindViews(View view) {
        // Corner rounding is skipped when there is no context, but the listeners and views below
        // are still bound.
        if (getContext() != null) {
            ViewUtils.setCornerRadius(view.findViewById(R.id.cl_body), ResUtils.getDimen(getContext(), R.dimen.dp_5));
        }
        if (getContext() != null) {
            ViewUtils.setCornerRadius(view.findViewById(R.id.btn_action), ResUtils.getDimen(getContext(), R.dimen.dp_5));
        }
        view.findViewById(R.id.btn_close).setOnClickListener(this::onCloseClick);
        view.findViewById(R.id.btn_action).setOnClickListener(this::onActionClick);
        view.findViewById(R.id.cl_way).setOnClickListener(this::onWayClick);
        ((TextView) view.findViewById(R.id.tv_money)).setText(ResUtils.getString(getContext(), R.string.rmb_value, money));
        payIcon = view.findViewById(R.id.iv_photo);
        payName = view.findViewById(R.id.tv_name);
    }

    /**
     * Sets the method icon and label together, so they always describe the same choice.
     */
    public final void setPayWay(int ic, String way) {
        payIcon.setImageResource(ic);
        payName.setText(way);
    }

    /**
     * 支付金额弹窗回调接口。
     */
    public interface PayMoneyCallback {
        /**
         * Both methods default to doing nothing, so a caller overrides only what it handles.
         */
        default void onWaySelected(int type) {

        }

        default void onConfirm(int type) {

        }
    }

}
