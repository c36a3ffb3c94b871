/*
 * Shows a paged, pull-to-refresh list of user entries fetched with type 1, and opens an author
 * screen when a row's child view is clicked. setupListeners starts the first load, and loadData
 * resets the shared pager on refresh before requestConcernList sends its page. The fragment sends
 * a single request type, so both response handlers treat every answer as a list page.
 * onConcernListResult replaces or appends rows, ends load-more on the last page and then advances
 * the pager.
 */
package app.feed;

import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvelor.activity.AuthorActivity;
import com.belvelor.entity.PageEntity;
import com.belvelor.entity.result.VIPListResult;
import com.belvelor.http.HttpEnum;
import com.talks.R;

import app.adapter.VipListAdapter;
import app.base.BaseFragment;
import callback.HttpCallback;
import collection.MapUtils;
import decoration.SpaceItemDecoration;
import request.HttpRequester;
import transition.SharedElementPair;
import util.IntentUtils;
import util.ResUtils;

import java.util.Map;

public class ConcernFragment2 extends BaseFragment implements HttpCallback {
    /**
     * Built with this fragment as its callback, so list responses arrive in onRequestSuccess or
     * onRequestError.
     */
    public final HttpRequester httpRequester = new HttpRequester(ConcernFragment2.this);

    // 列表
    public VipListAdapter concernAdapter;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Page cursor: reset on refresh, sent with each request, and advanced only after a page has
     * been applied.
     */
    public final PageEntity pager = new PageEntity();

    public static ConcernFragment2 newInstance() {
        return new ConcernFragment2();
    }

    @Override
    public void setupListeners() {
        // Loads the first page as soon as listeners are ready; no spinner is shown for this load.
        loadData(true);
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
        refreshLayout.setColorSchemeColors(ResUtils.getColor(requireContext(), R.color.theme));
        refreshLayout.setOnRefreshListener(this::onRefresh);

        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(ResUtils.getDimen(requireContext(), R.dimen.dp_15), true));
        recyclerView.setAdapter(getConcernAdapter());

        // Fetches the next page automatically near the end of the list, but not while the list is
        // shorter than the screen.
        getConcernAdapter().getLoadMoreModule().setAutoLoadMore(true);
        getConcernAdapter().getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        getConcernAdapter().getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
    }

    private void onLoadMore() {
        loadData(false);
    }

    private void onRefresh() {
        loadData(true);
    }

    public VipListAdapter getConcernAdapter() {
        // Built lazily and reused, so bindViews and the response handlers share one adapter.
        if (concernAdapter == null) {
            concernAdapter = new VipListAdapter(R.layout.list_item_view);
            concernAdapter.setAnimationEnable(true);
            concernAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
            concernAdapter.setOnItemChildClickListener(this::onConcernItemClick);
        }
        return concernAdapter;
    }

    /**
     * VIP接口
     */
    public final void requestConcernList(int page) {
        Map<String, String> params = MapUtils.createParams(2);
        // The type is fixed at 1 and only the page number varies between calls.
        params.put("type", String.valueOf(1));
        params.put("page", String.valueOf(page));
        httpRequester.request("https://feed.example/", "api/yujian/index", params, VIPListResult.class, HttpEnum.LIST);
    }

    public final void loadData(boolean refresh) {
        if (refresh) {
            // Load-more is off while a refresh is in flight, so no second request is sent for the
            // reset page; both response handlers turn it back on.
            getConcernAdapter().getLoadMoreModule().setEnableLoadMore(false);
            pager.reset();
        }
        requestConcernList(pager.getPage());
    }

    @Override
    public void onRequestError(HttpEnum httpEnum) {
        // Any error is handled as a failed list load, since LIST is the only request this fragment
        // sends; the footer then offers a retry.
        HttpCallback.super.onRequestError(httpEnum);
        refreshLayout.setRefreshing(false);
        getConcernAdapter().getLoadMoreModule().setEnableLoadMore(true);
        getConcernAdapter().getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void onRequestSuccess(HttpEnum httpEnum, Object obj) {
        HttpCallback.super.onRequestSuccess(httpEnum, obj);
        refreshLayout.setRefreshing(false);
        getConcernAdapter().getLoadMoreModule().setEnableLoadMore(true);
        onConcernListResult((VIPListResult) obj);
    }

    public final void onConcernListResult(VIPListResult result) {
        if (result == null || result.getCode() != 200 || result.getData() == null) {
            // Ends the loading state without advancing the pager, so the next attempt requests the
            // same page.
            getConcernAdapter().getLoadMoreModule().loadMoreComplete();
            return;
        }
        VIPListResult.Data.Lists data = result.getData().getList();
        int lastPage = data.getLast_page();
        // The first page replaces the rows and later pages append. Matching last_page, for example
        // 4 when the pager is on 4, ends load-more.
        if (pager.isFirst()) {
            getConcernAdapter().setList(data.getData());
        } else {
            getConcernAdapter().addData(data.getData());
        }
        if (pager.getPage() == lastPage) {
            getConcernAdapter().getLoadMoreModule().loadMoreEnd();
        } else {
            getConcernAdapter().getLoadMoreModule().loadMoreComplete();
        }
        pager.next();
    }

    private void onConcernItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The child view's parent is taken as the row, for the avatar and name transition views.
        // The entry's id is passed to AuthorActivity as "Long".
        View itemView = (View) view.getParent();
        VIPListResult.Data.Lists.Datas item = (VIPListResult.Data.Lists.Datas) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putLong("Long", item.getId());
        Bundle optionsBundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                getActivity(),
                new SharedElementPair(itemView.findViewById(R.id.iv_avatar), "avatar"),
                new SharedElementPair(itemView.findViewById(R.id.tv_name), "name")
        ).toBundle();
        IntentUtils.startActivity(getContext(), AuthorActivity.class, bundle, optionsBundle);
    }
}
