/*
 * Shows a paged list of notes fetched with the city and location held in AppConfig, opens detail,
 * photo, video and comment screens from taps, and sends like requests. Pages go from loadPage
 * through requestNotes to the shared requester, whose replies are handled in onRequestSuccess or
 * onRequestError and then in handleNoteResult, which fills the adapter and advances pager. A like
 * puts its note in likedNotes before the request goes out, and every like reply, success or error,
 * removes one entry. Load-more is switched off while a first page is loading and back on when any
 * list reply arrives.
 */
package app.feed;

import android.app.ActivityOptions;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

import decoration.SpaceItemDecoration;

/**
 * Gets replies for both page and like requests because requester is built with this fragment as
 * its callback, and each request carries an HttpEnum tag that tells the two apart.
 */
public class AuthorNoteFragment extends BaseFragment implements HttpCallback {
    
    /**
     * Built lazily by getAdapter; every use in this class goes through that method, so listeners
     * and animation are in place before the list shows any rows.
     */
    public NoteAdapter adapter;
    
    // http
    public final HttpRequester requester = new HttpRequester(this);
    // page
    public final PageEntity pager = new PageEntity();
    
    /** Notes whose like is on its way, oldest first: each like reply toggles the oldest one. */
    public final LinkedList<NoteItem> likedNotes = new LinkedList<>();
    
    /**
     * Read from the "Long" argument in initViews and passed to requestNotes; stays 0 when that
     * argument is absent.
     */
    public long authorId;
    /**
     * Read from the "Int" argument in initViews; stays 0 when that argument is absent.
     */
    public int type;
    
