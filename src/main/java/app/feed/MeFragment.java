/*
 * Drives the profile tab. It shows a login panel or the profile body depending on whether
 * AppConfig.userToken is empty, and fills the body from two chained requests: the user record,
 * then the link counts. Every request goes through httpClient and comes back to onRequestSuccess,
 * which dispatches by HttpEnum to the matching on... handler. Two four-column grids route taps by
 * position to activities, dialogs or requests, so item order in the menu lists must match the
 * switch cases. Payment is a chain of dialogs that keeps the chosen id, amount and pay way in
 * fields, then hands the server's order string to the Alipay SDK on a worker thread, whose result
 * returns through payHandler.
 */
package app.feed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvelor.activity.AuthorTabActivity;
import com.belvelor.activity.CollectionActivity;
import com.belvelor.activity.FlowerBuyRecordActivity;
import com.belvelor.activity.FlowerListActivity;
import com.belvelor.activity.FlowerReceiveActivity;
import com.belvelor.activity.FlowerRewardRecordActivity;
import com.belvelor.activity.InfoActivity;
import com.belvelor.activity.MeTabActivity;
import com.belvelor.activity.SessionActivity;
import com.belvelor.activity.StoreActivity;
import com.belvelor.activity.VIPActivity;
import com.belvelor.activity.WalletActivity;
import com.belvelor.entity.BaseResult;
import com.belvelor.entity.StandardEntity;
import com.belvelor.entity.UserDataEntity;
import com.belvelor.entity.UserEntity;
import com.belvelor.entity.result.AliPayResult;
import com.belvelor.entity.result.DataResult;
import com.belvelor.entity.result.SessionCreateResult;
import com.belvelor.entity.result.UserInfoResult;
import com.belvelor.entity.result.UserLinkResult;
import com.belvelor.http.HttpEnum;
import com.belvelor.wxapi.WXEntryActivity;
import com.talks.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.adapter.StandardAdapter;
import app.base.AppConfig;
import app.base.BaseFragment;
import app.dialog.AuthenticationDialog;
import dialog.ContentDialog;
import app.dialog.LoginDialog;
import app.dialog.PayDialog;
import app.dialog.PayMoneyDialog;
import app.dialog.PayWayDialog;
import app.dialog.RemindDialog;
import app.dialog.VipDialog;

import manager.ImManager;
import manager.PrefsStore;

import collection.MapUtils;

import request.HttpRequester;

import callback.HttpCallback;

import util.IntentUtils;
import util.ListUtil;
import util.ImageLoader;
import util.ResUtils;
import util.PackageUtils;
import util.ToastUtil;
import util.StringUtils;
import util.DateUtils;
import util.ViewUtils;
import util.WeChatUtils;

import decoration.GridSpaceDecoration;

public class MeFragment extends BaseFragment implements HttpCallback {

    /**
     * Requests made through this client report back to onRequestSuccess, keyed by the HttpEnum sent
     * with each one.
     */
    public final HttpRequester httpClient = new HttpRequester(this);

    /**
     * Show the note, view and collection counts written by onUserLink.
     */
    public TextView noteView, viewCountView, collectionView;

    public ConstraintLayout loginLayout, bodyLayout;
    public ImageView avatarView;
    /**
     * Filled by onUserInfo each time a successful USER response arrives.
     */
    public TextView nameView, ipView, vipView, concernView, fansView, likeView;

    /**
     * Built lazily by getFlowerMenuItems and getMenuItems; each list's index is the position the
     * matching click switch acts on.
     */
    public List flowerMenuItems, profileMenuItems;

    public StandardAdapter flowerAdapter, menuAdapter;

    /**
     * Starts as an empty UserEntity so the like dialogs and the flower tap can read it before the
     * first USER response; onUserInfo replaces it.
     */
    public UserEntity user = new UserEntity();

    public ActivityResultLauncher resultLauncher;

    /**
     * Mirrors the last value passed to setLoginVisible: true means the login panel is showing.
     */
    public boolean loginVisible;

