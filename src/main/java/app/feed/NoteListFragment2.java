/*
 * Shows a paged, pull-to-refresh list of notes for one tag, opens author, detail, photo and video
 * screens from taps, sends like requests and passes scroll events to a video helper. The tag id
 * from the arguments goes out as tags_ids with each page request. Replies pass through
 * onRequestSuccess or onRequestError into handleNoteResult, which replaces or appends rows
 * according to pager and then advances it. Share and like taps pass a login or certification check
 * first. Each like queues its note in likedNotes, and every like reply removes one entry.
 */
package app.feed;

import android.app.ActivityOptions;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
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

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import collection.MapUtils;

import request.HttpRequester;

import callback.HttpCallback;

import util.IntentUtils;
import util.ListUtil;
import util.LogUtils;
import util.ResUtils;
import util.ToastUtil;
import util.VideoPlayerHelper;

import decoration.SpaceItemDecoration;

/**
 * Handles both page and like replies because requester is built with this fragment as its
 * callback.
 */
public class NoteListFragment2 extends BaseFragment implements HttpCallback {
    
    /**
     * Created in bindViews with the cover_player id and a band around the middle of the screen,
     * then given every scroll event from the list.
     */
    public VideoPlayerHelper videoHelper;
    
    public NoteAdapter adapter;
    
    // http
    public final HttpRequester requester = new HttpRequester(this);
    // page
    public final PageEntity pager = new PageEntity();
    
    /**
     * Added on every like and taken, oldest first, when a like response arrives. The toggle is
     * applied to that note, wherever its row is at that moment.
     */
    public final LinkedList<NoteItem> likedNotes = new LinkedList<>();
    
    /**
     * Assigned in bindViews; setupListeners and both list reply paths call setRefreshing on it, so
     * bindViews must have run before any of them.
     */
    public SwipeRefreshLayout refreshLayout;
    
