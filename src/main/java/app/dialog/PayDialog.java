/*
 * Bottom-anchored payment prompt that reports the user's choice through an optional PayListener.
 * newInstance sets the height, gravity, cancelation rules, arguments and listener before showing
 * the dialog. bindViews rounds the body and the action button and wires the close and confirm
 * buttons. Each button notifies the listener, if one is set, and then dismisses the dialog.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.talks.R;

import app.base.BaseDialogFragment;

import util.ResUtils;
import util.ViewUtils;

public class PayDialog extends BaseDialogFragment {

    /**
     * May be null; both click handlers check it before calling.
     */
    public PayListener listener;

    private void onCloseClick(final View v) {
        if (listener != null) {
            listener.onClose();
        }
        dismiss();
    }

    private void onConfirmClick(final View v) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    /**
     * The bundle is handed to setArguments before show opens the dialog.
     */
    public static PayDialog newInstance(final FragmentManager fragmentManager, final Bundle bundle, final PayListener listener) {
        PayDialog dialog = new PayDialog();
        dialog.setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setDialogGravity(Gravity.BOTTOM);
        // Back presses and outside touches do not close the dialog, so the close and confirm
        // buttons are the user's way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        dialog.show(fragmentManager, PayDialog.class.getSimpleName());
        return dialog;
    }

    public void setListener(PayListener listener) {
        this.listener = listener;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pay;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindViews(final View view) {

        // ResUtils needs a context to resolve the radius; without one, the corners are left
        // unchanged.
        if (getContext() != null) {
            ViewUtils.setCornerRadius(view.findViewById(R.id.cl_body), ResUtils.getDimen(getContext(), R.dimen.dp_5));
        }
        if (getContext() != null) {
            ViewUtils.setCornerRadius(view.findViewById(R.id.btn_action), ResUtils.getDimen(getContext(), R.dimen.dp_5));
        }

        view.findViewById(R.id.btn_close).setOnClickListener(this::onCloseClick);
        view.findViewById(R.id.btn_action).setOnClickListener(this::onConfirmClick);

    }

    /**
     * Both callbacks have a default body, so a listener may leave either out.
     */
    public interface PayListener {
        default void onConfirm() {
        }

        default void onClose() {
        }
    }
}