    /**
     * userId holds the id chosen in the VIP dialog, not AppConfig.userId, and is what payOrder
     * sends; money is the matching amount shown in the pay dialogs, "0" until a choice is made.
     */
    public String userId, money = "0";

    /**
     * Pay way last picked in PayWayDialog, reused whenever PayMoneyDialog is reopened.
     */
    public int payType = 0;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_me;
    }

    @Override
    public void initViews() {
        // Registered here so the launcher exists before onInfoClick or startWeChatLogin call
        // launch; results from both activities land in onWeChatLoginResult.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onWeChatLoginResult);
    }

    @Override
    public void bindViews(View view) {
        // Sizes the status bar spacer to the device status bar height so the header starts below
        // it.
        view.findViewById(R.id.status_bar).setLayoutParams(new ConstraintLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, PackageUtils.getStatusBarHeight(requireContext())));
        ViewUtils.setCornerRadius(view.findViewById(R.id.btn_login), ResUtils.getDimen(requireContext(), R.dimen.dp_5));
        ViewUtils.setCornerRadius(view.findViewById(R.id.cl_note), ResUtils.getDimen(requireContext(), R.dimen.dp_10));
        ViewUtils.setCornerRadius(view.findViewById(R.id.cl_view), ResUtils.getDimen(requireContext(), R.dimen.dp_10));
        ViewUtils.setCornerRadius(view.findViewById(R.id.cl_collection), ResUtils.getDimen(requireContext(), R.dimen.dp_10));
        ViewUtils.setCornerRadius(view.findViewById(R.id.btn_note), ResUtils.getDimen(requireContext(), R.dimen.dp_10));
        ViewUtils.setCornerRadius(view.findViewById(R.id.btn_view), ResUtils.getDimen(requireContext(), R.dimen.dp_10));
        ViewUtils.setCornerRadius(view.findViewById(R.id.btn_collection), ResUtils.getDimen(requireContext(), R.dimen.dp_10));
        ViewUtils.setCornerRadius(view.findViewById(R.id.cl_flower), ResUtils.getDimen(requireContext(), R.dimen.dp_10));
        ViewUtils.setCornerRadius(view.findViewById(R.id.cl_service), ResUtils.getDimen(requireContext(), R.dimen.dp_10));

        view.findViewById(R.id.btn_login).setOnClickListener(this::onLoginButtonClick);
        view.findViewById(R.id.cl_info).setOnClickListener(this::onInfoClick);
        view.findViewById(R.id.tv_concern_title).setOnClickListener(this::onConcernTitleClick);
        view.findViewById(R.id.tv_concern).setOnClickListener(this::onConcernClick);
        view.findViewById(R.id.tv_fans_title).setOnClickListener(this::onFansTitleClick);
        view.findViewById(R.id.tv_fans).setOnClickListener(this::onFansClick);
        view.findViewById(R.id.tv_like).setOnClickListener(this::onLikeClick);
        view.findViewById(R.id.tv_like_title).setOnClickListener(this::onLikeTitleClick);
        view.findViewById(R.id.btn_note).setOnClickListener(this::onNoteClick);
        view.findViewById(R.id.btn_view).setOnClickListener(this::onViewRecordClick);
        view.findViewById(R.id.btn_collection).setOnClickListener(this::onCollectionClick);

        RecyclerView recyclerViewFlower = view.findViewById(R.id.rv_flower);
        // Four columns: the four flower items fill one row, and the eight menu items below fill
        // two.
        recyclerViewFlower.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerViewFlower.addItemDecoration(new GridSpaceDecoration(4,
                ResUtils.getDimen(requireContext(), R.dimen.dp_10),
                ResUtils.getDimen(requireContext(), R.dimen.dp_15)));
        recyclerViewFlower.setAdapter(getFlowerAdapter());

        RecyclerView recyclerViewList = view.findViewById(R.id.rv_list);
        recyclerViewList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerViewList.addItemDecoration(new GridSpaceDecoration(4,
                ResUtils.getDimen(requireContext(), R.dimen.dp_10),
                ResUtils.getDimen(requireContext(), R.dimen.dp_15)));
        recyclerViewList.setAdapter(getMenuAdapter());

        // Kept as fields because onUserInfo, onUserLink and setLoginVisible update these views
        // later, after responses arrive.
        this.loginLayout = view.findViewById(R.id.cl_login);
        this.bodyLayout = view.findViewById(R.id.cl_body);
        this.avatarView = view.findViewById(R.id.iv_avatar);
        this.nameView = view.findViewById(R.id.tv_name);
        this.ipView = view.findViewById(R.id.tv_ip);
        this.vipView = view.findViewById(R.id.tv_vip);
        this.concernView = view.findViewById(R.id.tv_concern);
        this.fansView = view.findViewById(R.id.tv_fans);
        this.likeView = view.findViewById(R.id.tv_like);
        this.noteView = view.findViewById(R.id.tv_note_value);
        this.viewCountView = view.findViewById(R.id.tv_view_value);
        this.collectionView = view.findViewById(R.id.tv_collection_value);
    }

    @Override
    public void setupListeners() {
        // Needs loginLayout and bodyLayout from bindViews. With no token only the login panel
        // shows and nothing is fetched; otherwise the user record is requested.
        setLoginVisible(StringUtils.isEmpty(AppConfig.userToken));
        if (StringUtils.isEmpty(AppConfig.userToken)) return;
        fetchUser();
    }

    private void onLoginButtonClick(View view) {
        showLoginDialog();
    }

    private void onInfoClick(View view) {
        // Launched for a result so that a RESULT_OK return refreshes the profile through
        // onWeChatLoginResult.
        resultLauncher.launch(IntentUtils.createIntent(getContext(), InfoActivity.class));
    }

    private void onConcernTitleClick(View view) {
        Bundle bundle = new Bundle();
        // Int picks the tab in AuthorTabActivity, 0 here and 1 from the fans entries below; Long
        // and String pass the current user's id and nickname from AppConfig.
        bundle.putInt("Int", 0);
        bundle.putLong("Long", AppConfig.userId);
        bundle.putString("String", AppConfig.nickname);
        IntentUtils.startActivity(requireContext(), AuthorTabActivity.class, bundle);
    }

    private void onConcernClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("Int", 0);
        bundle.putLong("Long", AppConfig.userId);
        bundle.putString("String", AppConfig.nickname);
        IntentUtils.startActivity(requireContext(), AuthorTabActivity.class, bundle);
    }

    private void onFansTitleClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("Int", 1);
        bundle.putLong("Long", AppConfig.userId);
        bundle.putString("String", AppConfig.nickname);
        IntentUtils.startActivity(requireContext(), AuthorTabActivity.class, bundle);
    }

    private void onFansClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("Int", 1);
        bundle.putLong("Long", AppConfig.userId);
        bundle.putString("String", AppConfig.nickname);
        IntentUtils.startActivity(requireContext(), AuthorTabActivity.class, bundle);
    }

    private void onLikeClick(View view) {
        // Reads the cached user, so before the first USER response the name and count come from an
        // empty UserEntity.
        String content = ResUtils.getString(requireContext(), R.string.like_count_value,
                user.getNickname(), String.valueOf(user.getLikeCount()));

        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        ContentDialog.newInstance(getChildFragmentManager(), bundle);
    }

    private void onLikeTitleClick(View view) {
        String content = ResUtils.getString(requireContext(), R.string.like_count_value,
                user.getNickname(), String.valueOf(user.getLikeCount()));

        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        ContentDialog.newInstance(getChildFragmentManager(), bundle);
    }

    private void onNoteClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("Int", 0);
        bundle.putLong("Long", AppConfig.userId);
        bundle.putString("String", AppConfig.nickname);
        IntentUtils.startActivity(requireContext(), MeTabActivity.class, bundle);
    }

    private void onViewRecordClick(View view) {
        // A positive vipTime means an active membership, so the VIP page opens; otherwise the
        // purchase flow starts with the VIP dialog.
        if (user.getVipTime() > 0) {
            IntentUtils.startActivity(requireContext(), VIPActivity.class);
            return;
        }
        showMoneyPicker();
    }

    private void onCollectionClick(View view) {
        IntentUtils.startActivity(requireContext(), CollectionActivity.class);
    }

    public StandardAdapter getFlowerAdapter() {
        // Built once and reused, so bindViews and any later caller share the same adapter and item
        // list.
        if (flowerAdapter == null) {
            flowerAdapter = new StandardAdapter(R.layout.list_item_me);
            flowerAdapter.setAnimationEnable(true);
            flowerAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
            flowerAdapter.setOnItemClickListener(this::onFlowerItemClick);
            flowerAdapter.setNewInstance(getFlowerMenuItems());
        }
        return flowerAdapter;
    }

    private void onFlowerItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions follow the order in getFlowerMenuItems; any other position does nothing.
        switch (position) {
            case 0:
                // Three strings: the available count twice, then the used count; for example,
                // available 5 and used 2 give ["5", "5", "2"].
                ArrayList<String> list = new ArrayList<>();
                list.add(String.valueOf(user.getPopularityAvailable()));
                list.add(String.valueOf(user.getPopularityAvailable()));
                list.add(String.valueOf(user.getPopularityUsed()));

                Bundle bundle = new Bundle();
                bundle.putStringArrayList("List", list);

                IntentUtils.startActivity(requireContext(), FlowerReceiveActivity.class, bundle);
                break;
            case 1:
                IntentUtils.startActivity(requireContext(), FlowerListActivity.class);
                break;
            case 2:
                IntentUtils.startActivity(requireContext(), FlowerBuyRecordActivity.class);
                break;
            case 3:
                IntentUtils.startActivity(requireContext(), FlowerRewardRecordActivity.class);
                break;
        }
    }

    public List getFlowerMenuItems() {
        if (flowerMenuItems == null) {
            flowerMenuItems = new ArrayList<>();
            // The order here defines the positions handled in onFlowerItemClick.
            flowerMenuItems.add(new StandardEntity(R.color.orange, "收到打赏", R.mipmap.receive));
            flowerMenuItems.add(new StandardEntity(R.color.pink, "鲜花列表", R.mipmap.flower));
            flowerMenuItems.add(new StandardEntity(R.color.teal_200, "购买记录", R.mipmap.buy));
            flowerMenuItems.add(new StandardEntity(R.color.teal_700, "打赏记录", R.mipmap.reward));
        }
        return flowerMenuItems;
    }

    public StandardAdapter getMenuAdapter() {
        if (menuAdapter == null) {
            menuAdapter = new StandardAdapter(R.layout.list_item_me);
            menuAdapter.setAnimationEnable(true);
            menuAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
            menuAdapter.setOnItemClickListener(this::onMenuItemClick);
            menuAdapter.setNewInstance(getMenuItems());
        }
        return menuAdapter;
    }

    private void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions 4 and 5 open detail pages 27 and 31, the same ids the login dialog uses for
        // its agreement and policy links; 6 and 7 ask for confirmation before acting.
        switch (position) {
            case 0:
                IntentUtils.startActivity(getContext(), WalletActivity.class);
                break;
            case 1:
                AuthenticationDialog.newInstance(getParentFragmentManager());
                break;
            case 2:
                IntentUtils.startActivity(getContext(), StoreActivity.class);
                break;
            case 3:
                openCustomerService();
                break;
            case 4:
                openDetailPage(27L);
                break;
            case 5:
                openDetailPage(31L);
                break;
            case 6:
                confirmCancelAccount();
                break;
            case 7:
                confirmLogout();
                break;
        }
    }

    public List getMenuItems() {
        if (profileMenuItems == null) {
            // Eight entries; adding or reordering them shifts the positions onMenuItemClick
            // expects.
            profileMenuItems = new ArrayList<>();
            profileMenuItems.add(new StandardEntity(R.color.yellow, "我的零钱", R.mipmap.wallet));
            profileMenuItems.add(new StandardEntity(R.color.green, "实名认证", R.mipmap.real_name));
            profileMenuItems.add(new StandardEntity(R.color.theme, "达人入驻", R.mipmap.agent));
            profileMenuItems.add(new StandardEntity(R.color.blue, "在线客服", R.mipmap.service));
            profileMenuItems.add(new StandardEntity(R.color.plum, "用户协议", R.mipmap.protocol));
            profileMenuItems.add(new StandardEntity(R.color.teal, "隐私政策", R.mipmap.policy));
            profileMenuItems.add(new StandardEntity(R.color.gray, "注销账号", R.mipmap.off));
            profileMenuItems.add(new StandardEntity(R.color.red, "退出登录", R.mipmap.exit));
        }
        return profileMenuItems;
    }

    private void onWeChatLoginResult(ActivityResult result) {
        // Serves both the InfoActivity and WXEntryActivity results. Only RESULT_OK counts: a
        // returned String extra is posted as a WeChat code, and the profile is refetched in either
        // case.
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null && result.getData().getStringExtra("String") != null) {
                wxLogin(result.getData().getStringExtra("String"));
            }
            fetchUser();
        }
    }

    public void setLoginVisible(boolean visible) {
        // Shows exactly one of the two layouts: the login panel when visible is true, the profile
        // body otherwise.
        this.loginVisible = visible;
        this.loginLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.bodyLayout.setVisibility(loginVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes each time the tab is shown again, since a login or logout may have happened
        // while it was hidden.
        if (hidden) return;
        setLoginVisible(StringUtils.isEmpty(AppConfig.userToken));
        if (StringUtils.isEmpty(AppConfig.userToken)) return;
        fetchUser();
    }

    // Receives the Alipay result posted from the payment thread.
    public final Handler payHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 100, the tag launchAlipay sets, is handled; success opens PayDialog, and
            // any other outcome shows the failure toast.
            if (msg.what == 100) {
                // msg.obj is the map returned by payV2, wrapped so its status can be read.
                AliPayResult result = new AliPayResult((Map) msg.obj);
                if (result.isSuccess()) {
                    showAuthDialog();
                } else {
                    ToastUtil.show(getContext(), ResUtils.getString(getContext(), R.string.pay_failure));
                }
            }
        }
    };

    private void launchAlipay(String orderInfo) {
        // payV2 blocks until the Alipay flow finishes, which is why this runs on the thread
        // started by launchPayInBackground.
        PayTask alipay = new PayTask(getActivity());
        Map<String, String> result = alipay.payV2(orderInfo, true);

        // The result goes through payHandler so the dialog and toast run on the looper the handler
        // was created with, not on this worker thread.
        Message msg = new Message();
        msg.what = 100;
        msg.obj = result;
        payHandler.sendMessage(msg);
    }

    public final void launchPayInBackground(final String orderInfo) {
        // Starts a new thread for each payment; nothing keeps a reference to it.
        Runnable payRunnable = () -> launchAlipay(orderInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onRequestSuccess(HttpEnum httpEnum, Object object) {
        // The interface default runs first. Each known HttpEnum then casts the response to the
        // type its request named, so a request's class argument and its case here must agree;
        // other values get only the default.
        HttpCallback.super.onRequestSuccess(httpEnum, object);

        switch (httpEnum) {
            case USER:
                onUserInfo((UserInfoResult) object);
                break;
            case USER_LINK:
                onUserLink((UserLinkResult) object);
                break;
            case IM_SESSION_SERVICE:
                onServiceSession((SessionCreateResult) object);
                break;
            case PAY:
                onPayResult((DataResult) object);
                break;
            case LOGIN:
                onLoginResult((DataResult) object);
                break;
            case USER_OFF:
                onLogoutResult((BaseResult) object);
                break;
        }
    }

    public final void onPayResult(DataResult result) {
        // Null, non-200 and empty-data responses stop here, with a non-200 showing the server
        // message; a 200 carries the order string handed to Alipay.
        if (result == null) return;

        if (result.getCode() != 200) {
            ToastUtil.show(getContext(), result.getMsg());
            return;
        }

        if (StringUtils.isEmpty(result.getData())) return;

        launchPayInBackground(result.getData());
    }

    /**
     * On a 200 the data is a session id, which opens the chat screen with the service label as its
     * title.
     */
    public final void onServiceSession(SessionCreateResult entity) {
        if (entity == null) return;

        if (entity.getCode() != 200) {
            ToastUtil.show(getContext(), entity.getMsg());
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("Long", entity.getData());
        bundle.putString("String", "在线客服");

        IntentUtils.startActivity(requireContext(), SessionActivity.class, bundle);
    }

    public final void onUserInfo(UserInfoResult result) {
        if (result == null) return;

        if (result.getCode() != 200) {
            ToastUtil.show(getContext(), result.getMsg());
            return;
        }

        // Missing data or userinfo leaves the current display unchanged.
        if (result.getData() == null || result.getData().getUserinfo() == null)
            return;

        // The AppConfig avatar and nickname are updated, so the follow and fans bundles pick up
        // the fresh nickname.
        user = ListUtil.toUserEntity(result.getData().getUserinfo());
        AppConfig.avatar = user.getAvatar();
        AppConfig.nickname = user.getNickname();

        ImageLoader.load(getContext(), user.getAvatar(), avatarView);
        nameView.setText(user.getNickname());
        ipView.setText(ResUtils.getString(requireContext(), R.string.ip_value, user.getPosition()));
        vipView.setVisibility(user.getVipTime() > 0 ? View.VISIBLE : View.GONE);
        // vipTime is in seconds and is multiplied by 1000 into milliseconds before formatting, so
        // 86400 becomes 86400000; the text is set even when the label is hidden.
        vipView.setText(ResUtils.getString(requireContext(), R.string.vip_value,
                DateUtils.format(user.getVipTime() * 1000L, DateUtils.defaultPattern)));
        concernView.setText(String.valueOf(user.getConcernCount()));
        fansView.setText(String.valueOf(user.getFansCount()));
        likeView.setText(String.valueOf(user.getLikeCount()));

        // Only a non-empty hex value changes the color; otherwise the name keeps whatever color it
        // already had.
        if (!StringUtils.isEmpty(user.getNicknameHexValue())) {
            nameView.setTextColor(ResUtils.parseColor(getContext(), user.getNicknameHexValue()));
        }

        // Chained after the user record, so the counts are fetched only after a successful user
        // response.
        fetchUserLink();
    }

    public final void onUserLink(UserLinkResult result) {
        if (result == null) return;

        if (result.getCode() != 200) {
            ToastUtil.show(getContext(), result.getMsg());
            return;
        }

        // The counts are copied into AppConfig, and the authentication flag is also stored in
        // PrefsStore.
        UserDataEntity entity = ListUtil.toUserData(result.getData());

        AppConfig.viewCount = entity.getViewCount();
        AppConfig.noteCount = entity.getNoteCount();
        AppConfig.collectionCount = entity.getCollectionCount();
        AppConfig.isAuthentication = entity.isAuthentication();
        PrefsStore.getInstance().put("isAuthentication", AppConfig.isAuthentication);

        noteView.setText(String.valueOf(entity.getNoteCount()));
        viewCountView.setText(String.valueOf(entity.getViewCount()));
        collectionView.setText(String.valueOf(entity.getCollectionCount()));
    }

    public final void openCustomerService() {
        // Sends no extra parameters; the reply is routed to onServiceSession.
        Map map = MapUtils.createParams(1);

        httpClient.request(
                "https://service.example/", "api/user/sqshkefu",
                map, SessionCreateResult.class,
                HttpEnum.IM_SESSION_SERVICE
        );
    }

    public final void fetchUser() {
        Map map = MapUtils.createParams(1);

        // The reply goes to onUserInfo, which chains fetchUserLink.
        httpClient.request(
                "https://service.example/", "api/index/GetUser",
                map, UserInfoResult.class,
                HttpEnum.USER
        );
    }

    public final void fetchUserLink() {
        Map map = MapUtils.createParams(1);

        httpClient.request(
                "https://service.example/", "api/user/longlink",
                map, UserLinkResult.class,
                HttpEnum.USER_LINK
        );
    }

    /**
     * Launches WXEntryActivity with the code for a result, then sends the WeChat login request
     * with the same code; the activity's result returns to onWeChatLoginResult.
     */
    public final void startWeChatLogin(String code) {
        Bundle bundle = new Bundle();
        bundle.putString("String", code);

        resultLauncher.launch(IntentUtils.createIntent(requireContext(), WXEntryActivity.class, bundle));

        WeChatUtils.sendLoginRequest(requireContext(), code);
    }

    public final void wxLogin(String code) {
        // Posts the code returned from the WeChat activity; the response is tagged
        // HttpEnum.LOGIN_CODE.
        Map map = MapUtils.createParams(1);
        map.put("code", code);

        httpClient.request(
                "https://service.example/", "api/login/wxappLogin",
                map, BaseResult.class,
                HttpEnum.LOGIN_CODE
        );
    }

    public final void cancelAccount() {
        // Sent only after the user confirms in confirmCancelAccount; the reply goes to
        // onLogoutResult.
        Map map = MapUtils.createParams(1);

        httpClient.request(
                "https://service.example/", "api/user/zhuxiao",
                map, BaseResult.class,
                HttpEnum.USER_OFF
        );
    }

    public final void onLogoutResult(BaseResult result) {
        if (result == null) return;

        // The server message is shown whether or not the request succeeded; only a 200 clears the
        // session.
        ToastUtil.show(getContext(), result.getMsg());
        if (result.getCode() != 200) return;

        // Clears the same in-memory and stored session values as confirmLogout. With the token now
        // empty, setLoginVisible shows the login panel, and the IM session is closed last.
        AppConfig.userId = 0L;
        AppConfig.userToken = "";
        AppConfig.sessionToken = "";
        AppConfig.isAuthentication = false;
        PrefsStore.getInstance().remove("userID");
        PrefsStore.getInstance().remove("userToken");
        PrefsStore.getInstance().remove("sessionToken");
        PrefsStore.getInstance().remove("isAuthentication");

        setLoginVisible(StringUtils.isEmpty(AppConfig.userToken));
        ImManager.getInstance().logout();
    }

    public final void onLoginResult(DataResult result) {
        if (result == null) return;

        if (result.getCode() != 200) {
            ToastUtil.show(requireContext(), result.getMsg());
            return;
        }

        // A 200 with data treats that data as the code passed to startWeChatLogin.
        if (result.getData() == null) return;
        startWeChatLogin(result.getData());
    }

    public final void payOrder(String aId) {
        // daifu is fixed at 0, and xz carries the id chosen in the VIP dialog.
        Map map = MapUtils.createParams(2);
        map.put("daifu", String.valueOf(0));
        map.put("xz", aId);

        httpClient.request(
                "https://service.example/", "api/yujian/order_pay_alipay_app",
                map, DataResult.class,
                HttpEnum.PAY
        );
    }

    public final void showAuthDialog() {
        // Shown after a successful Alipay result; confirming refetches the user so the VIP time
        // updates.
        PayDialog.newInstance(getParentFragmentManager(), null, new PayDialog.PayListener() {
            @Override
            public void onConfirm() {
                PayDialog.PayListener.super.onConfirm();
                fetchUser();
            }
        });
    }

    public final void showLoginDialog() {
        // The policy and agreement links open detail pages 31 and 27; on success the layouts are
        // recomputed from the new token and the profile is fetched.
        LoginDialog.newInstanceWithListener(getParentFragmentManager(), new LoginDialog.LoginListener() {
            @Override
            public void onPolicyRequested() {
                LoginDialog.LoginListener.super.onPolicyRequested();
                openDetailPage(31L);
            }

            @Override
            public void onAgreementRequested() {
                LoginDialog.LoginListener.super.onAgreementRequested();
                openDetailPage(27L);
            }

            @Override
            public void onLoginSuccess() {
                LoginDialog.LoginListener.super.onLoginSuccess();
                setLoginVisible(StringUtils.isEmpty(AppConfig.userToken));
                fetchUser();
            }
        });
    }

    public final void showPayDialog(int type, String aMoney) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("money", aMoney);

        // type selects the pay way shown and money the amount. Choosing a way opens PayWayDialog;
        // confirming sends payOrder with the stored userId.
        PayMoneyDialog.newInstance(getParentFragmentManager(), bundle, new PayMoneyDialog.PayMoneyCallback() {
            @Override
            public void onWaySelected(int position) {
                PayMoneyDialog.PayMoneyCallback.super.onWaySelected(position);
                showPayTypeDialog(position);
            }

            @Override
            public void onConfirm(int way) {
                PayMoneyDialog.PayMoneyCallback.super.onConfirm(way);
                payOrder(userId);
            }
        });
    }

    public final void showPayTypeDialog(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);

        // Both callbacks reopen PayMoneyDialog: cancel keeps the previous payType, while a
        // selection stores and uses the new one. For example, with payType 0, picking 1 reopens
        // the money dialog with type 1.
        PayWayDialog.newInstance(getParentFragmentManager(), bundle, new PayWayDialog.PayWayCallback() {
            @Override
            public void onCancel() {
                PayWayDialog.PayWayCallback.super.onCancel();
                showPayDialog(payType, money);
            }

            @Override
            public void onWaySelected(int position) {
                PayWayDialog.PayWayCallback.super.onWaySelected(position);
                payType = position;
                showPayDialog(position, money);
            }
        });
    }

    public final void confirmLogout() {
        Bundle bundle = new Bundle();
        bundle.putString("content", "确定退出账号吗？");

        RemindDialog.newInstance(getParentFragmentManager(), bundle, new RemindDialog.RemindListener() {
            @Override
            public void onConfirm() {
                // This logout is local only. No request is sent; session fields and stored keys
                // are cleared, the login panel is shown, and the IM session is closed.
                RemindDialog.RemindListener.super.onConfirm();
                AppConfig.userId = 0L;
                AppConfig.userToken = "";
                AppConfig.sessionToken = "";
                AppConfig.isAuthentication = false;
                PrefsStore.getInstance().remove("userID");
                PrefsStore.getInstance().remove("userToken");
                PrefsStore.getInstance().remove("sessionToken");
                PrefsStore.getInstance().remove("isAuthentication");

                setLoginVisible(StringUtils.isEmpty(AppConfig.userToken));
                ImManager.getInstance().logout();
            }
        });
    }

    public final void confirmCancelAccount() {
        Bundle bundle = new Bundle();
        bundle.putString("content", "注销后会进入7天冻结期\n7天内可以取消注销");

        RemindDialog.newInstance(getParentFragmentManager(), bundle, new RemindDialog.RemindListener() {
            @Override
            public void onConfirm() {
                RemindDialog.RemindListener.super.onConfirm();
                // Nothing changes locally until the server replies to cancelAccount.
                cancelAccount();
            }
        });
    }

    public final void showMoneyPicker() {
        // onBuy stores the chosen id and amount in userId and money, then opens the pay dialog
        // with the current payType; agreement taps open the detail page for the given id.
        VipDialog.newInstance(getParentFragmentManager(), new VipDialog.VipListener() {
            @Override
            public void onBuy(long aId, String aMoney) {
                VipDialog.VipListener.super.onBuy(aId, aMoney);
                userId = String.valueOf(aId);
                money = aMoney;
                showPayDialog(payType, money);
            }

            @Override
            public void onAgreementClick(long aId) {
                VipDialog.VipListener.super.onAgreementClick(aId);
                openDetailPage(aId);
            }
        });
    }
}
