/*
 * Shows a bottom sheet of flower items in a three-column grid and sends one unit of a tapped item
 * to a target user. The user id and avatar URL come from the arguments bundle. initData loads the
 * avatar and requests the list, and pull-to-refresh requests it again. Both the list request and
 * the send go through one HttpRequester, and the shared callbacks tell them apart by their
 * HttpEnum tag. LIST results fill the adapter, and DATA results show the server message and then
 * reload the list so the counts are current.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvelor.entity.BaseResult;
import com.belvelor.entity.FlowerItem;
import com.belvelor.entity.result.FlowerListResult;
import com.belvelor.http.HttpEnum;
import com.talks.R;

import app.adapter.FlowerPopularityAdapter;

import app.base.BaseDialogFragment;

import java.util.Map;

import collection.MapUtils;

import callback.HttpCallback;

import util.ImageLoader;
import util.ListUtil;
import util.ResUtils;
import util.ToastUtil;
import util.ViewUtils;

import decoration.GridSpaceDecoration;

import request.HttpRequester;

public class FlowerListDialog extends BaseDialogFragment implements HttpCallback {
    /**
     * Optional. It is read only when a tapped item has a zero count.
     */
    public FlowerListener listener;
    /**
     * Constructed with this dialog as its callback, so every request made here ends in
     * onRequestSuccess or onRequestError.
     */
    public final HttpRequester requester = new HttpRequester(this);
    public FlowerPopularityAdapter flowerAdapter;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Target user of every send. It stays 0 when the arguments lack "id".
     */
    public long userId;
    public String avatarUrl;
    public ImageView avatarView;

    private void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The cast holds because onListResult fills the adapter only with FlowerItem lists.
        FlowerItem item = (FlowerItem) adapter.getItem(position);
        // A count of zero sends nothing. The listener's onEmpty is told instead, and dismiss() runs.
        if (item.getCount() == 0L) {
            if (listener != null) {
                listener.onEmpty();
            }
            dismiss();
            return;
        }
        // Sends to the userId field, not to anything stored on the item; only the item's id is
        // taken.
        sendFlower(userId, item.getId());
    }

    /**
     * Configures, attaches the listener and shows the dialog in one call, so the returned dialog
     * is already added to fm. The bundle may carry "id" and "avatar".
     */
    public static FlowerListDialog newInstance(FragmentManager fm, Bundle bundle, FlowerListener listener) {
        FlowerListDialog dialog = new FlowerListDialog();
        dialog.setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setDialogGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        dialog.show(fm, FlowerListDialog.class.getSimpleName());
        return dialog;
    }

    /**
     * Created lazily, so bindViews and onListResult get the same adapter whichever calls first;
     * the click listener is attached only once.
     */
    public FlowerPopularityAdapter getFlowerAdapter() {
        if (flowerAdapter == null) {
            flowerAdapter = new FlowerPopularityAdapter(R.layout.list_item_flower_give);
            flowerAdapter.setAnimationEnable(true);
            flowerAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
            flowerAdapter.setOnItemClickListener(this::onItemClick);
        }
        return flowerAdapter;
    }

    public final void sendFlower(long userId, long flowerId) {
        Map<String, Object> params = MapUtils.createParams(3);
        params.put("mid", userId);
        params.put("xid", flowerId);
        // The quantity is fixed at one and sent as a string, while the two ids go as numbers.
        params.put("num", String.valueOf(1));
        // The DATA tag routes the response to onSendResult.
        requester.request("https://app.example/", "api/xianhua/zs_xianhua", params, BaseResult.class, HttpEnum.DATA);
    }

    public final void loadFlowerList() {
        Map<String, Object> params = MapUtils.createParams(1);
        // Sent with empty params; the LIST tag routes the response to onListResult.
        requester.request("https://app.example/", "api/xianhua/xianhua_ck2", params, FlowerListResult.class, HttpEnum.LIST);
    }

    public void setListener(FlowerListener listener) {
        this.listener = listener;
    }

    /**
     * A null result is ignored. Otherwise the message is shown whatever the code, and the list is
     * reloaded.
     */
    public final void onSendResult(BaseResult result) {
        if (result == null) return;
        ToastUtil.show(getContext(), result.getMsg());
        // 刷新数据
        loadFlowerList();
    }

    /**
     * Only code 200 with non-null data changes the grid; any other result leaves the current items
     * on screen.
     */
    public final void onListResult(FlowerListResult result) {
        if (result == null) return;
        if (result.getCode() != 200) {
            return;
        }
        if (result.getData() == null) return;
        // setNewInstance replaces the whole list rather than appending to it.
        getFlowerAdapter().setNewInstance(ListUtil.toList(result.getData()));
    }

    @Override
    public void onRequestSuccess(HttpEnum dataEnum, Object object) {
        HttpCallback.super.onRequestSuccess(dataEnum, object);
        switch (dataEnum) {
            case LIST:
                // 取消加载
                refreshLayout.setRefreshing(false);
                // The spinner is stopped before parsing, so a null or non-200 result still ends
                // the refresh.
                onListResult((FlowerListResult) object);
                break;
            case DATA:
                onSendResult((BaseResult) object);
                break;
        }
    }

    @Override
    public void onRequestError(HttpEnum dataEnum) {
        HttpCallback.super.onRequestError(dataEnum);
        switch (dataEnum) {
            case LIST:
                // A failed list load only stops the spinner and shows no message; a failed send
                // shows a toast and leaves the spinner alone.
                refreshLayout.setRefreshing(false);
                break;
            case DATA:
                ToastUtil.show(getContext(), "请求失败");
                break;
        }
    }

    @Override
    public void initData() {
        // Needs avatarView, which bindViews assigns, to be set before this runs.
        ImageLoader.load(getContext(), avatarUrl, avatarView);
        loadFlowerList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_flower_list;
    }

    @Override
    public void initViews() {
        // With no bundle, userId stays 0 and avatarUrl stays null.
        if (getArguments() == null) return;
        if (getArguments().containsKey("id")) {
            // Read with getInt, so the caller must store the id as an int; a value stored with
            // putLong yields the default 0.
            userId = getArguments().getInt("id", 0);
        }
        if (getArguments().containsKey("avatar")) {
            avatarUrl = getArguments().getString("avatar");
        }
    }

    @Override
    public void bindViews(View target) {
        if (getContext() != null) {
            ViewUtils.setCornerRadius(target.findViewById(R.id.cl_body), ResUtils.getDimen(getContext(), R.dimen.dp_5));
        }
        if (getContext() != null) {
            ViewUtils.setCornerRadius(target.findViewById(R.id.cl_user), ResUtils.getDimen(getContext(), R.dimen.dp_5));
        }
        if (getContext() != null) {
            ViewUtils.setCircle(target.findViewById(R.id.iv_avatar));
        }
        RecyclerView rvList = target.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The decoration's span count must match the layout manager's 3, or the spacing is
        // computed for the wrong column count.
        rvList.addItemDecoration(new GridSpaceDecoration(3, ResUtils.getDimen(getContext(), R.dimen.dp_10), true));
        rvList.setAdapter(getFlowerAdapter());
        avatarView = target.findViewById(R.id.iv_avatar);
        refreshLayout = target.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(ResUtils.getColor(getContext(), R.color.theme));
        // A pull calls loadFlowerList directly, and both callbacks stop the spinner for the LIST
        // tag.
        refreshLayout.setOnRefreshListener(this::loadFlowerList);
    }

    /**
     * Its single method has an empty default, so callers need not override it.
     */
    public interface FlowerListener {

        default void onEmpty() {}
    }
}
