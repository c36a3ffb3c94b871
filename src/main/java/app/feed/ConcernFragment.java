/*
 * Shows a paged list of notes fetched with hot_type 1, with pull-to-refresh, automatic load-more,
 * a cover video that plays near the screen centre, and taps that open author, note, video, photo
 * or comment screens. List and like requests both go through httpRequester, and each reply comes
 * back to onRequestSuccess or onRequestError, where it is split by its HttpEnum tag. Paging state
 * lives in pageEntity: loadData(true) resets it, and handleListResult replaces or appends rows and
 * then advances it. Like replies are matched to notes through the likedNotes queue, so each like
 * tap enqueues its note before the request is sent.
 */
package app.feed;

import android.app.ActivityOptions;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.belvelor.activity.AuthorActivity;
import com.belvelor.activity.NoteActivity;
import com.belvelor.activity.PhotosActivity;
import com.belvelor.activity.VideoActivity;
import com.belvelor.entity.NoteItem;
import com.belvelor.entity.PageEntity;
import com.belvelor.entity.result.LikeResult;
import com.belvelor.entity.result.NoteResult;
import com.belvelor.http.HttpEnum;
import com.talks.R;

import app.adapter.NoteAdapter;
import app.base.AppConfig;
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
import util.StringUtils;
import util.ToastUtil;
import util.VideoPlayerHelper;

import decoration.SpaceItemDecoration;

public class ConcernFragment extends BaseFragment implements HttpCallback {

    /**
     * Built with this fragment as its callback, so both list and like replies arrive in
     * onRequestSuccess or onRequestError.
     */
    public final HttpRequester httpRequester = new HttpRequester(this);
    public SwipeRefreshLayout refreshLayout;
    public VideoPlayerHelper coverPlayer;
    public NoteAdapter noteAdapter;
    /**
     * Holds the page to ask for next; loadData(true) resets it and each good list reply advances
     * it.
     */
    public final PageEntity pageEntity = new PageEntity();
    /**
     * While true, scroll movement is not passed to coverPlayer, so visible-range play checks
     * pause; scroll-state changes are still passed on.
     */
    public boolean skipCover = false;

