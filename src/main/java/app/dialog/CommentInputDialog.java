/*
 * Bottom sheet with one text field for replying to a target given by the "id" and "name"
 * arguments. When the keyboard's send action fires, it hands the text to the caller's callback and
 * closes. initViews reads the arguments, and bindViews uses targetName for the hint and focuses
 * the field.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.talks.R;

import app.base.BaseDialogFragment;

import util.LogUtils;
import util.StringUtils;

/**
 * 评论输入弹窗。
 */
public class CommentInputDialog extends BaseDialogFragment {

    /**
     * Height, gravity, cancel behaviour, arguments and callback are all set before show, so the
     * dialog is fully configured when it first appears.
     */
    public static CommentInputDialog newInstance(FragmentManager fm, Bundle bundle, CommentInputCallback callback) {
        CommentInputDialog dialog = new CommentInputDialog();
        dialog.setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setDialogGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setArguments(bundle);
        dialog.setCallback(callback);
        dialog.show(fm, CommentInputDialog.class.getSimpleName());
        return dialog;
    }

    //region field

    /**
     * 回调接口
     */
    public CommentInputCallback callback;

    /**
     * 目标ID
     */
    public long targetId;

    /**
     * 目标名称
     */
    public String targetName;

    public EditText editText;

    //endregion

    //region UI

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Empty text is consumed without sending. Both callbacks get the same message: onSend
        // first, then onReplied with the target id and name. With no callback only the text
        // clearing and dismiss run.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String message = v.getText().toString();
            if (StringUtils.isEmpty(message)) {
                return true;
            }
            v.setText(null);
            LogUtils.e("content = " + message);
            if (callback != null) {
                callback.onSend(message);
                callback.onReplied(targetId, targetName, message);
            }
            dismiss();
            return true;
        }
        return false;
    }

    //endregion

    public void setCallback(CommentInputCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_comment2;
    }

    @Override
    public void initViews() {
        if (getArguments() == null) {
            return;
        }
        if (getArguments().containsKey("id")) {
            targetId = getArguments().getLong("id");
        }
        if (getArguments().containsKey("name")) {
            targetName = getArguments().getString("name");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindViews(View view) {
        editText = view.findViewById(R.id.et_text);
        // The reply hint is shown only when a target name was given. Otherwise the layout's own
        // hint stays.
        if (!StringUtils.isEmpty(targetName)) {
            editText.setHint("回复 @" + targetName);
        }
        editText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        // Focus goes to the field at once, so typing can start without a tap.
        editText.requestFocus();
    }

    /**
     * 评论回调接口。
     */
    public interface CommentInputCallback {
        /**
         * Both methods default to doing nothing, so a caller overrides only the one it needs.
         */
        default void onSend(String content) {

        }

        default void onReplied(long userId, String name, String content) {

        }
    }

}
