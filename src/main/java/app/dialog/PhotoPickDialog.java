/*
 * A cancellable bottom sheet with camera, gallery and cancel buttons that reports the chosen one
 * through PhotoPickCallback and closes. It takes no arguments, so initViews and initData are
 * empty, and bindViews only rounds the body and wires the three buttons.
 */
package app.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.talks.R;

import app.base.BaseDialogFragment;

import util.ResUtils;
import util.ViewUtils;

/**
 * 照片选择弹窗
 */
public class PhotoPickDialog extends BaseDialogFragment {

    /**
     * No bundle is taken. The callback is set before show, so it is in place when a button is
     * first pressed.
     */
    public static PhotoPickDialog newInstance(FragmentManager fm, PhotoPickCallback callback) {
        PhotoPickDialog dialog = new PhotoPickDialog();
        dialog.setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setDialogGravity(Gravity.BOTTOM);
        // A back press or outside touch closes the sheet without calling onCancel; only the cancel
        // button sends it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCallback(callback);
        dialog.show(fm, PhotoPickDialog.class.getSimpleName());
        return dialog;
    }

    //region field
    /**
     * 回调接口
     */
    public PhotoPickCallback callback;

    //endregion

    //region UI

    private void onCancelClick(View view) {

        // Each button reports its choice and then runs dismiss. With no callback only dismiss runs.
        if (callback != null) {
            callback.onCancel();
        }

        dismiss();
    }

    private void onCameraClick(View view) {

        if (callback != null) {
            callback.onCamera();
        }

        dismiss();
    }


    private void onGalleryClick(View view) {

        if (callback != null) {
            callback.onGallery();
        }

        dismiss();
    }

    //endregion

    public void setCallback(PhotoPickCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_photo;
    }

    /**
     * Nothing to read here: the dialog is built without arguments.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindViews(View view) {
        // Rounding is skipped when getContext() is null, but the click listeners below are still set.
        if (getContext() != null) {
            ViewUtils.setCornerRadius(view.findViewById(R.id.cl_body), ResUtils.getDimen(getContext(), R.dimen.dp_10));
        }
        // Each button is wired to its own handler, which reports one callback method and then
        // dismisses the dialog.
        view.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);
        view.findViewById(R.id.btn_camera).setOnClickListener(this::onCameraClick);
        view.findViewById(R.id.btn_gallery).setOnClickListener(this::onGalleryClick);
    }

    /**
     * 照片选择回调接口
     */
    public interface PhotoPickCallback {
        /**
         * All three methods default to doing nothing, so a caller overrides only the choices it
         * handles.
         */
        default void onCamera() {

        }

        default void onGallery() {

        }

        default void onCancel() {

        }
    }

}
