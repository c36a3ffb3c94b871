/*
 * Shows the signed-in user's chat sessions as a paged list. Pages are fetched through the
 * HttpRequester, turned into SessionItem rows and placed in the SessionAdapter; swipe-to-refresh
 * starts again at the first page and load-more appends the next one. IM pushes arrive on the
 * ImManager listeners registered in initViews, are converted the same way and posted to the
 * handler, which merges them into the list and sets the title on connection events. With no user
 * token no request is sent and the login prompt layout is shown instead. Tapping a row opens
 * SessionActivity, and its OK result is passed to the SessionCallback listener.
 */
package app.feed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.belvelor.activity.SessionActivity;
import com.belvelor.entity.PageEntity;
import com.belvelor.entity.SessionItem;
import com.belvelor.entity.result.SessionListResult;
import com.belvelor.http.HttpEnum;
import com.talks.R;

import app.adapter.SessionAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.base.AppConfig;
import app.base.BaseFragment;

import app.dialog.LoginDialog;

import manager.ImManager;

import callback.HttpCallback;

import util.JsonUtils;
import util.ResUtils;
import util.PackageUtils;
import util.StringUtils;
import util.ViewUtils;
import util.IntentUtils;

import collection.MapUtils;
import request.HttpRequester;
import manager.NotifyManager;
import manager.SoundPlayer;

/**
 * 消息界面
 */
public class SessionListFragment extends BaseFragment implements HttpCallback {

    /**
     * Results come back to this fragment through onRequestSuccess and onRequestError, tagged
     * IM_SESSION.
     */
    public final HttpRequester requester = new HttpRequester(this);
    /**
     * Shared paging state: loadSessions resets it on refresh and reads the page to request, and
     * onSessionListLoaded advances it only after a successful response.
     */
    public final PageEntity pageEntity = new PageEntity();

    public ConstraintLayout loginLayout;