    /** Notes whose like is on its way, oldest first: each like reply toggles the oldest one. */
    public final LinkedList<NoteItem> likedNotes = new LinkedList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_concern;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void bindViews(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(ResUtils.getColor(requireContext(), R.color.theme));
        // Pull-to-refresh restarts from the first page through loadData(true).
        refreshLayout.setOnRefreshListener(this::onRefreshConcern);
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        rvList.setLayoutManager(layoutManager);
        rvList.addItemDecoration(new SpaceItemDecoration(ResUtils.getDimen(requireContext(), R.dimen.dp_10),true));
        rvList.setAdapter(getAdapter());
        // Reaching the list end calls onLoadMoreConcern; with the not-full-page option off, a
        // first page shorter than the screen does not fire another fetch straight away.
        getAdapter().getLoadMoreModule().setAutoLoadMore(true);
        getAdapter().getLoadMoreModule()
                .setEnableLoadMoreIfNotFullPage(false);
        getAdapter().getLoadMoreModule()
                .setOnLoadMoreListener(this::onLoadMoreConcern);

        // play the cover video only while it is inside this band around the screen centre
        int topEdge = CommonUtil.getScreenHeight(requireContext()) / 2 - CommonUtil.dip2px(requireContext(), 180);
        int bottomEdge = CommonUtil.getScreenHeight(requireContext()) / 2 + CommonUtil.dip2px(requireContext(), 180);
        // Example: a 2000 px screen at density 3 turns 180 dp into 540 px, giving a band from 460
        // to 1540 px.
        coverPlayer = new VideoPlayerHelper(R.id.cover_player, topEdge, bottomEdge);

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Refreshed from the layout manager on every scroll; the last argument passed on is
            // their difference, so rows 3 to 6 visible gives 3.
            private int firstVisible, lastVisible;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                if (!skipCover){
                    coverPlayer.onScrolled(recyclerView, firstVisible, lastVisible, lastVisible - firstVisible);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Forwarded even while skipCover is set, so the helper still learns when scrolling
                // settles.
                coverPlayer.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Builds the adapter lazily, once; bindViews calls this several times and must get the same
     * instance each time, so the load-more module it configures is the one attached to the
     * RecyclerView.
     */
    public NoteAdapter getAdapter() {
        if (noteAdapter == null) {
            noteAdapter = new NoteAdapter(R.layout.list_item_test);
            noteAdapter.setAnimationEnable(true);
            noteAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
            noteAdapter.setOnItemClickListener((adapter, view, position) -> onNoteItemClick(adapter, view, position));
            noteAdapter.setOnItemChildClickListener((adapter, view, position) -> onNoteChildClick(adapter, view, position));
            noteAdapter.setListener(new NoteAdapter.NoteActionListener() {
                @Override
                public void onPhotoClick(View nineGridView, int index, List infoList) {
                    NoteAdapter.NoteActionListener.super.onPhotoClick(nineGridView, index, infoList);
                    // A detached fragment has no activity to run the transition from, so the tap
                    // is ignored.
                    if (getActivity() == null) return;
                    Bundle args = new Bundle();
                    // The photo screen reads the start index under "Int" and the image list under
                    // "List".
                    args.putInt("Int", index);
                    args.putStringArrayList("List", (ArrayList) infoList);
                    ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(getActivity(), nineGridView, "photo");
                    Bundle bundle = activityOptions.toBundle();
                    IntentUtils.startActivity(requireContext(), PhotosActivity.class, args, bundle);
                }

                @Override
                public void onCoverClick(View view, NoteItem item) {
                    NoteAdapter.NoteActionListener.super.onCoverClick(view, item);
                    // A note with zero images is opened as a video; any other note opens the note
                    // screen.
                    boolean isVideo = item.getImageCount() == 0;
                    Class<?> clazz = isVideo ? VideoActivity.class : NoteActivity.class;
                    Bundle args = new Bundle();
                    args.putLong("Long", item.getNoteID());
                    // The row's avatar, name, desc and content views animate into the next screen
                    // under their transition names.
                    Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), getSharedElements(view)).toBundle();
                    IntentUtils.startActivity(requireContext(), clazz, args, bundle);
                }
            });
        }
        return noteAdapter;
    }

    /**
     * Pairs four views found in the given row with transition names; the opened screen has to use
     * the same names for the views to animate across.
     */
    private SharedElementPair[] getSharedElements(View view) {
        return new SharedElementPair[]{
                new SharedElementPair(view.findViewById(R.id.iv_avatar), "avatar"),
                new SharedElementPair(view.findViewById(R.id.tv_name), "name"),
                new SharedElementPair(view.findViewById(R.id.tv_desc), "desc"),
                new SharedElementPair(view.findViewById(R.id.tv_content), "content")
        };
    }


    @Override
    public void setupListeners() {
        // Without a user token no first load starts, so the list stays empty and the spinner is
        // never shown.
        if (StringUtils.isEmpty(AppConfig.userToken)) return;
        refreshLayout.setRefreshing(true);
        loadData(true);
    }

    @Override
    public void onRequestError(HttpEnum tag) {
        HttpCallback.super.onRequestError(tag);
        switch (tag) {
            case NOTE_LIST:
                // The spinner is stopped when the request fails, as it is on success.
                refreshLayout.setRefreshing(false);
                // Load-more is re-enabled because loadData(true) turned it off; loadMoreFail then
                // shows the failed state so the page can be tried again.
                getAdapter().getLoadMoreModule().setEnableLoadMore(true);
                getAdapter().getLoadMoreModule().loadMoreFail();
                break;
            case NOTE_LIKE:
                // A failed like still drops the oldest queued note, keeping later replies paired
                // with the right notes.
                likedNotes.poll();
                break;
        }
    }

