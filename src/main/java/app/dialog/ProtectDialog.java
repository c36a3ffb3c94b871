/*
 * Shows a centered consent prompt that cannot be dismissed by back or outside taps, with two
 * tappable links in its text and two buttons. A tapped link passes a numeric id to the listener
 * and leaves the dialog open. Each button tells the listener and then closes. The text is built
 * from four SpanBuilder pieces, each carrying a normal-size span and a ClickableSpan that sets its
 * color and removes the underline.
 */
package app.dialog;

import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.talks.R;

import app.base.BaseDialogFragment;

import util.ResUtils;
import util.ViewUtils;

import widget.SpanBuilder;

public class ProtectDialog extends BaseDialogFragment {
    public ProtectListener listener;

    /**
     * The listener is optional. dismiss() runs after the button whether or not a listener is set.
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

    public static ProtectDialog newInstance(FragmentManager fm, ProtectListener listener) {
        ProtectDialog dialog = new ProtectDialog();
        dialog.setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setDialogGravity(Gravity.CENTER);
        // With both flags false, only the two buttons can close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(listener);
        dialog.show(fm, ProtectDialog.class.getSimpleName());
        return dialog;
    }

    public void setListener(ProtectListener listener) {
        this.listener = listener;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_protect;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindViews(View target) {
        if (getContext() != null) {
            ViewUtils.setCornerRadius(target.findViewById(R.id.cl_body), ResUtils.getDimen(getContext(), R.dimen.dp_10));
        }
        target.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);
        target.findViewById(R.id.btn_define).setOnClickListener(this::onConfirmClick);
        TextView contentView = target.findViewById(R.id.tv_content);
        // Without LinkMovementMethod, taps on the ClickableSpan pieces would not reach their
        // onClick.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the press background on a tapped span.
        contentView.setHighlightColor(ResUtils.getColor(getContext(), R.color.transparent));
        contentView.setText(new SpanBuilder()
                .append("为保障与你相关的合法权益，请阅读并同意", new RelativeSizeSpan(1.0f), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ResUtils.getColor(getContext(), R.color.text));
                        ds.setUnderlineText(false);
                    }
                })
                .append("用户协议", new RelativeSizeSpan(1.0f), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (listener == null) return;
                        // Sends the literal id 27; the receiver decides what to open. In
                        // LoginDialog this id becomes the ProtocolDialog argument.
                        listener.onLinkClick(27);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // The two links use the theme color, while the lead-in and separator use
                        // the text color.
                        ds.setColor(ResUtils.getColor(getContext(), R.color.theme));
                        ds.setUnderlineText(false);
                    }
                })
                .append("、", new RelativeSizeSpan(1.0f), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ResUtils.getColor(getContext(), R.color.text));
                        ds.setUnderlineText(false);
                    }
                })
                .append("隐私政策", new RelativeSizeSpan(1.0f), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (listener == null) return;
                        // Same as the first link, with the literal id 31.
                        listener.onLinkClick(31);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ResUtils.getColor(getContext(), R.color.theme));
                        ds.setUnderlineText(false);
                    }
                })
                .text
        );
    }

    /**
     * All three methods have empty defaults, so a listener may handle only links or only the
     * buttons.
     */
    public interface ProtectListener {

        default void onCancel() {}

        default void onLinkClick(long id) {}

        default void onConfirm() {}
    }
}