    /**
     * Set only through newInstance or setListener and may stay null, so onActivityResult checks it
     * before use.
     */
    public SessionListFragment.SessionCallback listener;
    public ActivityResultLauncher sessionLauncher;
    /**
     * Bound to the looper of the thread that builds the fragment; the IM listeners in initViews
     * post codes 100 to 103 here, so adapter and title changes run on that thread.
     */
    public final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    SessionItem item = (SessionItem) msg.obj;
                    // Alerts only for a positive unread count, so pushes for the session already
                    // open (count forced to 0 in onMessage) stay silent.
                    if (item.getCount() > 0) {
                        if (!PackageUtils.isAppForeground(requireContext(), "com.belvelor")) {
                            // 发送消息通知
                            NotifyManager.getInstance().showNotification(requireContext(), item.getName(), item.getContent());
                        } else {
                            // 播放消息提示音
                            SoundPlayer.getInstance().play(requireContext(), R.raw.bubble);
                        }
                    }
                    // Merges by session ID: a matching row gets the new count, content and date in
                    // place, and its name and avatar are kept; otherwise the item is appended.
                    // Example: a push for session 7 with count 3 while row 7 exists sets that
                    // row's count to 3 and redraws the whole list.
                    boolean isContains = false;
                    // 判断消息是否存在列表中
                    for (SessionItem sessionItem : getSessionAdapter().getData()) {
                        if (item.getSessionID() == sessionItem.getSessionID()) {
                            isContains = true;
                            sessionItem.setCount(item.getCount());
                            sessionItem.setContent(item.getContent());
                            sessionItem.setDate(item.getDate());
                            break;
                        }
                    }
                    if (isContains) {
                        getSessionAdapter().notifyDataSetChanged();
                    } else {
                        getSessionAdapter().addData(item);
                    }
                    break;
                case 101:
                    // On connect the list is reloaded from the first page before the title is set,
                    // so the reload still happens when the title bar is not yet bound.
                    loadSessions(true);
                    if (titleBar == null) return;
                    titleBar.setTitle("\u6d88\u606f");
                    break;
                case 102:
                    // Disconnected: only the title changes; the list keeps its rows.
                    if (titleBar == null) return;
                    titleBar.setTitle("\u672a\u8fde\u63a5");
                    break;
                case 103:
                    // Receiving: only the title changes.
                    if (titleBar == null) return;
                    titleBar.setTitle("\u6536\u53d6\u4e2d");
                    break;
            }
        }
    };
    public SwipeRefreshLayout refreshLayout;
    public TitleBar titleBar;
    public SessionAdapter sessionAdapter;

    /**
     * The only factory here; it attaches the callback that gets SessionActivity's OK result.
     */
    public static SessionListFragment newInstance(SessionListFragment.SessionCallback listener) {
        SessionListFragment fragment = new SessionListFragment();
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Nothing to do while hidden; the check runs each time the fragment is shown again.
        if (hidden) {
            return;
        }
        // Re-reads the token on each show, so the prompt follows a login or logout made while the
        // fragment was hidden.
        loginLayout.setVisibility(StringUtils.isEmpty(AppConfig.userToken) ?
                View.VISIBLE : View.GONE);
    }

    @Override
    public void setupListeners() {
        // This only ever shows the prompt; hiding it is left to the login success path and onHiddenChanged.
        if (StringUtils.isEmpty(AppConfig.userToken)) {
            loginLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_message;
    }

    @Override
    public void initViews() {
        // Results from SessionActivity, started in onItemClick, are delivered to onActivityResult.
        sessionLauncher = registerForActivityResult(new ActivityResultContracts
                        .StartActivityForResult()
                , this::onActivityResult);
        ImManager.getInstance().setMessageListener(new ImManager.MessageListener() {
            @Override
            public void onMessage(String msg) {
                ImManager.MessageListener.super.onMessage(msg);
                SessionListResult.Data.Item item = JsonUtils.fromJson(msg,
                        SessionListResult.Data.Item.class);
                // As in convertToSessionItems, the other side's user ID is set. If neither uid nor
                // pid equals AppConfig.userId, user ID, avatar, name and count are left unset.
                SessionItem sessionItem = new SessionItem();
                // The unread count is taken from the side that matches the current user, and
                // forced to 0 when this is the session currently open. Example: userId equals uid,
                // id 5, currentSessionId 5: count 0 whatever getUid_num returns.
                if (AppConfig.userId == item.getUid()) {
                    sessionItem.setUserID(item.getPid());
                    sessionItem.setAvatarURL(item.getPid_data().getAvatar());
                    sessionItem.setName(item.getPid_data().getNickname());
                    sessionItem.setCount(
                            item.getId() != AppConfig.currentSessionId ?
                                    item.getUid_num() : 0);
                } else if (AppConfig.userId == item.getPid()) {
                    sessionItem.setUserID(item.getUid());
                    sessionItem.setAvatarURL(item.getUid_data().getAvatar());
                    sessionItem.setName(item.getUid_data().getNickname());
                    sessionItem.setCount(
                            item.getId() != AppConfig.currentSessionId ?
                                    item.getPid_num() : 0);
                }
                sessionItem.setSessionID(item.getId());
                sessionItem.setDate(item.getXxtime());
                // 展示消息内容
                sessionItem.setContent(!StringUtils.isEmpty(
                        item.getContent().getContent1()) ?
                        item.getContent().getContent1() : !StringUtils.isEmpty(
                        item.getContent().getYyxx()) ? "[\u8bed\u97f3]" : item.getContent().getXiangche() != null && !item.getContent().getXiangche().isEmpty() ? "[\u56fe\u7247]" : null
                );
                // The item travels as msg.obj and is cast back in case 100.
                Message message = handler.obtainMessage();
                message.what = 100;
                message.obj = sessionItem;
                handler.sendMessage(message);
            }
        });
        ImManager.getInstance().setConnectionListener(new ImManager.ConnectionListener() {
            @Override
            public void onConnected() {
                ImManager.ConnectionListener.super.onConnected();
                handler.sendEmptyMessage(101);
            }

            @Override
            public void onDisconnected() {
                ImManager.ConnectionListener.super.onDisconnected();
                handler.sendEmptyMessage(102);
            }

            @Override
            public void onReceiving() {
                ImManager.ConnectionListener.super.onReceiving();
                handler.sendEmptyMessage(103);
            }
        });
    }

    /**
     * The IM listeners set in initViews are taken back with the view, and pending pushes dropped,
     * so none reaches this fragment once it is gone.
     */
    @Override
    public void onDestroyView() {
        // Listeners are cleared before the queue is emptied, so no push can queue a new message
        // after the removal.
        ImManager.getInstance().setMessageListener(null);
        ImManager.getInstance().setConnectionListener(null);
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void bindViews(View view) {
        // Corner radius is applied before the click handler; both target the same button.
        ViewUtils.setCornerRadius(view.findViewById(R.id.btn_login),
                ResUtils.getDimen(requireContext(),
                        R.dimen.dp_5));
        view.findViewById(R.id.btn_login).setOnClickListener(this::onLoginClick);
        titleBar = view.findViewById(R.id.title_bar);
        loginLayout = view.findViewById(R.id.cl_login);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(ResUtils
                .getColor(requireContext(), R.color.theme));
        // Pull-to-refresh goes through loadSessions(true), which resets paging.
        refreshLayout.setOnRefreshListener(this::refreshSessions);
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(getSessionAdapter());
        // Load-more fires on its own at the list end, but not when the first page does not fill
        // the screen.
        getSessionAdapter().getLoadMoreModule().setAutoLoadMore(true);
        getSessionAdapter().getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        getSessionAdapter().getLoadMoreModule().setOnLoadMoreListener(this::loadMoreSessions);
    }

    public void setListener(SessionCallback listener) {
        this.listener = listener;
    }

    /**
     * Forwards only a RESULT_OK result, and only when a listener is set.
     */
    private void onActivityResult(ActivityResult result) {
        if (result == null) return;
        if (result.getResultCode() != Activity.RESULT_OK) return;
        if (listener == null) return;
        listener.onSuccess();
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        SessionItem item = (SessionItem) adapter.getItem(position);
        // The unread badge is cleared locally before the chat opens; the server count is not
        // changed here.
        item.setCount(0);
        adapter.notifyItemChanged(position);
        Bundle bundle = new Bundle();
        // Session ID, the other user's ID and the name go in under the keys "Long", "Other" and
        // "String".
        bundle.putLong("Long", item.getSessionID());
        bundle.putLong("Other", item.getUserID());
        bundle.putString("String", item.getName());
        sessionLauncher.launch(IntentUtils.createIntent(requireContext(), SessionActivity.class, bundle));
    }

    private void onLoginClick(View view) {
        openLoginDialog();
    }

    private void refreshSessions() {
        loadSessions(true);
    }

    private void loadMoreSessions() {
        loadSessions(false);
    }

    public final void loadSessions(boolean isRefresh) {
        if (isRefresh) {
            // Load-more stays off while the first page loads; onRequestSuccess and onRequestError
            // turn it back on, so a refresh and a load-more never run at the same time.
            getSessionAdapter().getLoadMoreModule().setEnableLoadMore(false);
            pageEntity.reset();
        }
        requestSessionList(pageEntity.getPage());
    }

    public final void requestSessionList(int page) {
        // Without a token no request is made and no callback follows, so only the refresh spinner
        // is stopped here.
        if (StringUtils.isEmpty(AppConfig.userToken)) {
            refreshLayout.setRefreshing(false);
            return;
        }
        Map<String, String> params = MapUtils.createParams(1);
        params.put("page", String.valueOf(page));
        // The result comes back on the IM_SESSION tag handled in onRequestSuccess and
        // onRequestError.
        requester.request("https://api.example/", "api/news/news_list", params,
                SessionListResult.class, HttpEnum.IM_SESSION);
    }

    public final void onSessionListLoaded(SessionListResult result) {
        // A null result, a code other than 200 or missing data ends the load without advancing
        // pageEntity, so the next load-more asks for the same page.
        if (result == null || result.getCode() != 200 || result.getData() == null) {
            getSessionAdapter().getLoadMoreModule().loadMoreComplete();
            return;
        }
        SessionListResult.Data data = result.getData();
        int lastPage = data.getLast_page();
        // The first page replaces the rows, which drops any rows merged in from pushes; later
        // pages are appended.
        if (pageEntity.isFirst()) {
            getSessionAdapter().setList(convertToSessionItems(data.getData()));
        } else {
            getSessionAdapter().addData(convertToSessionItems(data.getData()));
        }
        // Example: last_page 3. Loading page 2 calls loadMoreComplete and moves to page 3; loading
        // page 3 calls loadMoreEnd, which stops further load-more.
        if (pageEntity.getPage() == lastPage)//当前页和总页数相等表示加载全部
            getSessionAdapter().getLoadMoreModule().loadMoreEnd();
        else
            getSessionAdapter().getLoadMoreModule().loadMoreComplete();
        // Advanced only after the rows are applied, so getPage in the check above is still the
        // page just loaded.
        pageEntity.next();
    }

    public final void openLoginDialog() {
        LoginDialog.newInstanceWithListener(getParentFragmentManager(), new LoginDialog.LoginListener() {
            @Override
            public void onLoginSuccess() {
                LoginDialog.LoginListener.super.onLoginSuccess();
                // The prompt is hidden only when a token is really set after the dialog reports
                // success.
                if (StringUtils.isEmpty(AppConfig.userToken))
                    return;
                loginLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAgreementRequested() {
                LoginDialog.LoginListener.super.onAgreementRequested();
                // The agreement and policy requests open openDetailPage with two fixed IDs.
                openDetailPage(27L);
            }

            @Override
            public void onPolicyRequested() {
                LoginDialog.LoginListener.super.onPolicyRequested();
                openDetailPage(31L);
            }
        });
    }

    /**
     * Returns a raw List of SessionItem. Unlike the push path, counts are not zeroed for the open
     * session, and missing content becomes an empty string. When neither uid nor pid equals
     * AppConfig.userId, a row gets only its session ID, date and content.
     */
    public final List convertToSessionItems(List<SessionListResult.Data.Item> list) {
        List items = new ArrayList<>();
        for (SessionListResult.Data.Item item : list) {
            SessionItem sessionItem = new SessionItem();
            if (AppConfig.userId == item.getUid()) {
                sessionItem.setUserID(item.getPid());
                sessionItem.setAvatarURL(item.getPid_data().getAvatar());
                sessionItem.setName(item.getPid_data().getNickname());
                sessionItem.setCount(item.getUid_num());
            } else if (AppConfig.userId == item.getPid()) {
                sessionItem.setUserID(item.getUid());
                sessionItem.setAvatarURL(item.getUid_data().getAvatar());
                sessionItem.setName(item.getUid_data().getNickname());
                sessionItem.setCount(item.getPid_num());
            }
            sessionItem.setSessionID(item.getId());
            sessionItem.setDate(item.getXxtime());
            // 展示消息内容
            sessionItem.setContent(!StringUtils.isEmpty(
                    item.getContent().getContent1()) ?
                    item.getContent().getContent1() : !StringUtils.isEmpty(
                    item.getContent().getYyxx()) ? "[\u8bed\u97f3]" : item.getContent().getXiangche() != null && !item.getContent().getXiangche().isEmpty() ? "[\u56fe\u7247]" : ""
            );
            items.add(sessionItem);
        }
        return items;
    }

    /**
     * Created lazily on first call, so bindViews, the handler and the load callbacks all share one
     * adapter with its click listener already set.
     */
    public SessionAdapter getSessionAdapter() {
        if (sessionAdapter == null) {
            sessionAdapter = new SessionAdapter(R.layout.list_item_session);
            sessionAdapter.setAnimationEnable(true);
            sessionAdapter.setAnimationWithDefault(BaseQuickAdapter
                    .AnimationType.SlideInBottom);
            sessionAdapter.setOnItemClickListener(this::onItemClick);
        }
        return sessionAdapter;
    }

    @Override
    public void onRequestSuccess(HttpEnum httpEnum, Object result) {
        HttpCallback.super.onRequestSuccess(httpEnum, result);
        switch (httpEnum) {
            case IM_SESSION:
                // Success and error both stop the spinner and turn load-more back on; it was
                // turned off in loadSessions.
                refreshLayout.setRefreshing(false);
                getSessionAdapter().getLoadMoreModule().setEnableLoadMore(true);
                onSessionListLoaded((SessionListResult) result);
                break;
        }
    }


    @Override
    public void onRequestError(HttpEnum httpEnum) {
        HttpCallback.super.onRequestError(httpEnum);
        switch (httpEnum) {
            case IM_SESSION:
                refreshLayout.setRefreshing(false);
                getSessionAdapter().getLoadMoreModule().setEnableLoadMore(true);
                // Marks the load as failed, so the load-more footer can retry the same page, since
                // pageEntity was not advanced.
                getSessionAdapter().getLoadMoreModule().loadMoreFail();
                break;
        }
    }

    /**
     * onSuccess has an empty default body, so implementers can leave it out.
     */
    public interface SessionCallback {

        default void onSuccess() {
        }
    }
}
