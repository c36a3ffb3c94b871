/*
 * Loads and shows the users returned by the followList endpoint for one user id in a list that
 * supports pull-to-refresh and infinite scrolling. The first request starts in setupListeners. A
 * swipe resets the page cursor, and a load-more keeps it. Replies come back through the USER
 * branch of the HttpCallback methods, which pass them to handleResult. That method fills or
 * extends the adapter, tells the load-more module whether more pages exist, and moves the cursor
 * forward.
 */
package app.feed;

import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvelor.activity.AuthorActivity;
import com.belvelor.entity.PageEntity;
import com.belvelor.entity.result.UserListResult;
import com.belvelor.http.HttpEnum;
import com.talks.R;

import java.util.Map;

import app.base.BaseFragment;

import app.adapter.UserListAdapter;

import collection.MapUtils;

import callback.HttpCallback;

import util.ResUtils;

import util.IntentUtils;

import request.HttpRequester;

import decoration.SpaceItemDecoration;

public class FollowListFragment extends BaseFragment implements HttpCallback {
    /**
     * Read back from the "Long" argument in initViews, then used in every followList request.
     */
    public long userId;
    public SwipeRefreshLayout refreshLayout;
    public UserListAdapter adapter;
    public final HttpRequester httpClient = new HttpRequester(this);
    /**
     * Shared between loadPage, which reads the page to request, and handleResult, which checks it
     * against last_page and then advances it.
     */
    public final PageEntity page = new PageEntity();

    /**
     * Used when the system recreates the fragment; userId stays 0 until initViews copies it from
     * the arguments.
     */
    public FollowListFragment() {
    }

    /**
     * The user id is kept in the arguments too, so the fragment that the system recreates through
     * the empty constructor reads it back in initViews.
     */
    public FollowListFragment(long userId) {
        this.userId = userId;
        Bundle args = new Bundle();
        args.putLong("Long", userId);
        setArguments(args);
    }

    @Override
    public void setupListeners() {
        loadPage(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_concern;
    }

    @Override
    public void bindViews(View v) {
        refreshLayout = v.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(ResUtils.getColor(getCachedContext(), R.color.theme));
        // A swipe runs refresh, meaning loadPage(true), which starts again from the reset page.
        refreshLayout.setOnRefreshListener(this::refresh);
        RecyclerView listView = v.findViewById(R.id.rv_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.addItemDecoration(new SpaceItemDecoration(ResUtils.getDimen(getCachedContext(), R.dimen.dp_15), true));
        listView.setAdapter(getAdapter());
        getAdapter().getLoadMoreModule().setAutoLoadMore(true);
        // Load-more is suppressed until the list fills the screen, and reload fetches the page the
        // cursor now points to.
        getAdapter().getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        getAdapter().getLoadMoreModule().setOnLoadMoreListener(this::reload);
    }

    @Override
    public void initViews() {
        if (getArguments() != null) userId = getArguments().getLong("Long");
    }

    private void refresh() {
        loadPage(true);
    }

    private void reload() {
        loadPage(false);
    }

    public UserListAdapter getAdapter() {
        // Built once on first use; bindViews relies on each getAdapter call returning this same
        // instance.
        if (adapter == null) {
            adapter = new UserListAdapter(R.layout.list_item_concern);
            adapter.setAnimationEnable(true);
            adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
            adapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, View itemView, int position) -> {
                UserListResult.Data.Item item = (UserListResult.Data.Item) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // AuthorActivity receives the clicked item's id under the "Long" key.
                bundle.putLong("Long", item.getId());
                Pair<View, String> pair = new Pair<>(itemView.findViewById(R.id.iv_avatar), "avatar");
                Pair<View, String> pair1 = new Pair<>(itemView.findViewById(R.id.tv_name), "name");
                // Links the avatar and name views to the transition names "avatar" and "name" so
                // the activity opens with a shared-element animation.
                Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair, pair1).toBundle();
                IntentUtils.startActivity(getContext(), AuthorActivity.class, bundle, options);
            });
        }
        return adapter;
    }

    public final void requestFollowList(long userId, int page) {
        Map<String, String> params = MapUtils.createParams(2);
        params.put("user_id", String.valueOf(userId));
        params.put("page", String.valueOf(page));
        // Tagged HttpEnum.USER so that both callbacks handle this reply in their USER branch.
        httpClient.request("https://api.example/", "api/index/followList", params, UserListResult.class, HttpEnum.USER);
    }

    public final void loadPage(boolean newPage) {
        if (newPage) {
            // Disabled before resetting so that no load-more can start during the refresh; the
            // success and error callbacks enable it again.
            getAdapter().getLoadMoreModule().setEnableLoadMore(false);
            this.page.reset();
        }
        this.requestFollowList(this.userId, this.page.getPage());
    }

    public final void handleResult(UserListResult rst) {
        // A malformed or failed result only stops the load-more indicator; the page is not
        // advanced, so a retry fetches the same page.
        if (rst == null || rst.getCode() != 200 || rst.getData() == null) {
            getAdapter().getLoadMoreModule().loadMoreComplete();
        } else {
            UserListResult.Data data = rst.getData();
            int lastPage = data.getLast_page();
            // On the first page the list is replaced, and on later pages it is appended. For
            // example, if last_page is 2, page 1 is set, then page 2 is appended and loadMoreEnd
            // stops further loading.
            if (this.page.isFirst()) {
                getAdapter().setList(data.getData());
            } else {
                getAdapter().addData(data.getData());
            }
            if (this.page.getPage() == lastPage) {
                getAdapter().getLoadMoreModule().loadMoreEnd();
            } else {
                getAdapter().getLoadMoreModule().loadMoreComplete();
            }
            // Moved forward last, because the equality check above needs the page number of this
            // reply.
            this.page.next();
        }

    }

    @Override
    public void onRequestError(HttpEnum type) {
        HttpCallback.super.onRequestError(type);
        switch (type) {
            case USER:
                // Stops the refresh spinner, enables load-more again and marks it failed; the page
                // cursor stays unchanged.
                refreshLayout.setRefreshing(false);
                getAdapter().getLoadMoreModule().setEnableLoadMore(true);
                getAdapter().getLoadMoreModule().loadMoreFail();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestSuccess(HttpEnum type, Object response) {
        HttpCallback.super.onRequestSuccess(type, response);
        switch (type) {
            case USER:
                // The refresh spinner is cleared before handleResult runs, whatever the result
                // turns out to contain.
                refreshLayout.setRefreshing(false);
                getAdapter().getLoadMoreModule().setEnableLoadMore(true);
                handleResult((UserListResult) response);
                break;
            default:
                break;
        }
    }
}