    @Override
    public void onRequestSuccess(HttpEnum tag, Object result) {
        HttpCallback.super.onRequestSuccess(tag, result);
        switch (tag) {
            case NOTE_LIST:
                refreshLayout.setRefreshing(false);
                // Turned back on for any list reply, since loadData(true) turned it off so no
                // page-2 fetch could start during the refresh.
                getAdapter().getLoadMoreModule().setEnableLoadMore(true);
                handleListResult((NoteResult) result);
                break;
            case NOTE_LIKE:
                handleLikeResult((LikeResult) result);
                break;
        }
    }

    private void onRefreshConcern() {
        loadData(true);
    }

    private void onLoadMoreConcern() {
        loadData(false);
    }

    /**
     * With refresh true, load-more is disabled and the page reset before asking for the first
     * page; with refresh false, the current page is asked for, which handleListResult already
     * advanced past the last one received.
     */
    public final void loadData(boolean refresh) {
        if (refresh) {
            getAdapter().getLoadMoreModule().setEnableLoadMore(false);
            pageEntity.reset();
        }
        requestConcernList(pageEntity.getPage());
    }

    public final void requestConcernList(int page) {
        Map<String, String> map = MapUtils.createParams(2);
        map.put("hot_type", String.valueOf(1));
        map.put("page", String.valueOf(page));

        // The reply is tagged NOTE_LIST, so onRequestSuccess hands it to handleListResult.
        httpRequester.request("https://feed.example/", "api/index/getGoodslist", map, NoteResult.class, HttpEnum.NOTE_LIST);
    }

    public final void handleListResult(NoteResult result) {
        // A failed or empty reply leaves rows and page unchanged and only ends the load-more
        // state, so the next load asks for the same page again.
        if (result == null || result.getCode() != 200 || result.getData() == null) {
            getAdapter().getLoadMoreModule().loadMoreComplete();
            return;
        }

        NoteResult.Data data = result.getData();
        int lastPage = data.getLast_page();

        List<NoteItem> list = ListUtil.toList(data.getData());
        // The first page replaces all rows, clearing what was shown before a refresh; later pages
        // are appended.
        if (pageEntity.isFirst()) {
            getAdapter().setList(list);
        } else {
            getAdapter().addData(list);
        }

        // Checked before next(), so it tests the page just received: with last_page 3, pages 1 and
        // 2 call loadMoreComplete and page 3 calls loadMoreEnd, which stops further loading.
        if (pageEntity.getPage() == lastPage) {
            getAdapter().getLoadMoreModule().loadMoreEnd();
        } else {
            getAdapter().getLoadMoreModule().loadMoreComplete();
        }
        pageEntity.next();
    }


