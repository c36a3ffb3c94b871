/*
 * Base dialog fragment that inflates a subclass layout and configures the dialog window from
 * public fields. The width, height, gravity, animation and cancel fields are read only in
 * onCreateDialog, so they must be set before the dialog is created. The setters other than
 * setCancelable only update fields. show drops the request when the manager can no longer commit a
 * transaction.
 */
package app.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Width and height go straight into the window layout params, where -1 is
     * ViewGroup.LayoutParams.MATCH_PARENT, so by default the dialog fills the screen in both
     * directions.
     */
    public int dialogWidth = -1;
    public int dialogHeight = -1;

    public int dialogGravity = Gravity.CENTER;
    public int dialogAnimation = android.R.style.Animation_Dialog;
    public boolean cancelable = false;
    public boolean canceledOnTouchOutside = false; // 点击空白是否取消

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void bindViews(View view);

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs before bindViews and gets no view, so only bindViews can look up children
        // of the inflated layout. initData runs last, after the views are bound.
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews();
        bindViews(view);

        initData();
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);

        dialog.setOnKeyListener(this::onDialogKey);

        Window window = dialog.getWindow();
        if (window != null) {
            // Zero decor padding and a transparent background let the layout's own edges and
            // background define the visible dialog, so dialogWidth is not reduced by decor
            // padding.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = dialogWidth;
            params.height = dialogHeight;
            params.gravity = dialogGravity;
            params.windowAnimations = dialogAnimation;
            window.setAttributes(params);
        }

        return dialog;
    }

    /**
     * 不可取消时拦截返回键
     */
    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, for both its down and up events, whenever
            // cancelable is false.
            return !cancelable;
        }
        return false;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing after the state is saved, or on a destroyed manager, would throw, so nothing
        // is shown and the caller gets no signal.
        if (manager.isDestroyed() || manager.isStateSaved()) {
            return;
        }

        super.show(manager, tag);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // Keeps the field in step, so a later onCreateDialog applies the same value to a new
        // dialog.
        this.cancelable = cancelable;
        super.setCancelable(cancelable);
    }

    public void setDialogGravity(int dialogGravity) {
        this.dialogGravity = dialogGravity;
    }

    public void setDialogHeight(int dialogHeight) {
        this.dialogHeight = dialogHeight;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }
}
