/*
 * Shows a paged feed of notes under a header of ranking shortcuts, with pull-to-refresh,
 * load-more, like, comment and transition-animated navigation to detail screens. loadNotes sends a
 * list request for the page held in pageEntity. The reply comes back through onRequestSuccess or
 * onRequestError, keyed by HttpEnum, and onNoteResult replaces or appends rows and then advances
 * the page. Each like tap queues its note in likedNotes before the request, and each like reply or
 * like error takes the oldest queued note, so replies are matched in send order. bindViews assigns
 * refreshLayout and builds the list, so it must run before setupListeners and before any list
 * reply arrives.
 */
package app.feed;

import android.app.ActivityOptions;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.belvelor.activity.AuthorActivity;
import com.belvelor.activity.NoteActivity;
import com.belvelor.activity.PhotosActivity;
import com.belvelor.activity.TopActivity;
import com.belvelor.activity.VideoActivity;
import com.belvelor.entity.NoteItem;
import com.belvelor.entity.PageEntity;
import com.belvelor.entity.result.LikeResult;
import com.belvelor.entity.result.NoteResult;
import com.belvelor.http.HttpEnum;
import com.talks.R;

import app.adapter.NoteAdapter;
import app.base.BaseFragment;
import app.dialog.CommentListDialog;

import transition.SharedElementPair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import collection.MapUtils;

import request.HttpRequester;

import callback.HttpCallback;

import util.IntentUtils;
import util.ListUtil;
import util.ResUtils;
import util.ToastUtil;
import util.VideoPlayerHelper;

import decoration.SpaceItemDecoration;

/**
 * httpHelper is built with this fragment as its HttpCallback, so both request kinds report back to
 * the two callback methods below.
 */