    /**
     * Stores the author id under "Long" and the type under "Int", the same keys initViews reads
     * back, so renaming one side breaks the other.
     */
    public static AuthorNoteFragment newInstance(long authorId, int type) {
        AuthorNoteFragment fragment = new AuthorNoteFragment();
        Bundle args = new Bundle();
        args.putLong("Long", authorId);
        args.putInt("Int", type);
        fragment.setArguments(args);
        return fragment;
    }
    
    
    /**
     * 跳转笔记详情
     */
    private void openNoteDetail(BaseQuickAdapter adapter, View view, int position) {
        NoteItem item = (NoteItem) adapter.getItem(position);
        // A note with no images counts as a video: an image count of 0 opens VideoActivity, and 1
        // or more opens NoteActivity.
        boolean isVideo = item.getImageCount() == 0;
        Class<?> clazz = isVideo ? VideoActivity.class : NoteActivity.class;
        Bundle bundle = new Bundle();
        bundle.putLong("Long", item.getNoteID());
        bundle.putBoolean("Boolean", true);
        // The tapped view here is the whole row, so findViewById looks inside it; each view is
        // paired with a shared-element name, and the target screen must use the same names for the
        // transition to connect.
        Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                         new Pair<>(view.findViewById(R.id.iv_avatar),
                                                               "avatar"),
                                         new Pair<>(view.findViewById(R.id.tv_name), "name"),
                                         new Pair<>(view.findViewById(R.id.tv_desc), "desc"),
                                         new Pair<>(view.findViewById(R.id.tv_content),
                                                               "content"))
                               .toBundle();
        IntentUtils.startActivity(getContext(), clazz, bundle, options);
    }
    
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NoteItem item = (NoteItem) adapter.getItem(position);
        int viewId = view.getId();
        if (viewId == R.id.tv_content) {
            // The tapped view is the content text, so its parent is searched for the avatar, name,
            // desc and content views; all four are expected under that one parent.
            View parent = (View) view.getParent();
            boolean isVideo = item.getImageCount() == 0;
            Class<?> clazz = isVideo ? VideoActivity.class : NoteActivity.class;
            Bundle bundle = new Bundle();
            bundle.putLong("Long", item.getNoteID());
            bundle.putBoolean("Boolean", true);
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
            IntentUtils.startActivity(getContext(), clazz, bundle, options);
        } else if (viewId == R.id.iv_photo) {
            // In the photo area, a note with no images opens the video screen; otherwise the
            // gallery opens at index 0 with the note's full image list.
            if (item.getImageCount() == 0) {
                Bundle bundle = new Bundle();
                bundle.putLong("Long", item.getNoteID());
                bundle.putBoolean("Boolean", true);
                Bundle options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, "photo")
                                          .toBundle();
                IntentUtils.startActivity(getContext(), VideoActivity.class, bundle, options);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("Int", 0);
                // The cast needs getImageList to return an ArrayList, since putStringArrayList
                // accepts only that type.
                bundle.putStringArrayList("List", (ArrayList<String>) item.getImageList());
                Bundle options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, "photo")
                                          .toBundle();
                IntentUtils.startActivity(getContext(), PhotosActivity.class, bundle, options);
            }
        } else if (viewId == R.id.btn_share) {
            // Share only shows a fixed toast; no request is sent.
            ToastUtil.show(getContext(), "未开放使用");
        } else if (viewId == R.id.btn_comment) {
            openComments(item.getNoteID());
        } else if (viewId == R.id.btn_like) {
            // The note is queued before the request goes out, so the reply finds it at the head of
            // likedNotes; tapping twice queues the same note twice, once per request.
            likedNotes.add(item);
            requestLike(item.getNoteID());
        }
    }
    
    /**
     * Called by the load-more module; false keeps pager's current page and appends the result.
     */
    private void onLoadMore() {
        loadPage(false);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_author_item;
    }
    
    @Override
    public void initViews() {
        // Without arguments, authorId and type keep their default of 0.
        if (getArguments() == null) {
            return;
        }
        if (getArguments().containsKey("Long")) {
            authorId = getArguments().getLong("Long");
        }
        if (getArguments().containsKey("Int")) {
            type = getArguments().getInt("Int");
        }
    }
    
    @Override
    public void bindViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView
                .addItemDecoration(new SpaceItemDecoration(ResUtils.getDimen(requireContext(), R.dimen.dp_10), true));
        recyclerView.setAdapter(getAdapter());
        // load
        getAdapter().getLoadMoreModule().setAutoLoadMore(true);
        // Auto load-more asks for the next page as the list reaches its end;
        // setEnableLoadMoreIfNotFullPage(false) stops it from firing when the first page does not
        // fill the screen.
        getAdapter().getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        getAdapter().getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
    }
    
    @Override
    public void setupListeners() {
        // The first page is requested with isFirst true, so pager starts over and the reply
        // replaces the rows.
        loadPage(true);
    }
    
    
    public NoteAdapter getAdapter() {
        if (adapter == null) {
            // Animation and listeners are set only once, when the adapter is first made.
            adapter = new NoteAdapter(R.layout.list_item_test);
            adapter.setAnimationEnable(true);
            adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
            adapter.setOnItemClickListener(this::openNoteDetail);
            adapter.setOnItemChildClickListener(this::onItemChildClick);
            // NoteAdapter reports photo-grid and cover taps through this listener; each override
            // runs the interface default first and then opens its screen.
            adapter.setListener(new NoteAdapter.NoteActionListener() {
                @Override
                public void onPhotoClick(View view, int position, List<String> photoList) {
                    NoteAdapter.NoteActionListener.super.onPhotoClick(view, position, photoList);
                    Bundle bundle = new Bundle();
                    // position is the index of the tapped photo, so the gallery opens at that
                    // image instead of at 0 as on the iv_photo path.
                    bundle.putInt("Int", position);
                    bundle.putStringArrayList("List", (ArrayList<String>) photoList);
                    Bundle options = ActivityOptions.makeSceneTransitionAnimation(getActivity(),
                                                                            view,
                                                                            "photo")
                                              .toBundle();
                    IntentUtils.startActivity(getContext(), PhotosActivity.class, bundle, options);
                }
                
                @Override
                public void onCoverClick(View view, NoteItem noteItem) {
                    NoteAdapter.NoteActionListener.super.onCoverClick(view, noteItem);
                    
                    // Uses the same video rule as openNoteDetail, but only the note id goes into
                    // the bundle, with no "Boolean" flag.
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
        // The id fills %1$s, so id 42 gives api/user/likeGoods?id=42; the NOTE_LIKE tag sends the
        // reply to handleLikeResult.
        String url = String.format("api/user/likeGoods?id=%1$s", id);
        requester.request("https://notes.example/", url, LikeResult.class, HttpEnum.NOTE_LIKE);
    }
    
    /**
     * The query carries city, lon and lat from AppConfig plus the page. The authorId and type
     * arguments are not put into it.
     */
    public final void requestNotes(long authorId, int type, int page) {
        // Every value is sent as a string: longitude and latitude go through String.valueOf, so a
        // double such as 121.5 becomes "121.5". The NOTE_LIST tag sends the reply to
        // handleNoteResult.
        Map<String, String> params = MapUtils.createParams(3);
        params.put("city", AppConfig.city);
        params.put("lon", String.valueOf(AppConfig.longitude));
        params.put("lat", String.valueOf(AppConfig.latitude));
        params.put("page", String.valueOf(page));
        requester
                .request("https://notes.example/", "api/index/tongcheng_zuire", params, NoteResult.class,
                   HttpEnum.NOTE_LIST);
    }
    
    @Override
    public void onRequestSuccess(HttpEnum requestType, Object result) {
        HttpCallback.super.onRequestSuccess(requestType, result);
        // Each reply is routed by the tag it was sent with.
        switch (requestType) {
            case NOTE_LIST:
                // Load-more is turned back on before the data is handled, which undoes the disable
                // in loadPage(true).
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
                // A failed page leaves pager as it was, so the next load-more asks for the same
                // page again.
                getAdapter().getLoadMoreModule().setEnableLoadMore(true);
                getAdapter().getLoadMoreModule().loadMoreFail();
                break;
            case NOTE_LIKE:
                // A failed like still removes one queued note, which keeps likedNotes in step with
                // the like replies still to come; the note's like state is not changed.
                likedNotes.poll();
                break;
            default:
                break;
        }
    }
    
    /**
     * With isFirst true, load-more is disabled so no next-page request goes out while page one is
     * pending, and pager is reset so handleNoteResult replaces the rows instead of appending.
     */
    public final void loadPage(boolean isFirst) {
        if (isFirst) {
            getAdapter().getLoadMoreModule().setEnableLoadMore(false);
            pager.reset();
        }
        requestNotes(authorId, type, pager.getPage());
    }
    
    public final void handleLikeResult(LikeResult result) {
        // Each reply answers the oldest like still on its way.
        NoteItem item = likedNotes.poll();
        // The note was taken off the queue before these checks, so a reply with a code other than
        // 200, or a null reply, still uses up its entry.
        if (result == null || result.getCode() != 200) {
            return;
        }
        ToastUtil.show(getContext(), result.getMsg());
        // With isData false, only the message is shown and the note is left as it was.
        if (!result.isData()) {
            return;
        }
        // The flip is worked out from local state: a liked note with 10 likes becomes unliked with
        // 9, and an unliked note with 10 becomes liked with 11.
        boolean isLiked = item.isLike();
        long likeCount = item.getLikeCount();
        item.setLikeCount(isLiked ? likeCount - 1 : likeCount + 1);
        item.setLike(!item.isLike());
        // The row is found by object, so the right row is redrawn even after rows shift; if a
        // refresh has replaced the list, the position is negative and no row is redrawn.
        int position = getAdapter().getItemPosition(item);
        if (position >= 0) getAdapter().notifyItemChanged(position);
    }
    
    public final void handleNoteResult(NoteResult result) {
        // On a bad or empty reply, load-more is only marked complete; the rows and pager stay as
        // they are, so the same page is requested next time.
        if (result == null || result.getCode() != 200 || result.getData() == null) {
            getAdapter().getLoadMoreModule().loadMoreComplete();
            return;
        }
        NoteResult.Data data = result.getData();
        int lastPage = data.getLast_page();
        List<NoteItem> list = ListUtil.toList(data.getData());
        // pager.isFirst decides between replacing and appending; loadPage(true) resets pager
        // before a first load.
        if (pager.isFirst()) {
            getAdapter().setList(list);
        } else {
            getAdapter().addData(list);
        }
        // loading status
        if (pager.getPage() == lastPage) {
            // The comparison uses the page just fetched, before pager.next(): with last_page 3,
            // fetching page 3 ends load-more, while page 2 leaves it able to fire again.
            getAdapter().getLoadMoreModule().loadMoreEnd();
        } else {
            getAdapter().getLoadMoreModule().loadMoreComplete();
        }
        // next page
        pager.next();
    }
    
    /**
     * The note id goes under "id" in the bundle, which is passed to CommentListDialog.newInstance
     * together with this fragment's child fragment manager.
     */
    public final void openComments(long noteId) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", noteId);
        CommentListDialog.newInstance(getChildFragmentManager(), bundle);
    }
    
}
