/*
 * Bottom-anchored dialog that loads VIP plans from the server, lets the user pick one and accept
 * the user agreement and privacy policy, and then hands the choice to a VipListener. initData
 * sends the list request, and the reply reaches onVipListResult, which fills the lazily created
 * adapter and preselects the first plan. Item clicks move the adapter's selected position, and the
 * buy button reads that position back, but only once the agreed flag is true. The agreement text
 * is a span string: its plain phrases toggle the flag, and its two titles ask the listener to show
 * an agreement by a numeric type.
 */
package app.dialog;

import android.content.res.ColorStateList;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvelor.entity.VIPItem;
import com.belvelor.entity.result.VIPResult;
import com.belvelor.http.HttpEnum;
import com.talks.R;

import app.adapter.VipItemAdapter;
import app.base.BaseDialogFragment;

import collection.MapUtils;

import request.HttpRequester;

import callback.HttpCallback;

import util.ListUtil;
import util.ResUtils;
import util.ToastUtil;
import util.ViewUtils;

import decoration.SpaceItemDecoration;
import widget.SpanBuilder;

import java.util.List;
import java.util.Map;

public class VipDialog extends BaseDialogFragment implements HttpCallback {

    public final HttpRequester http = new HttpRequester(this);
    /**
     * Created on first use by getAdapter; always read it through that method so the setup there
     * runs.
     */
    public VipItemAdapter adapter;

    /**
     * May be null; each use checks it first.
     */
    public VipListener listener;

    /**
     * Assigned at the end of bindViews. setAgreed writes to it, so setAgreed must not run before
     * then.
     */
    public ImageButton protocolCheckBox;
    /**
     * Starts false, so a buy click is refused until the user toggles agreement once.
     */
    public boolean agreed;

    private void onCloseClick(final View v) {
        if (listener != null) {
            listener.onClose();
        }
        dismiss();
    }

    private void onBuyClick(final View v) {
        // Agreement is checked before the listener, so the toast appears even when no listener is
        // set.
        if (!agreed) {
            ToastUtil.show(getContext(), "请阅读并同意《用户协议》《隐私政策》");
            return;
        }
        if (listener == null) {
            return;
        }
        // This uses the adapter's selected position, which is reset to 0 each time the list loads.
        // Before a list has loaded there is no item, and the click does nothing.
        final VIPItem item = getAdapter().getItemOrNull(getAdapter().getSelectedPosition());
        if (item == null) {
            return;
        }
        listener.onBuy(item.getId(), item.getMoney());
        dismiss();
    }

    private void onProtocolClick(final View v) {
        setAgreed(!agreed);
    }

    private void onItemClick(final BaseQuickAdapter adapter, final View view, final int index) {
        // Only stores the selection; the purchase itself starts from the action button.
        getAdapter().setSelectedPosition(index);
    }

    public static VipDialog newInstance(final FragmentManager fragmentManager, final VipListener listener) {
        VipDialog dialog = new VipDialog();
        dialog.setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setDialogGravity(Gravity.BOTTOM);
        // This dialog can be canceled by back or an outside touch. That path does not call
        // listener.onClose, which only the close button triggers.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setListener(listener);
        dialog.show(fragmentManager, VipDialog.class.getSimpleName());
        return dialog;
    }

