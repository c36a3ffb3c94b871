/*
 * Shows a paged list of users from the api/yujian/index endpoint with type 0, with pull-to-refresh
 * and automatic load-more. A pull and the first load go through loadList(true), which resets
 * pageState and disables load-more, and load-more calls loadList(false). Both request the current
 * page through requestFollowList. onRequestSuccess stops the spinner, re-enables load-more and
 * hands the result to onListLoaded, which fills or appends the adapter and advances the page. A
 * child click on an item opens AuthorActivity for that user.
 */
package app.feed;

import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.VipListAdapter;
import app.base.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvelor.activity.AuthorActivity;
import com.belvelor.entity.PageEntity;
import com.belvelor.entity.result.VIPListResult;
import com.belvelor.http.HttpEnum;
import com.talks.R;

import java.util.Map;

import callback.HttpCallback;
import collection.MapUtils;
import decoration.SpaceItemDecoration;
import request.HttpRequester;
import transition.SharedElementPair;
import util.IntentUtils;
import util.ResUtils;

/**
 * VIP 列表（type = 0）
 */
public class FollowListFragment2 extends BaseFragment implements HttpCallback {

    /**
     * Assigned in bindViews; both request callbacks use it, so they rely on bindViews having run
     * first.
     */
    public SwipeRefreshLayout refreshLayout;

    public VipListAdapter adapter;

    public final HttpRequester requester = new HttpRequester(this);

    /**
     * Page counter that loadList resets and reads and that onListLoaded reads and advances.
     */
    public final PageEntity pageState = new PageEntity();


    public static FollowListFragment2 newInstance() {
        return new FollowListFragment2();
    }

    /**
     * 打开作者
     *
     * @param adapter  adapter
     * @param view     view
     * @param position position
     */
    private void openAuthor(BaseQuickAdapter adapter, View view, int position) {
        // 获取点击效果根布局
        View rootView = (View) view.getParent();
        // The user id goes to AuthorActivity under "Long", together with the avatar and name
        // shared-element transition.
        final VIPListResult.Data.Lists.Datas item = (VIPListResult.Data.Lists.Datas) adapter.getItem(position);


        // 设置转换效果
        Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                new SharedElementPair(rootView.findViewById(R.id.iv_avatar), "avatar"),
                new SharedElementPair(rootView.findViewById(R.id.tv_name), "name")
        ).toBundle();
        Bundle bundle = new Bundle();
        bundle.putLong("Long", item.getId());
        // 跳转界面
        IntentUtils.startActivity(getContext(), AuthorActivity.class, bundle, options);
    }

    @Override
    public void onRequestError(HttpEnum requestId) {
        HttpCallback.super.onRequestError(requestId);
        // Any failure stops the spinner, re-enables load-more and shows the failed state.
        // pageState is unchanged, so a retry asks for the same page.
        refreshLayout.setRefreshing(false);
        getAdapter().getLoadMoreModule().setEnableLoadMore(true);
        getAdapter().getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void setupListeners() {
        // The first page is requested once the listeners are set up.
        loadList(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_concern;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void bindViews(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(ResUtils.getColor(getCachedContext(), R.color.theme));
        // A pull starts over from the first page.
        refreshLayout.setOnRefreshListener(() -> refreshFirstPage());

        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(ResUtils.getDimen(getCachedContext(), R.dimen.dp_15), true));
        recyclerView.setAdapter(getAdapter());

        getAdapter().getLoadMoreModule().setAutoLoadMore(true);
        // Load-more does not fire while the first page does not fill the screen.
        getAdapter().getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        getAdapter().getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
    }

    private void refreshFirstPage() {
        loadList(true);
    }

    private void loadNextPage() {
        loadList(false);
    }

    /**
     * Built on first use so the click handler is attached once; only child clicks are handled, not
     * whole-item clicks.
     */
    public VipListAdapter getAdapter() {
        if (adapter == null) {
            adapter = new VipListAdapter(R.layout.list_item_view);
            adapter.setAnimationEnable(true);
            adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
            adapter.setOnItemChildClickListener(this::openAuthor);
        }
        return adapter;
    }


    public final void requestFollowList(int page) {
        Map<String, String> params = MapUtils.createParams(2);
        // type 0 selects this list from the endpoint that VipListFragment calls with type 2.
        params.put("type", String.valueOf(0));
        params.put("page", String.valueOf(page));
        requester.request("https://service.example/", "api/yujian/index", params, VIPListResult.class, HttpEnum.LIST);
    }

    public final void loadList(boolean renew) {
        if (renew) {
            // Load-more stays off until a reply or an error turns it back on, and the reset page
            // makes onListLoaded replace the list.
            getAdapter().getLoadMoreModule().setEnableLoadMore(false);
            pageState.reset();
        }
        requestFollowList(pageState.getPage());
    }

    /**
     * On a null result, a code other than 200 or null data, loadMoreComplete() runs and pageState is not
     * advanced, so the same page is asked for next time.
     */
    public final void onListLoaded(VIPListResult result) {
        if (result == null || result.getCode() != 200 || result.getData() == null) {
            getAdapter().getLoadMoreModule().loadMoreComplete();
            return;
        }
        VIPListResult.Data.Lists data = result.getData().getList();
        int max = data.getLast_page();
        // The first page replaces the list, and later pages are appended.
        if (pageState.isFirst()) {
            getAdapter().setList(data.getData());
        } else {
            getAdapter().addData(data.getData());
        }
        // Checked before next(). With last_page 3, page 3 takes loadMoreEnd() and pages 1 and 2 take loadMoreComplete().
        if (pageState.getPage() == max) getAdapter().getLoadMoreModule().loadMoreEnd();
        else getAdapter().getLoadMoreModule().loadMoreComplete();
        pageState.next();
    }

    @Override
    public void onRequestSuccess(HttpEnum requestId, Object response) {
        HttpCallback.super.onRequestSuccess(requestId, response);
        // The spinner stops and load-more comes back for every reply, before the result is
        // checked.
        refreshLayout.setRefreshing(false);
        getAdapter().getLoadMoreModule().setEnableLoadMore(true);
        onListLoaded((VIPListResult) response);
    }

}
