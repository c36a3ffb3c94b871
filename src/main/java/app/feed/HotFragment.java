/*
 * Shows a paged, pull-to-refresh list of notes with autoplaying video, and opens note, author,
 * photo and video screens with shared-element transitions. setupListeners starts the first page
 * through loadPage, which resets paging and sends a request. The reply comes back through
 * onRequestSuccess or onRequestError, keyed by HttpEnum, and onNoteListResult either replaces or
 * appends rows before it advances paging. Like taps queue the note in likedNotes and send a
 * request; each like reply or failure removes the oldest queued note, and only a good reply flips
 * its liked state and count. The adapter is built once, lazily, and is shared by every method
 * here.
 */
package app.feed;

import android.app.ActivityOptions;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import app.base.BaseFragment;
import app.dialog.CommentListDialog;

import transition.SharedElementPair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import request.HttpRequester;
import collection.MapUtils;

import callback.HttpCallback;

import util.IntentUtils;
import util.ListUtil;
import util.LogUtils;
import util.ResUtils;
import util.ToastUtil;
import util.VideoPlayerHelper;

import decoration.SpaceItemDecoration;

/**
 * 热门列表
 */
public class HotFragment extends BaseFragment implements HttpCallback {
    /**
     * One requester carries both list and like calls. Results come back through onRequestSuccess and
     * are routed by HttpEnum.
     */
    public final HttpRequester http = new HttpRequester(this);
    /**
     * Page cursor shared by loadPage and onNoteListResult. loadPage reads it for the request;
     * onNoteListResult checks whether it is the first page and advances it only after a good
     * reply.
     */
    public final PageEntity paging = new PageEntity();

    /**
     * Set in bindViews. setupListeners and both reply handlers call into it, so they need
     * bindViews to have run first.
     */
    public SwipeRefreshLayout refreshLayout;
    public NoteAdapter noteAdapter;

    /**
     * Created in bindViews with the play band computed there, and fed every scroll event. It is
     * null until then.
     */
    public VideoPlayerHelper videoPlayer;

    public HotFragment(){

    }

    @Override
    public void onRequestError(HttpEnum eventCode) {
        HttpCallback.super.onRequestError(eventCode);
        // A failed list request re-enables load-more, which loadPage turns off for a first page,
        // and marks the load failed. Paging is not advanced, so the next attempt asks for the same
        // page again.
        switch (eventCode) {
            case NOTE_LIST:
                // The swipe spinner is turned off when a list request fails, as it is when
                // its result arrives.
                refreshLayout.setRefreshing(false);
                getNoteAdapter().getLoadMoreModule().setEnableLoadMore(true);
                getNoteAdapter().getLoadMoreModule().loadMoreFail();
                break;
            case NOTE_LIKE:
                // A failed like still removes the oldest queued note, so later replies stay
                // matched to their notes. The note's state is left as it was.
                likedNotes.poll();
                break;
            default:
                break;
        }
    }

