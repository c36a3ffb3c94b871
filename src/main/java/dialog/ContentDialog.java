/*
 * Builds and shows a centred, wrap-height notice in one call to newInstance, dismissed by back, an
 * outside tap or the button. The text travels in the arguments bundle: initViews reads it into
 * content and bindViews puts it in tv_content, so initViews must run first.
 */
package dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.talks.R;

import app.base.BaseDialogFragment;
import util.ResUtils;
import util.ViewUtils;

/**
 * Shows the "content" argument with one button that closes it.
 */
public class ContentDialog extends BaseDialogFragment {
    public String content;

    public static ContentDialog newInstance(FragmentManager fm, Bundle bundle) {
        ContentDialog dialog = new ContentDialog();
        dialog.setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setDialogGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setArguments(bundle);
        // Shown under the class's simple name as the tag; show commits asynchronously, so the
        // returned dialog may not be attached yet.
        dialog.show(fm, ContentDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_notice;
    }

    @Override
    public void initViews() {
        if (getArguments() != null) {
            content = getArguments().getString("content");
        }
    }

    @Override
    public void bindViews(View view) {
        ViewUtils.setCornerRadius(view.findViewById(R.id.cl_body), ResUtils.getDimen(requireContext(), R.dimen.dp_10));
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        view.findViewById(R.id.btn_define).setOnClickListener(v -> dismiss());
    }

    @Override
    public void initData() {
    }
}