public class NoteListFragment extends BaseFragment
        implements HttpCallback {


    /* 用于刷新当前视图 */
    public SwipeRefreshLayout refreshLayout;
    /* 笔记列表适配器 */
    public NoteAdapter noteAdapter;
    /* 头布局视图 */
    public View headerView;
    /* 点赞请求中的笔记，先发先回 */
    public final LinkedList<NoteItem> likedNotes = new LinkedList<>();
    /* 创建HTTP请求工具 */
    public final HttpRequester httpHelper = new HttpRequester(this);
    /* 设置分页的实体类 */
    public final PageEntity pageEntity = new PageEntity();
    /* 检索笔记的关键词 */
    public String keyword = "";
    /* 列表视频播放控制 */
    public VideoPlayerHelper videoPlayer;

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Driven by the adapter's load-more listener. Passing false keeps the page counter, so the
        // reply is appended.
        loadNotes(false);
    }


    /**
     * 向下拉的时候重新加载第一页
     */
    private void reloadFirstPage() {
        // Driven by the pull-to-refresh listener set in bindViews.
        loadNotes(true);
    }

    /**
     * Item的点击事件，主要用于点击笔记打开详情
     *
     * @param adapter  笔记列表
     * @param view     笔记视图
     * @param position 笔记下标
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A note with no images is treated as a video note and opens the video screen; any other
        // image count opens the note screen.
        NoteItem item = (NoteItem) adapter.getItem(position);
        // 判断是哪种笔记类型
        boolean isVideo = item.getImageCount() == 0;
        //创建Intent跳转
        Class<?> clazz = isVideo ? VideoActivity.class : NoteActivity.class;

        Bundle bundle = new Bundle();
        // The detail screens read the note id under the key "Long".
        bundle.putLong("Long", item.getNoteID());

        // Each pair ties a view inside the clicked row to a transition name, so the avatar, name,
        // description and content animate into the matching views of the opened screen; the row
        // must contain all four ids.
        Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                new SharedElementPair(view.findViewById(R.id.iv_avatar), "avatar"),
                new SharedElementPair(view.findViewById(R.id.tv_name), "name"),
                new SharedElementPair(view.findViewById(R.id.tv_desc), "desc"),
                new SharedElementPair(view.findViewById(R.id.tv_content), "content")).toBundle();
        //启动意图
        IntentUtils.startActivity(requireContext(), clazz, bundle, options);

    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Scene transitions need a host activity, so child clicks that arrive while the fragment
        // has none are dropped.
        if (getActivity() == null) return;

        // 获取当前点击项目
        NoteItem item = (NoteItem) adapter.getItem(position);

        Bundle options;
        Bundle bundle;

        // 获取点击视图的Id
        int id = view.getId();
        // 判断是哪一种视图点击
        if (id == R.id.iv_avatar) {
            //分享作者模式动画
            View itemView = (View) view.getParent();

            bundle = new Bundle();
            // The author screen gets the author's user id, not the note id, under the same key.
            bundle.putLong("Long", item.getUserID());

            // Only the avatar and name are shared, and both are looked up in the clicked view's
            // parent, which is taken to be the row holding them.
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                    new SharedElementPair(itemView.findViewById(R.id.iv_avatar), "avatar"),
                    new SharedElementPair(itemView.findViewById(R.id.tv_name), "name")).toBundle();

            IntentUtils.startActivity(requireContext(), AuthorActivity.class, bundle, options);
        } else if (id == R.id.tv_content) {  // 点击笔记内容
            //分享界面模式
            View itemView = (View) view.getParent();


            // 判断是哪种笔记类型
            boolean isVideo = item.getImageCount() == 0;
            //创建Intent跳转
            Class<?> clazz = isVideo ? VideoActivity.class : NoteActivity.class;

            bundle = new Bundle();
            bundle.putLong("Long", item.getNoteID());

            options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                    new SharedElementPair(itemView.findViewById(R.id.iv_avatar), "avatar"),
                    new SharedElementPair(itemView.findViewById(R.id.tv_name), "name"),
                    new SharedElementPair(itemView.findViewById(R.id.tv_desc), "desc"),
                    new SharedElementPair(itemView.findViewById(R.id.tv_content), "content")
            ).toBundle();

            //启动意图
            IntentUtils.startActivity(requireContext(), clazz, bundle, options);


        } else if (id == R.id.iv_photo) {
            // Same rule as a row click: zero images means video, so a video cover opens the player
            // rather than the gallery.
            boolean isVideo = item.getImageCount() == 0;
            if (isVideo) {
                //分享界面模式动画
                bundle = new Bundle();
                bundle.putLong("Long", item.getNoteID());

                // The tapped image itself becomes the single shared element, named "photo".
                options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, "photo").toBundle();

                IntentUtils.startActivity(requireContext(), VideoActivity.class, bundle, options);
            } else {
                //分享图片模式
                bundle = new Bundle();
                // The gallery opens at index 0, the note's first image.
                bundle.putInt("Int", 0);
                bundle.putStringArrayList("List", (ArrayList<String>) item.getImageList());
                // 分享图片模式
                options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, "photo").toBundle();

                IntentUtils.startActivity(requireContext(), PhotosActivity.class, bundle, options);
            }
        } else if (id == R.id.btn_share) {
            // 分享功能未开放使用
            ToastUtil.show(getContext(), "未开放使用");
        } else if (id == R.id.btn_comment) {
            // 打开评论弹窗
            openComments(item.getNoteID());

        } else if (id == R.id.btn_like) {
            // 点赞笔记
            likedNotes.add(item);
            // The note is queued before the request goes out, because onLikeResult and the
            // NOTE_LIKE error branch each take the oldest queued note as the one the reply belongs
            // to.
            likeNote(item.getNoteID());
        }
    }

    /**
     * 打开本地最高热议排行榜
     *
     * @param view 视图
     */
    private void openLocalTop(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("Int", 0);
        // The integer under "Int" selects the board on the ranking screen: 0 local, 1 one hour, 2
        // twenty-four hours, 3 seven days, 4 reward, matching the five header handlers.
        IntentUtils.startActivity(requireContext(), TopActivity.class, bundle);
    }


    /**
     * 一小时热榜
     *
     * @param view 视图点击对象
     */
    private void openTop1(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("Int", 1);
        IntentUtils.startActivity(requireContext(), TopActivity.class, bundle);
    }

    /**
     * 24小时热榜
     *
     * @param view 视图点击对象
     */
    private void openTop24(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("Int", 2);
        IntentUtils.startActivity(requireContext(), TopActivity.class, bundle);
    }

    /**
     * 7天热榜
     *
     * @param view 视图点击对象
     */
    private void openTop7(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("Int", 3);
        IntentUtils.startActivity(requireContext(), TopActivity.class, bundle);
    }

    /**
     * 打开悬赏榜
     *
     * @param view 视图点击对象
     */
    private void openRewardTop(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("Int", 4);
        IntentUtils.startActivity(requireContext(), TopActivity.class, bundle);
    }


    /**
     * 点赞笔记
     *
     * @param noteId 笔记Id
     */
    public final void likeNote(long noteId) {
        // 拼接动态接口地址
        String url = String.format("api/user/likeGoods?id=%1$s", noteId);
        // 调用此方法进行笔记点赞
        httpHelper.request("https://notes.example/",
                url,
                LikeResult.class,
                HttpEnum.NOTE_LIKE);

    }

    /**
     * 请求笔记列表详情
     *
     * @param page 页码（分页）
     */
    public final void requestNotes(int page) {
        // Parameters are sent as strings: page 3 becomes "page"="3", and hot_type is "1" on every
        // request.
        Map<String, String> map = MapUtils.createParams(2);
        map.put("hot_type", String.valueOf(1));
        map.put("page", String.valueOf(page));

        // 调用框架方法发送请求
        httpHelper.request("https://notes.example/",
                "api/index/getGoodslist",
                map, NoteResult.class, HttpEnum.NOTE_LIST);
    }

    /**
     * 加载笔记分为两种状态
     *
     * @param isRefresh 是否刷新当前状态
     */
    public void loadNotes(boolean isRefresh) {
        // 判断是否刷新当前状态，是则清除当前加载所有状态
        if (isRefresh) {
            // Load-more is turned off while a first-page reload is in flight, so scrolling can't
            // send an overlapping next-page request. Both list callbacks turn it back on.
            getNoteAdapter().getLoadMoreModule().setEnableLoadMore(false);
            // Paging state is reset before the request, so the page read below and the first-page
            // check in onNoteResult both see the reset state.
            pageEntity.reset();
        }
        // 执行分页请求
        requestNotes(pageEntity.getPage());
    }

    @Override
    public void onRequestError(HttpEnum type) {
        // The interface's default handling runs first, then the type-specific cleanup.
        HttpCallback.super.onRequestError(type);
        switch (type) {
            case NOTE_LIST: {
                // The pull-to-refresh spinner is stopped when a list request fails, as it is
                // when one succeeds.
                refreshLayout.setRefreshing(false);
                // 设置允许加载
                getNoteAdapter().getLoadMoreModule().setEnableLoadMore(true);
                // Marks the load-more footer as failed without touching pageEntity, so a retry
                // asks for the same page again.
                getNoteAdapter().getLoadMoreModule().loadMoreFail();
                break;
            }
            case NOTE_LIKE:
                // A failed like still removes one queued note, which keeps the queue aligned with
                // later replies. That note's like state is left unchanged.
                likedNotes.poll();
                break;
        }
    }

    @Override
    public void onRequestSuccess(HttpEnum type, Object entity) {
        HttpCallback.super.onRequestSuccess(type, entity);
        switch (type) {
            case NOTE_LIKE: {
                onLikeResult((LikeResult) entity);
                break;
            }

            case NOTE_LIST: {
                // Load-more is re-enabled before onNoteResult runs, because onNoteResult may then
                // switch it to the ended state on the last page.
                refreshLayout.setRefreshing(false);
                // 允许加载
                getNoteAdapter().getLoadMoreModule().setEnableLoadMore(true);
                onNoteResult((NoteResult) entity);
                break;
            }
        }
    }

    /**
     * HTTP请求笔记点赞
     *
     * @param result 结果返回
     */
    public final void onLikeResult(LikeResult result) {
        // Each reply answers the oldest like still on its way.
        NoteItem noteItem = likedNotes.poll();
        // The note was already dequeued above, so a null or non-200 reply still uses up its queue
        // entry.
        if (result == null || result.getCode() != 200) {
            return;
        }
        // 弹出消息提示信息
        ToastUtil.show(requireContext(), result.getMsg());
        // 判断是否成功
        if (!result.isData()) {
            // A reply with code 200 but false data shows the server message and leaves the count
            // and the liked state untouched.
            return;
        }
        //点赞成功就更新列表
        // The old state is read before toggling. Unliked with 5 likes becomes liked with 6, and
        // liked with 5 becomes unliked with 4.
        boolean isLiked = noteItem.isLike();
        long likeCount = noteItem.getLikeCount();
        noteItem.setLikeCount(!isLiked ? likeCount + 1 : likeCount - 1);
        noteItem.setLike(!noteItem.isLike());
        int position = getNoteAdapter().getItemPosition(noteItem);
        // getItemPosition gives the index among data rows, or -1 once the note is gone from the
        // list, for example after a refresh replaced it. The header count is added to get the
        // adapter row, so data index 3 with one header redraws row 4.
        if (position >= 0) getNoteAdapter().notifyItemChanged(position + getNoteAdapter().getHeaderLayoutCount());
    }

    /**
     * 笔记列表请求回调
     *
     * @param result 远程笔记返回结果
     */
    public final void onNoteResult(NoteResult result) {
        // 判断本次请求是否成功
        if (result == null || result.getCode() != 200 || result.getData() == null) {
            // 关闭当前页面转圈等待
            getNoteAdapter().getLoadMoreModule().loadMoreComplete();
            // On a bad reply the footer spinner is closed but the page is not advanced, so the
            // next load-more repeats the same page.
            return;
        }
        // With last_page 3, the replies for pages 1 and 2 leave load-more open and the reply for
        // page 3 ends it. The counter is advanced after every valid reply, whichever branch ran.
        // The first page replaces the list and later pages append to it.
        NoteResult.Data data = result.getData();
        // 获取总页数
        int lastPage = data.getLast_page();
        // 获取列表笔记详情数据
        List<NoteItem> data2 = ListUtil.toList(data.getData());
        //判断是否是第一页
        if (pageEntity.isFirst()) {
            // 第一页就直接替换
            getNoteAdapter().setList(data2);

        } else {
            // 非第一页就追加
            getNoteAdapter().addData(data2);
        }

        // 判断当前请求是否是最后一页
        if (pageEntity.getPage() == lastPage) {
            //数据全部加载完毕
            getNoteAdapter().getLoadMoreModule().loadMoreEnd();
        } else {
            //成功获取更多数据
            getNoteAdapter().getLoadMoreModule().loadMoreComplete();
        }
        //页数更新
        pageEntity.next();
    }

    /**
     * 打开评论对话框
     *
     * @param noteId 笔记Id
     */
    public void openComments(long noteId) {
        Bundle args = new Bundle();
        // The comment dialog reads the note id under the key "id".
        args.putLong("id", noteId);
        CommentListDialog.newInstance(getChildFragmentManager(), args);
    }

    @Override
    public void setupListeners() {
        // The first load is not started by a pull gesture, so the spinner is switched on by hand.
        // The list callbacks switch it off.
        refreshLayout.setRefreshing(true);
        loadNotes(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_test;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindViews(View view) {
        // 初始化刷新页面控制器并进行更新首页绑定视图
        refreshLayout = view.findViewById(R.id.refresh_layout);
        // 更新颜色
        refreshLayout.setColorSchemeColors(ResUtils.getColor(requireContext(), R.color.theme));
        // 设置刷新监听回调函数
        refreshLayout.setOnRefreshListener(this::reloadFirstPage);
        // 获取滚动视图
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        // The scroll listener below casts the layout manager to LinearLayoutManager, so it must
        // stay one.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // 给滚动视图添加分割宽度，分割相邻两个视图
        int dp10 = ResUtils.getDimen(requireContext(), R.dimen.dp_10);
        // The adapter and header view are cached in fields and outlive a rebuilt view. The steps
        // below therefore remove any existing header before adding the cached one; without that,
        // each rebuild would add another header.
        recyclerView.addItemDecoration(new SpaceItemDecoration(dp10));
        // 初始化数据视图
        getNoteAdapter().removeAllHeaderView();
        // 创建头布局视图
        getNoteAdapter().addHeaderView(createHeaderView(recyclerView));
        // 设置adapter属性
        recyclerView.setAdapter(getNoteAdapter());
        // 设置允许加载
        getNoteAdapter().getLoadMoreModule().setAutoLoadMore(true);
        // Load-more does not fire automatically while the loaded rows do not fill the screen.
        getNoteAdapter().getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // 设置上拉加载监听器
        getNoteAdapter().getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        // 给列表视图设置滚动监听事件
        int defaultPosition = CommonUtil.getScreenHeight(requireContext()) / 2 - CommonUtil.dip2px(requireContext(), 180);

        // The autoplay band runs 180dp above and below the screen centre, in pixels. On a
        // 2000px-high screen where 180dp is 540px, it spans 460 to 1540.
        int defaultEnd = CommonUtil.getScreenHeight(requireContext()) / 2 + CommonUtil.dip2px(requireContext(), 180);

        // The helper gets the player's view id and this band. A new helper is created each time
        // the view is bound.
        videoPlayer = new VideoPlayerHelper(R.id.cover_player,
                defaultPosition,
                defaultEnd);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Both scroll-state changes and scroll offsets are forwarded, so the helper can
                // react when scrolling stops as well as while the list moves.
                videoPlayer.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Without a layout manager there are no visible positions to report, so the event
                // is ignored.
                if (layoutManager == null) {
                    return;
                }
                // The last argument is the last minus the first visible position: rows 2 to 5
                // visible gives 3, one less than the number of visible rows.
                videoPlayer.onScrolled(recyclerView, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition(), layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition());
            }
        });
    }

    public NoteAdapter getNoteAdapter() {
        // Builds and wires the adapter once, on first use. bindViews, the loaders and the
        // callbacks all reach it through here, so it exists whichever of them runs first.
        if (noteAdapter != null)
            return noteAdapter;

        noteAdapter = new NoteAdapter(R.layout.list_item_test);
        noteAdapter.setAnimationEnable(true);
        noteAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
        noteAdapter.setOnItemClickListener(this::onItemClick);
        noteAdapter.setOnItemChildClickListener(this::onItemChildClick);

        // Photo and cover taps are reported through this listener rather than through the
        // child-click callback.
        noteAdapter.setListener(new NoteAdapter.NoteActionListener() {
            @Override
            public void onPhotoClick(View itemView, int position, List<String> photos) {
                NoteAdapter.NoteActionListener.super.onPhotoClick(itemView, position, photos);
                if (getActivity() == null) return;
                // 获取当前点击的图片
                Bundle arguments = new Bundle();
                // The tapped image's index goes under "Int", so the gallery opens on that image
                // rather than the first.
                arguments.putInt("Int", position);

                arguments.putStringArrayList("List", (ArrayList<String>) photos);
                // 执行动画分享
                Bundle options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), itemView, "photo").toBundle();

                // 执行跳转
                IntentUtils.startActivity(requireContext(), PhotosActivity.class, arguments, options);
            }

            @Override
            public void onCoverClick(View itemView, NoteItem item) {
                // Opens the same screen with the same transition as a row click, with the shared
                // views found inside the given item view.
                NoteAdapter.NoteActionListener.super.onCoverClick(itemView, item);

                // 判断是哪种笔记类型
                boolean isVideo = item.getImageCount() == 0;
                //创建Intent跳转
                Class<?> clazz = isVideo ? VideoActivity.class : NoteActivity.class;

                Bundle bundle = new Bundle();
                bundle.putLong("Long", item.getNoteID());

                Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                        new SharedElementPair(itemView.findViewById(R.id.iv_avatar), "avatar"),
                        new SharedElementPair(itemView.findViewById(R.id.tv_name), "name"),
                        new SharedElementPair(itemView.findViewById(R.id.tv_desc), "desc"),
                        new SharedElementPair(itemView.findViewById(R.id.tv_content), "content")).toBundle();
                //启动意图
                IntentUtils.startActivity(requireContext(), clazz, bundle, options);
            }
        });
        return noteAdapter;
    }


    /**
     * 创建笔记头布局(其实就是排行榜的布局)
     *
     * @param parent 父级视图
     * @return 返回布局视图
     */
    public View createHeaderView(ViewGroup parent) {
        // Built once and cached, so repeated binds reuse the same header and its click listeners.
        if (headerView != null)
            return headerView;
        // attachToRoot is false because the adapter adds the header to the list itself; the parent
        // only supplies layout parameters.
        headerView = getLayoutInflater().inflate(R.layout.list_header_top, parent, false);
        // 添加排行榜点击监听
        View tvLocal = headerView.findViewById(R.id.tv_list_local);
        tvLocal.setOnClickListener(this::openLocalTop);

        View tv1 = headerView.findViewById(R.id.tv_list_1);
        tv1.setOnClickListener(this::openTop1);

        View tv24 = headerView.findViewById(R.id.tv_list_24);
        tv24.setOnClickListener(this::openTop24);

        View tv7 = headerView.findViewById(R.id.tv_list_7);
        tv7.setOnClickListener(this::openTop7);

        View tvReward = headerView.findViewById(R.id.tv_list_reward);
        tvReward.setOnClickListener(this::openRewardTop);

        return headerView;
    }

}