    @Override
    public void setupListeners() {
        // The spinner is shown here by hand because loadPage does not show it. A pull gesture
        // shows it on its own.
        refreshLayout.setRefreshing(true);
        loadPage(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_test;
    }

    @Override
    public void initViews() {
        LogUtils.log("HotFragment init");
    }

    @Override
    public void bindViews(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(ResUtils.getColor(requireContext(), R.color.theme));
        refreshLayout.setOnRefreshListener(this::onRefresh);
        final RecyclerView mRecyclerView = view.findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(ResUtils.getDimen(requireContext(), R.dimen.dp_10), true));
        mRecyclerView.setAdapter(getNoteAdapter());
        // Load-more fires on its own near the end of the list, but not while the rows do not fill
        // a page.
        getNoteAdapter().getLoadMoreModule().setAutoLoadMore(true);
        getNoteAdapter().getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        getNoteAdapter().getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        // Play area: 180dp above and below the vertical centre of the screen
        int playTop = CommonUtil.getScreenHeight(requireContext()) / 2 - CommonUtil.dip2px(requireContext(), 180);
        // Example: if 180dp converts to 540 pixels on a 1920-pixel-tall screen, then playTop = 960
        // − 540 = 420 and playBottom = 960 + 540 = 1500.
        int playBottom = CommonUtil.getScreenHeight(requireContext()) / 2 + CommonUtil.dip2px(requireContext(), 180);
        // The helper gets the cover player's view id and the band in screen pixels.
        videoPlayer = new VideoPlayerHelper(R.id.cover_player, playTop, playBottom);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll-state change is passed on unchanged.
                getVideoPlayer(HotFragment.this).onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Without a layout manager no positions can be read, so the callback does nothing.
                if (layoutManager == null) {
                    return;
                }
                // Passes the first and last visible positions and their difference. With rows 2 to
                // 5 visible, the last argument is 3.
                getVideoPlayer(HotFragment.this).onScrolled(
                        recyclerView,
                        layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition());
            }
        });
    }

    /**
     * Static accessor used by the scroll listener. It returns null before bindViews has created
     * the player.
     */
    public static VideoPlayerHelper getVideoPlayer(HotFragment fragment) {
        return fragment.videoPlayer;
    }

    /**
     * Builds the adapter on the first call and returns the same instance after that, so the
     * listeners are attached only once. bindViews and every handler go through here rather than
     * reading the field.
     */
    public NoteAdapter getNoteAdapter() {
        if (noteAdapter == null) {
            noteAdapter = new NoteAdapter(R.layout.list_item_test);
            noteAdapter.setAnimationEnable(true);
            noteAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
            noteAdapter.setOnItemClickListener(this::openNote);
            noteAdapter.setOnItemChildClickListener(this::onNoteChildClick);
            noteAdapter.setListener(new NoteAdapter.NoteActionListener() {
                @Override
                public void onPhotoClick(@NonNull View view, int position, @NonNull List<String> photos) {
                    NoteAdapter.NoteActionListener.super.onPhotoClick(view, position, photos);
                    // Nothing opens when getActivity() returns null, because the transition options are
                    // built from it.
                    if (getActivity() == null) {
                        return;
                    }
                    final Bundle bundle = new Bundle();
                    // PhotosActivity gets the tapped index under "Int" and the URLs under "List".
                    // The cast needs photos to be an ArrayList at runtime.
                    bundle.putInt("Int", position);
                    bundle.putStringArrayList("List", (ArrayList<String>) photos);
                    // The tapped image is the only shared element, under the transition name
                    // "photo".
                    Bundle options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, "photo").toBundle();
                    IntentUtils.startActivity(requireContext(), PhotosActivity.class, bundle, options);
                }

                @Override
                public void onCoverClick(@NonNull View view, @NonNull NoteItem item) {
                    NoteAdapter.NoteActionListener.super.onCoverClick(view, item);
                    // A note with no images opens the video screen, and any other note opens the
                    // note screen. The same rule is used in openNote and in the tv_content branch.
                    final Class<?> cls = (item.getImageCount() == 0) ? VideoActivity.class : NoteActivity.class;
                    final Bundle bundle = new Bundle();
                    bundle.putLong("Long", item.getNoteID());
                    // The shared elements are looked up inside the clicked view, so that view must
                    // hold all four ids.
                    final Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                            new SharedElementPair(view.findViewById(R.id.iv_avatar), "avatar"),
                            new SharedElementPair(view.findViewById(R.id.tv_name), "name"),
                            new SharedElementPair(view.findViewById(R.id.tv_desc), "desc"),
                            new SharedElementPair(view.findViewById(R.id.tv_content), "content")
                    ).toBundle();
                    IntentUtils.startActivity(requireContext(), cls, bundle, options);
                }
            });
        }
        return noteAdapter;
    }

    /**
     * Whole-row tap. It uses the same target choice and shared elements as onCoverClick, taken
     * from the row view the adapter passes in.
     */
    private void openNote(BaseQuickAdapter adapter, View view, int position) {
        final NoteItem item = (NoteItem) adapter.getItem(position);
        final Class<?> cls = (item.getImageCount() == 0) ? VideoActivity.class : NoteActivity.class;
        final Bundle bundle = new Bundle();
        bundle.putLong("Long", item.getNoteID());
        final Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                new SharedElementPair(view.findViewById(R.id.iv_avatar), "avatar"),
                new SharedElementPair(view.findViewById(R.id.tv_name), "name"),
                new SharedElementPair(view.findViewById(R.id.tv_desc), "desc"),
                new SharedElementPair(view.findViewById(R.id.tv_content), "content")
        ).toBundle();
        IntentUtils.startActivity(requireContext(), cls, bundle, options);
    }

    /** Notes whose like is on its way, oldest first: each like reply toggles the oldest one. */
    public final LinkedList<NoteItem> likedNotes = new LinkedList<>();

    /**
     * Sends child-view taps on by view id. Taps on any id not tested below have no effect.
     */
    private void onNoteChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The whole click is ignored when getActivity() is null.
        if (getActivity() == null) {
            return;
        }
        final NoteItem item = (NoteItem) adapter.getItem(position);
        final int id = view.getId();
        if (id == R.id.iv_avatar) {
            // The clicked avatar's parent is taken as the row, so the name view next to it can be
            // found for the transition.
            final View currentView = (View) view.getParent();
            final Bundle bundle = new Bundle();
            // The author screen gets the user id, not the note id.
            bundle.putLong("Long", item.getUserID());
            final Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                    new SharedElementPair(currentView.findViewById(R.id.iv_avatar), "avatar"),
                    new SharedElementPair(currentView.findViewById(R.id.tv_name), "name")
            ).toBundle();
            IntentUtils.startActivity(requireContext(), AuthorActivity.class, bundle, options);
        } else if (id == R.id.tv_content) {
            final View currentView = (View) view.getParent();
            final Class<?> cls = (item.getImageCount() == 0) ? VideoActivity.class : NoteActivity.class;
            final Bundle bundle = new Bundle();
            bundle.putLong("Long", item.getNoteID());
            final Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                    new SharedElementPair(currentView.findViewById(R.id.iv_avatar), "avatar"),
                    new SharedElementPair(currentView.findViewById(R.id.tv_name), "name"),
                    new SharedElementPair(currentView.findViewById(R.id.tv_desc), "desc"),
                    new SharedElementPair(currentView.findViewById(R.id.tv_content), "content")
            ).toBundle();
            IntentUtils.startActivity(requireContext(), cls, bundle, options);
        } else if (id == R.id.iv_photo) {
            // With no images, the photo opens the video screen by note id. Otherwise the gallery
            // starts at the first image of the note's list.
            if (item.getImageCount() == 0) {
                final Bundle bundle = new Bundle();
                bundle.putLong("Long", item.getNoteID());
                final Bundle options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, "photo").toBundle();
                IntentUtils.startActivity(requireContext(), VideoActivity.class, bundle, options);
            } else {
                final Bundle bundle = new Bundle();
                bundle.putInt("Int", 0);
                bundle.putStringArrayList("List", (ArrayList<String>) item.getImageList());
                final Bundle options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, "photo").toBundle();
                IntentUtils.startActivity(requireContext(), PhotosActivity.class, bundle, options);
            }
        } else if (id == R.id.btn_share) {
            ToastUtil.show(getContext(), "未开放使用");
        } else if (id == R.id.btn_comment) {
            openComments(item.getNoteID());
        } else if (id == R.id.btn_like) {
            // When checkLoginOrCertify returns true, the like stops here and nothing is queued.
            if (checkLoginOrCertify()) {
                return;
            }
            // The note is queued before the request goes out, so it is waiting when the reply or
            // failure is handled.
            likedNotes.add(item);
            likeNote(item.getNoteID());
        }
    }

    /**
     * Pull-to-refresh restarts at the first page.
     */
    private void onRefresh() {
        loadPage(true);
    }

    /**
     * Load-more asks for whatever page paging now holds, which the last good reply advanced.
     */
    private void onLoadMore() {
        loadPage(false);
    }

    public final void likeNote(long id) {
        // Example: id 42 gives the path api/user/likeGoods?id=42.
        final String path = String.format("api/user/likeGoods?id=%1$s", id);
        // Tagged NOTE_LIKE, so the reply goes to onLikeResult or to the NOTE_LIKE error branch.
        http.request("https://notes.example/", path, LikeResult.class, HttpEnum.NOTE_LIKE);
    }

    public final void requestNotes(int page) {
        final String path = "api/index/getGoodslist";
        final Map<String, String> params = MapUtils.createParams(1);
        // Only the page number is sent, as a string.
        params.put("page", String.valueOf(page));
        http.request("https://notes.example/", path, params, NoteResult.class, HttpEnum.NOTE_LIST);
    }

    public final void loadPage(boolean isFirstPage) {
        if (isFirstPage) {
            // For a first page, load-more stays off until a reply or failure turns it back on.
            // Paging is reset so that the reply replaces the list instead of appending to it.
            getNoteAdapter().getLoadMoreModule().setEnableLoadMore(false);
            paging.reset();
        }
        requestNotes(paging.getPage());
    }

    @Override
    public void onRequestSuccess(@NonNull HttpEnum eventCode, @Nullable Object result) {
        HttpCallback.super.onRequestSuccess(eventCode, result);
        switch (eventCode) {
            case NOTE_LIST:
                // The spinner and load-more are reset before the result is checked, so they
                // recover even when onNoteListResult rejects the reply.
                refreshLayout.setRefreshing(false);
                getNoteAdapter().getLoadMoreModule().setEnableLoadMore(true);
                onNoteListResult((NoteResult) result);
                break;
            case NOTE_LIKE:
                onLikeResult((LikeResult) result);
                break;
            default:
                break;
        }
    }

    public final void onLikeResult(@Nullable LikeResult result) {
        // Each reply answers the oldest like still on its way.
        final NoteItem item = likedNotes.poll();
        // Any 200 reply shows its message, but the note changes only when data is true.
        if (result != null && result.getCode() == 200) {
            ToastUtil.show(requireContext(), result.getMsg());
            if (result.isData()) {
                // Example: a note that is not liked and has 10 likes becomes liked with 11; a
                // liked note with 10 likes becomes not liked with 9.
                final boolean isNotLiked = !item.isLike();
                final long currentLikeCount = item.getLikeCount();
                item.setLikeCount(isNotLiked ? currentLikeCount + 1 : currentLikeCount - 1);
                item.setLike(!item.isLike());
                // A negative position means the note is no longer in the adapter, for example
                // after a refresh replaced the list, so no row is redrawn.
                int position = getNoteAdapter().getItemPosition(item);
                if (position >= 0) getNoteAdapter().notifyItemChanged(position);
            }
        }
    }

    public final void onNoteListResult(@Nullable NoteResult result) {
        // A missing, non-200 or data-less reply marks the load failed without advancing paging, so
        // the same page is asked for again.
        if (result == null || result.getCode() != 200 || result.getData() == null) {
            getNoteAdapter().getLoadMoreModule().loadMoreFail();//加载失败
            return;
        }
        final NoteResult.Data data = result.getData();
        final int lastPage = data.getLast_page();
        final List<NoteItem> notes = ListUtil.toList(data.getData());
        // The first page replaces the rows; later pages are appended.
        if (paging.isFirst()) {
            getNoteAdapter().setList(notes);
        } else {
            getNoteAdapter().addData(notes);
        }
        // getPage still holds the page just loaded. If it equals last_page, for example page 3 of
        // 3, load-more is ended instead of completed.
        if (paging.getPage() == lastPage) {
            getNoteAdapter().getLoadMoreModule().loadMoreEnd();//加载结束
        } else {
            getNoteAdapter().getLoadMoreModule().loadMoreComplete();//加载完成
        }
        // Paging is advanced last, and only after a good reply, so the next load-more asks for the
        // following page.
        paging.next();
    }

    /**
     * Passes the note id under "id", with the child fragment manager, to
     * CommentListDialog.newInstance.
     */
    public final void openComments(long id) {
        final Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        CommentListDialog.newInstance(getChildFragmentManager(), bundle);
    }

}