    /**
     * A tap anywhere on the row opens the note the same way as a cover tap, using the row itself
     * as the view to search for shared elements.
     */
    private void onNoteItemClick(BaseQuickAdapter adapter, View view, int position) {
        NoteItem item = (NoteItem) adapter.getItem(position);
        boolean isVideo = item.getImageCount() == 0;
        Class<?> clazz = isVideo ? VideoActivity.class : NoteActivity.class;
        Bundle args = new Bundle();
        args.putLong("Long", item.getNoteID());
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), getSharedElements(view)).toBundle();
        IntentUtils.startActivity(requireContext(), clazz, args, bundle);
    }

    private void onNoteChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns early when detached, since every branch below needs an activity or its context.
        if (getActivity() == null) return;

        NoteItem item = (NoteItem) adapter.getItem(position);
        boolean isVideo = item.getImageCount() == 0;
        int id = view.getId();
        if (id == R.id.iv_avatar) {
            // Shared views are looked up from the tapped child's parent, so these ids have to sit
            // in that same parent inside the row layout.
            View parentView = (View) view.getParent();
            Bundle args = new Bundle();
            // The author screen gets the note's user ID, not the note ID.
            args.putLong("Long", item.getUserID());
            Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                    new SharedElementPair(parentView.findViewById(R.id.iv_avatar), "avatar"),
                    new SharedElementPair(parentView.findViewById(R.id.tv_name), "name")
            ).toBundle();
            IntentUtils.startActivity(requireContext(), AuthorActivity.class, args, bundle);
        } else if (id == R.id.tv_content) {
            Class<?> clazz = isVideo ? VideoActivity.class : NoteActivity.class;
            View parentView = (View) view.getParent();
            Bundle args = new Bundle();
            args.putLong("Long", item.getNoteID());
            Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                    new SharedElementPair(parentView.findViewById(R.id.iv_avatar), "avatar"),
                    new SharedElementPair(parentView.findViewById(R.id.tv_name), "name"),
                    new SharedElementPair(parentView.findViewById(R.id.tv_desc), "desc"),
                    new SharedElementPair(parentView.findViewById(R.id.tv_content), "content")
            ).toBundle();
            IntentUtils.startActivity(requireContext(), clazz, args, bundle);
        } else if (id == R.id.iv_photo) {
            if (isVideo) {
                // Video notes go straight to the video screen with only the photo view animated.
                Bundle args = new Bundle();
                args.putLong("Long", item.getNoteID());
                ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, "photo");
                Bundle bundle = activityOptions.toBundle();
                IntentUtils.startActivity(requireContext(), VideoActivity.class, args, bundle);
            } else {
                Bundle args = new Bundle();
                // Index 0 opens the photo viewer on the note's first image.
                args.putInt("Int", 0);
                args.putStringArrayList("List", (ArrayList) item.getImageList());
                ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, "photo");
                Bundle bundle = activityOptions.toBundle();
                IntentUtils.startActivity(requireContext(), PhotosActivity.class, args, bundle);
            }
        } else if (id == R.id.btn_share) {
            ToastUtil.show(getContext(), "未开放使用");
        } else if (id == R.id.btn_comment) {
            openComment(item.getNoteID());
        } else if (id == R.id.btn_like) {
            // Enqueued before the request goes out, so handleLikeResult can take this note when
            // the reply comes back.
            likedNotes.add(item);
            likeNote(item.getNoteID());
        }
    }

    public final void likeNote(long id) {
        // The note ID goes into the query string of the like path.
        String path = String.format("api/user/likeGoods?id=%1$s", Long.valueOf(id));
        httpRequester.request("https://feed.example/", path, LikeResult.class, HttpEnum.NOTE_LIKE);
    }

    /**
     * Opens the comment list for the note as a dialog under this fragment's child fragment
     * manager, passing the ID under "id".
     */
    public final void openComment(long id) {
        Bundle args = new Bundle();
        args.putLong("id", id);
        CommentListDialog.newInstance(getChildFragmentManager(), args);
    }

    public final void handleLikeResult(LikeResult result) {
        // Each reply answers the oldest like still on its way.
        NoteItem item = likedNotes.poll();
        if (result != null && result.getCode() == 200) {
            // The server's message is shown for every 200 reply, even when no change is reported.
            ToastUtil.show(requireContext(), result.getMsg());
            // Only when the reply reports a change is the note flipped: a liked note with 10 likes
            // becomes unliked with 9, an unliked one with 10 becomes liked with 11.
            if (result.isData()) {
                boolean isLike = item.isLike();
                long likeCount = item.getLikeCount();
                item.setLikeCount(!isLike ? likeCount + 1 : likeCount - 1);
                item.setLike(!item.isLike());
                // A negative position means the note is no longer in the list, for example after a
                // refresh, so no row is redrawn though the note object was still changed.
                int position = getAdapter().getItemPosition(item);
                if (position >= 0) getAdapter().notifyItemChanged(position);
            }
        }
    }
}
