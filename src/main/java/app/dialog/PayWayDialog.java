/*
 * A bottom sheet listing two payment methods, each a KeyValueEntity of label and icon, with the
 * row given by the "type" argument marked as selected. Tapping a row selects it, reports its
 * position to the callback and closes. The close button reports onCancel and closes. The order in
 * which rows are added is what links a position to a type: the first row is 0 and the second is 1.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvelor.entity.KeyValueEntity;
import com.talks.R;

import app.adapter.SelectableKeyValueAdapter;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseDialogFragment;

import util.ResUtils;
import util.ViewUtils;

import decoration.SpaceItemDecoration;

/**
 * 选择支付方式弹窗
 */
public class PayWayDialog extends BaseDialogFragment {

    public static PayWayDialog newInstance(FragmentManager fm, Bundle bundle, PayWayCallback callback) {
        PayWayDialog dialog = new PayWayDialog();
        dialog.setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setDialogGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setArguments(bundle);
        dialog.setCallback(callback);
        dialog.show(fm, PayWayDialog.class.getSimpleName());
        return dialog;
    }

    //region field
    public SelectableKeyValueAdapter wayAdapter;

    /**
     * May be null; every use below checks for that first.
     */
    public PayWayCallback callback;

    /**
     * 支付方式 0-支付宝 1-微信
     */
    public int payType;

    //endregion

    //region UI

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position of the tapped row is what gets reported. Since initData adds the rows in a
        // fixed order, that position matches the type index used there.
        getAdapter().setSelectedPosition(position);
        if (callback != null) {
            callback.onWaySelected(position);
        }
        dismiss();
    }

    private void onCloseClick(View view) {
        // Only this button sends onCancel. A back press or outside touch also closes the dialog,
        // because it is cancellable, but it does not pass through here.
        if (callback != null) {
            callback.onCancel();
        }
        dismiss();
    }

    //endregion

    public SelectableKeyValueAdapter getAdapter() {
        // Created once and cached, so the animation and click listener are set only once.
        if (wayAdapter == null) {
            wayAdapter = new SelectableKeyValueAdapter(R.layout.list_item_pay_way);
            wayAdapter.setAnimationEnable(true);
            wayAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInBottom);
            wayAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        }
        return wayAdapter;
    }

    public void setCallback(PayWayCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pay_way;
    }

    @Override
    public void initViews() {
        if (getArguments() == null) {
            return;
        }
        if (getArguments().containsKey("type")) {
            // getInt falls back to 0 on a type mismatch. Without the key, payType keeps its field
            // default of 0.
            payType = getArguments().getInt("type", 0);
        }
    }

    @Override
    public void initData() {
        List<KeyValueEntity> entities = new ArrayList<>();
        entities.add(new KeyValueEntity("支付宝", R.mipmap.alipay64));
        entities.add(new KeyValueEntity("微信", R.mipmap.wechat64));
        getAdapter().setNewInstance(entities);

        // Selection is set after setNewInstance, so the index refers to the two rows just loaded.
        getAdapter().setSelectedPosition(payType);
    }

    @Override
    public void bindViews(View view) {
        if (getContext() != null) {
            // Rounds the body's corners by 5dp, only when a context is available.
            ViewUtils.setCornerRadius(view.findViewById(R.id.cl_body), ResUtils.getDimen(getContext(), R.dimen.dp_5));
        }
        view.findViewById(R.id.btn_close).setOnClickListener(this::onCloseClick);

        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a 10dp gap between the method rows.
        rvList.addItemDecoration(new SpaceItemDecoration(ResUtils.getDimen(getContext(), R.dimen.dp_10), true));
        rvList.setAdapter(getAdapter());
    }

    /**
     * 选择支付方式回调接口。
     */
    public interface PayWayCallback {
        /**
         * Both methods default to doing nothing, so a caller overrides only what it handles.
         */
        default void onWaySelected(int position) {

        }

        default void onCancel() {

        }
    }

}
