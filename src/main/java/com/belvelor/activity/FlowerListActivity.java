/*
 * Shows flowers fetched from the server in a four-column grid and opens FlowerBuyActivity for the
 * one tapped. loadData, pull-to-refresh and loadData(boolean) all end in requestFlowers, which
 * sends one request through presenter with this activity as its HttpCallback. Either callback
 * stops the refresh spinner; on success the data is cast to FlowerListResult and, when its code is
 * 200 and data is present, replaces the adapter's list. Both callbacks use refreshLayout, which
 * initViews assigns, so initViews must have run before any response arrives.
 */
package com.belvelor.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.belvelor.base.BaseActivity;
import com.belvelor.entity.FlowerItem;
import com.belvelor.entity.result.FlowerListResult;
import com.belvelor.http.HttpEnum;
import com.talks.R;

import app.adapter.FlowerAdapter;

import java.util.Map;

import com.hjq.bar.OnTitleBarListener;

import collection.MapUtils;

import callback.HttpCallback;

import util.ResUtils;

import request.HttpRequester;
import util.IntentUtils;
import util.ListUtil;
import decoration.GridSpaceDecoration;

public class FlowerListActivity extends BaseActivity implements HttpCallback {

    /**
     * Built with this activity as callback, so responses to its requests come back through
     * onRequestSuccess or onRequestError below.
     */
    public final HttpRequester presenter = new HttpRequester(this);
    public FlowerAdapter adapter;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flower_list;
    }

    @Override
    public void initLauncher() {

    }

    @Override
    public void initViews() {
        TitleBar title_bar = findViewById(R.id.title_bar);
        // Only the right-side title bar action is overridden; after the default handling it closes
        // this screen.
        title_bar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onRightClick(TitleBar titleBar) {
                OnTitleBarListener.super.onRightClick(titleBar);
                finish();
            }
        });
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(ResUtils.getColor(this, R.color.theme));
        refreshLayout.setOnRefreshListener(this::refreshData);
        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The first argument repeats the layout manager's column count of 4, so change both
        // together.
        rv_list.addItemDecoration(new GridSpaceDecoration(4, ResUtils.getDimen(this, R.dimen.dp_5), true));
        rv_list.setAdapter(getAdapter());
    }

    @Override
    public void onRequestError(HttpEnum type) {
        HttpCallback.super.onRequestError(type);
        // Hides the spinner started by a swipe so a failed request does not leave it spinning; the
        // shown list stays as it was.
        refreshLayout.setRefreshing(false);
    }

    /**
     * Creates the adapter on first call and reuses it afterwards, so initViews and
     * handleFlowerResult work on the same instance.
     */
    public FlowerAdapter getAdapter() {
        if (adapter == null) {
            adapter = new FlowerAdapter(R.layout.list_item_flower);
            adapter.setAnimationEnable(true);
            adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
            adapter.setOnItemClickListener(this::onItemClick);
            adapter.setOnItemChildClickListener(this::onItemChildClick);
        }
        return adapter;
    }

    /**
     * Passes the tapped FlowerItem as the Parcelable "entity" to FlowerBuyActivity;
     * onItemChildClick does the same for the btn_add view and ignores other child views.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FlowerItem item = (FlowerItem) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", item);
        IntentUtils.startActivity(this, FlowerBuyActivity.class, bundle);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.btn_add) {
            FlowerItem item = (FlowerItem) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable("entity", item);
            IntentUtils.startActivity(this, FlowerBuyActivity.class, bundle);
        }
    }

    @Override
    public void loadData() {
        loadData(true);
    }

    public final void requestFlowers() {//鲜花
        Map params = MapUtils.createParams(1);
        presenter.request("https://api-host.example/", "api/xianhua/xianhua_ck2", params, FlowerListResult.class, HttpEnum.USER);
    }

    public final void loadData(boolean isCache) {
        requestFlowers();
    }

    private void refreshData() {
        loadData(true);
    }

    /**
     * A null result, a code other than 200 or null data leaves the current list unchanged;
     * otherwise the converted data replaces the list rather than being appended.
     */
    public final void handleFlowerResult(FlowerListResult result) {
        if (result != null && result.getCode() == 200 && result.getData() != null) {
            getAdapter().setList(ListUtil.toList(result.getData()));
        }
    }

    @Override
    public void onRequestSuccess(HttpEnum type, Object data) {
        // The type argument is not checked, so every successful response is handled as a
        // FlowerListResult and any other data type fails the cast.
        HttpCallback.super.onRequestSuccess(type, data);
        refreshLayout.setRefreshing(false);
        handleFlowerResult((FlowerListResult) data);
    }
}