    /**
     * The tag id goes under "Long", the key initViews reads back.
     */
    public static NoteListFragment2 newInstance(long tagId) {
        NoteListFragment2 fragment = new NoteListFragment2();
        Bundle args = new Bundle();
        args.putLong("Long", tagId);
        fragment.setArguments(args);
        return fragment;
    }
    
    
    /**
     * 跳转笔记详情
     */
    private void openNoteDetail(BaseQuickAdapter adapter, View view, int position) {
        NoteItem item = (NoteItem) adapter.getItem(position);
        // A note with no images counts as a video: an image count of 0 opens VideoActivity, and
        // anything else opens NoteActivity.
        boolean isVideo = item.getImageCount() == 0;
        Class<?> clazz = isVideo ? VideoActivity.class : NoteActivity.class;
        Bundle bundle = new Bundle();
        bundle.putLong("Long", item.getNoteID());
        // The tapped view here is the whole row, so the shared elements are looked up inside it;
        // the target screen must use the same transition names.
        Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                         new Pair<>(view.findViewById(R.id.iv_avatar),
                                                               "avatar"),
                                         new Pair<>(view.findViewById(R.id.tv_name), "name"),
                                         new Pair<>(view.findViewById(R.id.tv_desc), "desc"),
                                         new Pair<>(view.findViewById(R.id.tv_content),
                                                               "content"))
                               .toBundle();
        IntentUtils.startActivity(requireContext(), clazz, bundle, options);
    }
    
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns before doing anything when the fragment has no activity, because every
        // transition below is built from getActivity().
        if (getActivity() == null) {
            return;
        }
        NoteItem item = (NoteItem) adapter.getItem(position);
        int viewId = view.getId();
        if (viewId == R.id.iv_avatar) {
            
            // The avatar's parent holds the avatar and name views that are shared with the author
            // screen; the user id, not the note id, goes under "Long".
            View parent = (View) view.getParent();
            Bundle bundle = new Bundle();
            bundle.putLong("Long", item.getUserID());
            Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                                   new Pair<>(parent.findViewById(R.id.iv_avatar),
                                                                         "avatar"),
                                                   new Pair<>(parent.findViewById(R.id.tv_name),
                                                                         "name"))
                                                 .toBundle();
            IntentUtils.startActivity(requireContext(), AuthorActivity.class, bundle, options);
        } else if (viewId == R.id.tv_content) {
            
            View parent = (View) view.getParent();
            boolean isVideo = item.getImageCount() == 0;
            Class<?> clazz = isVideo ? VideoActivity.class : NoteActivity.class;
            Bundle bundle = new Bundle();
            bundle.putLong("Long", item.getNoteID());
            Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                             new Pair<>(parent.findViewById(R.id.iv_avatar),
                                                                   "avatar"),
                                             new Pair<>(parent.findViewById(R.id.tv_name),
                                                                   "name"),
                                             new Pair<>(parent.findViewById(R.id.tv_desc),
                                                                   "desc"),
                                             new Pair<>(parent.findViewById(R.id.tv_content),
                                                                   "content"))
                                   .toBundle();
            IntentUtils.startActivity(requireContext(), clazz, bundle, options);
        } else if (viewId == R.id.iv_photo) {
            
            // In the photo area, a note with no images opens the video screen; otherwise the
            // gallery opens at index 0 with the image list, which must be an ArrayList for the
            // cast to work.
            if (item.getImageCount() == 0) {
                Bundle bundle = new Bundle();
                bundle.putLong("Long", item.getNoteID());
                Bundle options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, "photo")
                                          .toBundle();
                IntentUtils.startActivity(requireContext(), VideoActivity.class, bundle, options);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("Int", 0);
                bundle.putStringArrayList("List", (ArrayList<String>) item.getImageList());
                Bundle options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, "photo")
                                          .toBundle();
                IntentUtils.startActivity(requireContext(), PhotosActivity.class, bundle, options);
            }
        } else if (viewId == R.id.btn_share) {
            // A true result from checkLoginOrCertify ends the tap with nothing else done; the
            // fixed toast appears only when it returns false.
            if (checkLoginOrCertify()) {
                return;
            }
            ToastUtil.show(getContext(), "未开放使用");
        } else if (viewId == R.id.btn_like) {
            if (checkLoginOrCertify()) {
                return;
            }
            // Queued only after the check passes, so a blocked tap adds nothing; the reply, in
            // handleLikeResult or onRequestError, removes the oldest entry.
            likedNotes.add(item);
            requestLike(item.getNoteID());
        }
    }
    
    /**
     * Pull-to-refresh starts over from the first page, and the rows are replaced when the reply
     * arrives.
     */
    private void onPullRefresh() {
        loadPage(true);
    }
    
    /**
     * Called by load-more; requests pager's current page, which handleNoteResult advanced after
     * the previous page.
     */
    private void loadNextPage() {
        loadPage(false);
    }
    
    /**
     * Set from the "Long" argument in initViews and sent as tags_ids; stays 0 if that argument is
     * absent.
     */
    public long tagId;
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_test;
    }
    
    @Override
    public void initViews() {
        LogUtils.log("TestFragment init");
        // With no arguments, tagId keeps its default of 0.
        if (getArguments() == null) {
            return;
        }
        if (getArguments().containsKey("Long")) {
            tagId = getArguments().getLong("Long");
        }
    }
    
    @Override
    public void bindViews(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(ResUtils.getColor(requireContext(), R.color.theme));
        refreshLayout.setOnRefreshListener(this::onPullRefresh);
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView
                .addItemDecoration(new SpaceItemDecoration(ResUtils.getDimen(requireContext(), R.dimen.dp_10), true));
        recyclerView.setAdapter(getAdapter());
        // load
        getAdapter().getLoadMoreModule().setAutoLoadMore(true);
        // Load-more fires automatically at the end of the list, but not when the first page is
        // shorter than the screen.
        getAdapter().getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        getAdapter().getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        // video
        int listUpThumbPosition = CommonUtil.getScreenHeight(requireContext()) / 2 - CommonUtil.dip2px(
                requireContext(),
                180.0F);
        // Together with the line above, these set a band 180dp above and below the middle of the
        // screen; on a 1920px screen at 3x density, 180dp is 540px, giving 420 and 1500.
        int listBottomThumbPosition =
                CommonUtil.getScreenHeight(requireContext()) / 2 + CommonUtil.dip2px(
                        requireContext(),
                        180.0F);
        // The helper is created before the scroll listener below is added, and that listener calls
        // it on every event.
        videoHelper = new VideoPlayerHelper(R.id.cover_player,
                                            listUpThumbPosition,
                                            listBottomThumbPosition);
        // scroll
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll state changes go straight to the helper.
                videoHelper.onScrollStateChanged(recyclerView, newState);
            }
            
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // With no layout manager there are no visible positions to report, so nothing is
                // passed on.
                if (manager == null) {
                    return;
                }
                // The fourth value is the gap between the last and first visible positions: rows 2
                // to 5 visible give 3, one less than the number of rows shown.
                videoHelper.onScrolled(recyclerView,
                              manager.findFirstVisibleItemPosition(),
                              manager.findLastVisibleItemPosition(),
                              manager.findLastVisibleItemPosition() - manager.findFirstVisibleItemPosition());
            }
        });
    }
    
    @Override
    public void setupListeners() {
        // The spinner is switched on here because no pull started this first load; the list reply,
        // success or error, turns it off.
        refreshLayout.setRefreshing(true);
        loadPage(true);
    }
    
    
    public NoteAdapter getAdapter() {
        if (adapter == null) {
            adapter = new NoteAdapter(R.layout.list_item_test);
            adapter.setAnimationEnable(true);
            adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
            adapter.setOnItemClickListener(this::openNoteDetail);
            adapter.setOnItemChildClickListener(this::onItemChildClick);
            // NoteAdapter reports photo-grid and cover taps through this listener; each override
            // runs the interface default first.
            adapter.setListener(new NoteAdapter.NoteActionListener() {
                @Override
                public void onPhotoClick(View view, int position, List<String> photoList) {
                    NoteAdapter.NoteActionListener.super.onPhotoClick(view, position, photoList);
                    // Returns when detached, after the default handler has already run, because
                    // the transition needs the activity.
                    if (getActivity() == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // position is the tapped photo's index, so the gallery opens at that image
                    // instead of at 0.
                    bundle.putInt("Int", position);
                    bundle.putStringArrayList("List", (ArrayList<String>) photoList);
                    Bundle options = ActivityOptions.makeSceneTransitionAnimation(getActivity(),
                                                                            view,
                                                                            "photo")
                                              .toBundle();
                    IntentUtils.startActivity(requireContext(), PhotosActivity.class, bundle, options);
                }
                
                @Override
                public void onCoverClick(View view, NoteItem noteItem) {
                    NoteAdapter.NoteActionListener.super.onCoverClick(view, noteItem);
                    
                    // Only the note id is passed on; notes with no images open the video screen.
                    boolean isVideo = noteItem.getImageCount() == 0;
                    Class<?> clazz = isVideo ? VideoActivity.class : NoteActivity.class;
                    
                    Bundle bundle = new Bundle();
                    bundle.putLong("Long", noteItem.getNoteID());
                    Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                                     new Pair<>(view.findViewById(R.id.iv_avatar),
                                                                           "avatar"),
                                                     new Pair<>(view.findViewById(R.id.tv_name),
                                                                           "name"),
                                                     new Pair<>(view.findViewById(R.id.tv_desc),
                                                                           "desc"),
                                                     new Pair<>(view.findViewById(R.id.tv_content),
                                                                           "content"))
                                           .toBundle();
                    IntentUtils.startActivity(requireContext(), clazz, bundle, options);
                }
                
            });
        }
        return adapter;
    }
    
    // ///////// http ///////////
    
    public final void requestLike(long id) {
        // The id fills %1$s, so id 42 gives api/user/likeGoods?id=42; the NOTE_LIKE tag routes the
        // reply to handleLikeResult.
        String url = String.format("api/user/likeGoods?id=%1$s", id);
        requester.request("https://notes.example/", url, LikeResult.class, HttpEnum.NOTE_LIKE);
    }
    
    public final void requestNotes(long tagId, int page) {
        // Both values are sent as strings: tag 7 and page 2 become tags_ids=7 and page=2 on the
        // request tagged NOTE_LIST.
        Map<String, String> params = MapUtils.createParams(2);
        params.put("tags_ids", String.valueOf(tagId));
        params.put("page", String.valueOf(page));
        requester.request("https://notes.example/", "api/index/getGoodslist", params, NoteResult.class,
                    HttpEnum.NOTE_LIST);
    }
    
    @Override
    public void onRequestSuccess(HttpEnum requestType, Object result) {
        HttpCallback.super.onRequestSuccess(requestType, result);
        switch (requestType) {
            case NOTE_LIST:
                // The spinner is stopped and load-more re-enabled before the rows are handled, so
                // both are restored whatever the reply holds.
                refreshLayout.setRefreshing(false);
                getAdapter().getLoadMoreModule().setEnableLoadMore(true);
                handleNoteResult((NoteResult) result);
                break;
            case NOTE_LIKE:
                handleLikeResult((LikeResult) result);
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onRequestError(HttpEnum requestType) {
        HttpCallback.super.onRequestError(requestType);
        switch (requestType) {
            case NOTE_LIST:
                refreshLayout.setRefreshing(false);
                getAdapter().getLoadMoreModule().setEnableLoadMore(true);
                // pager is not advanced on failure, so the next load-more retries the same page.
                getAdapter().getLoadMoreModule().loadMoreFail();
                break;
            case NOTE_LIKE:
                // Removes one queued note so likedNotes stays in step with the like replies still
                // to come; the note itself is left unchanged.
                likedNotes.poll();
                break;
            default:
                break;
        }
    }
    
    /**
     * onPullRefresh and setupListeners pass true: load-more is held off and pager reset, so the
     * reply replaces the rows. loadNextPage passes false, which reuses pager's page and appends.
     */
    public void loadPage(boolean isFirst) {
        if (isFirst) {
            getAdapter().getLoadMoreModule().setEnableLoadMore(false);
            pager.reset();
        }
        requestNotes(tagId, pager.getPage());
    }
    
    public final void handleLikeResult(LikeResult result) {
        // Polled before any check, so every reply, even one with a code other than 200, uses up
        // the oldest queued note.
        NoteItem item = likedNotes.poll();
        if (result == null || result.getCode() != 200) {
            return;
        }
        ToastUtil.show(requireContext(), result.getMsg());
        // With isData false, only the message is shown and the note is left as it was.
        if (!result.isData()) {
            return;
        }
        // The toggle comes from local state: a liked note with 5 likes becomes unliked with 4, and
        // an unliked note with 5 becomes liked with 6.
        boolean isLiked = item.isLike();
        long likeCount = item.getLikeCount();
        item.setLikeCount(isLiked ? likeCount - 1 : likeCount + 1);
        item.setLike(!item.isLike());
        // Found by object, so the right row is redrawn even if rows have shifted; a negative
        // position means the item is no longer in the list, and nothing is redrawn.
        int position = getAdapter().getItemPosition(item);
        if (position >= 0) getAdapter().notifyItemChanged(position);
    }
    
    public final void handleNoteResult(NoteResult result) {
        // A bad or empty reply only marks load-more complete, leaving the rows and pager as they
        // were.
        if (result == null || result.getCode() != 200 || result.getData() == null) {
            getAdapter().getLoadMoreModule().loadMoreComplete();
            return;
        }
        NoteResult.Data data = result.getData();
        int lastPage = data.getLast_page();
        List<NoteItem> list = ListUtil.toList(data.getData());
        // pager.isFirst picks replacing over appending; loadPage(true) resets pager before a first
        // load.
        if (pager.isFirst()) {
            getAdapter().setList(list);
        } else {
            getAdapter().addData(list);
        }
        // loading status
        if (pager.getPage() == lastPage) {
            // The check runs before pager.next(): with last_page 4, the reply for page 4 ends
            // load-more, while page 3 leaves it active.
            getAdapter().getLoadMoreModule().loadMoreEnd();
        } else {
            getAdapter().getLoadMoreModule().loadMoreComplete();
        }
        // next page
        pager.next();
    }
    
}
