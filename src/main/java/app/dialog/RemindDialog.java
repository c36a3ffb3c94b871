/*
 * Shows a centered confirm dialog that cannot be dismissed by back or outside taps, with a message
 * and two buttons. The arguments bundle may override the message and both labels with the keys
 * "content", "cancel" and "define". Each button tells the listener and then closes.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.talks.R;

import app.base.BaseDialogFragment;

import util.ResUtils;
import util.StringUtils;
import util.ViewUtils;

public class RemindDialog extends BaseDialogFragment {
    public RemindListener listener;
    /**
     * Null unless the bundle has the key; the same applies to both labels.
     */
    public String content;
    public String cancelText;
    public String confirmText;

    /**
     * The listener is optional. dismiss() runs after it is told, or alone.
     */
    private void onCancelClick(View v) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    private void onConfirmClick(View v) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    public static RemindDialog newInstance(FragmentManager fm, Bundle bundle, RemindListener listener) {
        RemindDialog dialog = new RemindDialog();
        dialog.setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setDialogGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        dialog.show(fm, RemindDialog.class.getSimpleName());
        return dialog;
    }

    public void setListener(RemindListener listener) {
        this.listener = listener;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_remind;
    }

    @Override
    public void initViews() {
        // With no bundle, all three texts stay null and the layout's own texts show.
        if (getArguments() == null) return;
        if (getArguments().containsKey("content")) {
            content = getArguments().getString("content");
        }
        if (getArguments().containsKey("cancel")) {
            cancelText = getArguments().getString("cancel");
        }
        if (getArguments().containsKey("define")) {
            confirmText = getArguments().getString("define");
        }
    }

    @Override
    public void bindViews(View target) {
        if (getContext() != null) {
            ViewUtils.setCornerRadius(target.findViewById(R.id.cl_body), ResUtils.getDimen(getContext(), R.dimen.dp_10));
        }
        target.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);
        target.findViewById(R.id.btn_define).setOnClickListener(this::onConfirmClick);
        // An empty string also keeps the layout's text rather than blanking it.
        if (!StringUtils.isEmpty(content)) {
            TextView textView = target.findViewById(R.id.tv_content);
            textView.setText(content);
        }
        if (!StringUtils.isEmpty(cancelText)) {
            Button button =  target.findViewById(R.id.btn_cancel);
            button.setText(cancelText);
        }
        if (!StringUtils.isEmpty(confirmText)) {
            Button button =  target.findViewById(R.id.btn_define);
            button.setText(confirmText);
        }
    }

    /**
     * Both methods have empty defaults, so a caller may handle only one button.
     */
    public interface RemindListener {

        default void onCancel() {}

        default void onConfirm() {}
    }
}