    public VipItemAdapter getAdapter() {
        // Configured once, with the slide-in animation and the item click handler. Later calls
        // return the same instance, which bindViews attaches to the RecyclerView.
        if (adapter == null) {
            adapter = new VipItemAdapter(R.layout.list_item_vip);
            adapter.setAnimationEnable(true);
            adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInBottom);
            adapter.setOnItemClickListener(this::onItemClick);
        }
        return adapter;
    }

    public final void requestVipList() {
        Map<String, Object> map = MapUtils.createParams(1);
        // The reply handler ignores the HttpEnum tag and casts any successful result to VIPResult.
        http.request("https://api-host.example/", "api/yujian/config", map, VIPResult.class, HttpEnum.LIST);
    }

    public void setListener(VipListener listener) {
        this.listener = listener;
    }

    public void setAgreed(boolean agreed) {
        // Stores the flag first, then swaps the icon and its tint: the selected icon tinted with
        // the theme color when true, and the unselected icon tinted black when false.
        this.agreed = agreed;
        protocolCheckBox.setImageResource(agreed ? R.mipmap.selected : R.mipmap.unselected);
        protocolCheckBox.setImageTintList(ColorStateList.valueOf(ResUtils.getColor(getContext(), this.agreed ? R.color.theme : R.color.black)));
    }

    public final void onVipListResult(final VIPResult result) {
        if (result == null) {
            return;
        }
        // Only code 200 proceeds. Other codes show the server's message and keep the current list;
        // a null result changes nothing.
        switch (result.getCode()) {
            case 200:
                break;
            default:
                ToastUtil.show(getContext(), result.getMsg());
                return;
        }
        // Null data keeps whatever list is already shown.
        if (result.getData() == null) {
            return;
        }
        List<VIPItem> list = ListUtil.toList(result.getData());
        // Replaces the whole list rather than appending, so a repeated request does not duplicate
        // plans.
        getAdapter().setNewInstance(list);
        getAdapter().setSelectedPosition(0);
    }

    @Override
    public void onRequestSuccess(HttpEnum requestContext, Object resultData) {
        HttpCallback.super.onRequestSuccess(requestContext, resultData);
        onVipListResult((VIPResult) resultData);
    }

    @Override
    public void initData() {
        // Requests the list each time initData runs.
        requestVipList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_vip;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindViews(final View view) {

        if (getContext() != null) {
            ViewUtils.setCornerRadius(view.findViewById(R.id.cl_body), ResUtils.getDimen(getContext(), R.dimen.dp_5));
        }
        if (getContext() != null) {
            ViewUtils.setCornerRadius(view.findViewById(R.id.btn_action), ResUtils.getDimen(getContext(), R.dimen.dp_5));
        }

        view.findViewById(R.id.btn_close).setOnClickListener(this::onCloseClick);
        view.findViewById(R.id.btn_action).setOnClickListener(this::onBuyClick);
        view.findViewById(R.id.btn_protocol).setOnClickListener(this::onProtocolClick);

        TextView tvProtocol = view.findViewById(R.id.tv_protocol);
        // A ClickableSpan only receives taps when its TextView uses LinkMovementMethod.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // Builds four segments, each with a RelativeSizeSpan of 1F, which keeps the normal size,
        // and its own ClickableSpan. The first and last phrases toggle agreement like the
        // checkbox. The two titles call listener.onAgreementClick with 27 or 31.
        tvProtocol.setText(
                new SpanBuilder()
                        .append("我已阅读并同意",
                                new RelativeSizeSpan(1F),
                                new ClickableSpan() {
                                    @Override
                                    public void onClick(final View widget) {
                                        setAgreed(!agreed);
                                    }

                                    @Override
                                    public void updateDrawState(final TextPaint ds) {
                                        // The super call applies the link styling, including the
                                        // underline; only the color is then replaced, so the
                                        // underline stays.
                                        super.updateDrawState(ds);
                                        ds.setColor(ResUtils.getColor(getContext(), R.color.text));
                                    }
                                }
                        )
                        .append("《用户协议》",
                                new RelativeSizeSpan(1F),
                                new ClickableSpan() {
                                    @Override
                                    public void onClick(final View widget) {
                                        if (listener == null) {
                                            return;
                                        }
                                        // The number is passed unchanged as the type argument;
                                        // what it opens is up to the listener.
                                        listener.onAgreementClick(27L);
                                    }

                                    @Override
                                    public void updateDrawState(final TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setColor(ResUtils.getColor(getContext(), R.color.theme));
                                    }
                                }
                        )
                        .append("《隐私政策》",
                                new RelativeSizeSpan(1F),
                                new ClickableSpan() {
                                    @Override
                                    public void onClick(final View widget) {
                                        if (listener == null) {
                                            return;
                                        }
                                        listener.onAgreementClick(31L);
                                    }

                                    @Override
                                    public void updateDrawState(final TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setColor(ResUtils.getColor(getContext(), R.color.theme));
                                    }
                                }
                        )
                        .append("确认购买并付款后即代表同意",
                                new RelativeSizeSpan(1F),
                                new ClickableSpan() {
                                    @Override
                                    public void onClick(final View widget) {
                                        setAgreed(!agreed);
                                    }

                                    @Override
                                    public void updateDrawState(final TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setColor(ResUtils.getColor(getContext(), R.color.text));
                                    }
                                }
                        )
                        .text
        );
        // LinkMovementMethod highlights a tapped span with this color, so a transparent value
        // prevents a colored flash.
        tvProtocol.setHighlightColor(ResUtils.getColor(getContext(), R.color.transparent));

        RecyclerView mRecyclerView = view.findViewById(R.id.rv_list);
        // Plans scroll sideways in a single row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(ResUtils.getDimen(getContext(), R.dimen.dp_20), true));
        mRecyclerView.setAdapter(getAdapter());

        // The same btn_protocol view that got the click listener above; setAgreed can use it only
        // from this point on.
        protocolCheckBox = view.findViewById(R.id.btn_protocol);

    }

    /**
     * All three callbacks have empty default bodies, so a listener implements only the ones it
     * needs.
     */
    public interface VipListener {
        default void onClose() {
        }

        default void onAgreementClick(final long type) {
        }

        /**
         * Receives the selected item's id and its money string exactly as the item holds them.
         */
        default void onBuy(final long id, final String money) {
        }
    }
}
