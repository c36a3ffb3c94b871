/*
 * Shows one user's notes as a list that loads more pages as it is scrolled, filtered by the user
 * id and type given to newInstance. initViews reads those arguments into fields, setupListeners
 * loads the first page, and loadNotes sends them with the page number. The reply comes back
 * through onRequestSuccess or onRequestError, and onNoteListResult replaces or appends rows before
 * it advances paging. Likes are queued in likedNotes; each like reply or failure removes the
 * oldest entry and flips the note only on success. Screens opened from a row also get a "Boolean"
 * extra set to true.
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
import app.base.BaseFragment;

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

import decoration.SpaceItemDecoration;

/***
 * 用户动态Fragment
 */

public class UserNotesFragment extends BaseFragment implements HttpCallback {
    /**
     * One requester carries both list and like calls. Each result comes back through onRequestSuccess,
     * and the HttpEnum passed with the request decides which handler runs.
     */
    public final HttpRequester http = new HttpRequester(this);
    /**
     * Page cursor shared by refresh and onNoteListResult. It is advanced only after a good list
     * reply.
     */
    public final PageEntity paging = new PageEntity();

    /**
     * userId and type are read from the arguments in initViews and sent with every list request.
     * They keep their current values, 0 unless set elsewhere, when the keys are absent.
     */
    public long userId;
    public int type;
    public NoteAdapter noteAdapter;

    public UserNotesFragment() {

    }

    /**
     * Stores the user id under "Long" and the type under "Int", the keys initViews reads back.
     */
    public static UserNotesFragment newInstance(long userId, int type) {
        UserNotesFragment fragment = new UserNotesFragment();
        Bundle args = new Bundle();
        args.putLong("Long", userId);
        args.putInt("Int", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only NOTE_LIST failures change list state. Like request failures make no visible change.
     */
    @Override
    public void onRequestError(HttpEnum eventCode) {
        HttpCallback.super.onRequestError(eventCode);
        switch (eventCode) {
            case NOTE_LIST:
                // Re-enables load-more, which refresh turns off for a first page, and marks the
                // load failed. Paging is kept, so the same page is asked for again.
                getNoteAdapter().getLoadMoreModule().setEnableLoadMore(true);
                getNoteAdapter().getLoadMoreModule().loadMoreFail();
                break;
            case NOTE_LIKE:
                // The oldest pending like is dropped, so later replies still line up with their
                // notes.
                likedNotes.poll();
                break;
            default:
                break;
        }
    }

    @Override
    public void setupListeners() {
        // Loads the first page. This fragment shows no refresh spinner.
        refresh(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_author_item;
    }

    @Override
    public void initViews() {
        // Without arguments both fields keep their current values, so initViews must run before
        // refresh for the request to carry the intended user.
        if (getArguments() == null) {
            return;
        }
        if (getArguments().containsKey("Long")) {
            userId = getArguments().getLong("Long");
        }
        if (getArguments().containsKey("Int")) {
            type = getArguments().getInt("Int");
        }
    }

    @Override
    public void bindViews(View view) {
        final RecyclerView mRecyclerView = view.findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(ResUtils.getDimen(requireContext(), R.dimen.dp_10), true));
        mRecyclerView.setAdapter(getNoteAdapter());
        getNoteAdapter().getLoadMoreModule().setAutoLoadMore(true);
        // Load-more fires on its own near the end of the list, but not while the rows do not fill
        // a page.
        getNoteAdapter().getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // Reaching the end calls reloadList, which continues from the current page.
        getNoteAdapter().getLoadMoreModule().setOnLoadMoreListener(this::reloadList);
    }

    /**
     * Built once and reused, so listeners are attached a single time. Every caller goes through
     * here.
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
                    // The gallery gets the tapped index under "Int" and the URLs under "List". The
                    // cast needs an ArrayList at runtime.
                    final Bundle bundle = new Bundle();
                    bundle.putInt("Int", position);
                    bundle.putStringArrayList("List", (ArrayList<String>) photos);
                    Bundle options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, "photo").toBundle();
                    IntentUtils.startActivity(getContext(), PhotosActivity.class, bundle, options);
                }

                @Override
                public void onCoverClick(@NonNull View view, @NonNull NoteItem item) {
                    NoteAdapter.NoteActionListener.super.onCoverClick(view, item);
                    // No images opens the video screen; any images opens the note screen.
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
            });
        }
        return noteAdapter;
    }


    /**
     * A row tap opens the video or note screen by image count and adds the "Boolean" extra set to
     * true.
     */
    private void openNote(BaseQuickAdapter adapter, View view, int position) {
        final NoteItem item = (NoteItem) adapter.getItem(position);
        final Class<?> cls = (item.getImageCount() == 0) ? VideoActivity.class : NoteActivity.class;
        final Bundle bundle = new Bundle();
        bundle.putLong("Long", item.getNoteID());
        bundle.putBoolean("Boolean", true);
        final Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                new SharedElementPair(view.findViewById(R.id.iv_avatar), "avatar"),
                new SharedElementPair(view.findViewById(R.id.tv_name), "name"),
                new SharedElementPair(view.findViewById(R.id.tv_desc), "desc"),
                new SharedElementPair(view.findViewById(R.id.tv_content), "content")
        ).toBundle();
        IntentUtils.startActivity(getContext(), cls, bundle, options);
    }

    /**
     * The notes whose like is on its way, oldest first. onLikeResult toggles the oldest one, so
     * each response reaches the note it was sent for.
     */
    public final LinkedList<NoteItem> likedNotes = new LinkedList<>();

    /**
     * Handles four child ids; any other id does nothing.
     */
    private void onNoteChildClick(BaseQuickAdapter adapter, View view, int position) {
        final NoteItem item = (NoteItem) adapter.getItem(position);
        final int id = view.getId();
        if (id == R.id.tv_content) {
            // The clicked view's parent is taken as the row, so all four shared elements can be
            // found from it.
            final View currentView = (View) view.getParent();
            final Class<?> cls = (item.getImageCount() == 0) ? VideoActivity.class : NoteActivity.class;
            final Bundle bundle = new Bundle();
            bundle.putLong("Long", item.getNoteID());
            bundle.putBoolean("Boolean", true);
            final Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                    new SharedElementPair(currentView.findViewById(R.id.iv_avatar), "avatar"),
                    new SharedElementPair(currentView.findViewById(R.id.tv_name), "name"),
                    new SharedElementPair(currentView.findViewById(R.id.tv_desc), "desc"),
                    new SharedElementPair(currentView.findViewById(R.id.tv_content), "content")
            ).toBundle();
            IntentUtils.startActivity(getContext(), cls, bundle, options);
        } else if (id == R.id.iv_photo) {
            // With no images, the photo opens the video screen by note id. Otherwise the gallery
            // starts at the first image.
            if (item.getImageCount() == 0) {
                final Bundle bundle = new Bundle();
                bundle.putLong("Long", item.getNoteID());
                bundle.putBoolean("Boolean", true);
                final Bundle options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, "photo").toBundle();
                IntentUtils.startActivity(getContext(), VideoActivity.class, bundle, options);
            } else {
                final Bundle bundle = new Bundle();
                bundle.putInt("Int", 0);
                bundle.putStringArrayList("List", (ArrayList<String>) item.getImageList());
                final Bundle options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, "photo").toBundle();
                IntentUtils.startActivity(getContext(), PhotosActivity.class, bundle, options);
            }
        } else if (id == R.id.btn_share) {
            // Share checks login first, and when it passes it only shows a fixed toast.
            if (checkLoginOrCertify()) {
                return;
            }
            ToastUtil.show(getContext(), "未开放使用");
        } else if (id == R.id.btn_like) {
            // When checkLoginOrCertify returns true, nothing is queued or sent.
            if (checkLoginOrCertify()) {
                return;
            }
            // Queued before the request goes out, so the note is waiting when the reply or failure
            // is handled.
            likedNotes.add(item);
            likeNote(item.getNoteID());
        }
    }

    /**
     * Load-more continues from the page the last good reply advanced to.
     */
    private void reloadList() {
        refresh(false);
    }

    public final void likeNote(long id) {
        // Example: id 42 gives the path api/user/likeGoods?id=42.
        final String path = String.format("api/user/likeGoods?id=%1$s", id);
        http.request("https://notes.example/", path, LikeResult.class, HttpEnum.NOTE_LIKE);
    }

    public final void loadNotes(long userId, int type, int page) {
        // Sends the user id as to_id, the type and the page, all as strings.
        final Map<String, String> params = MapUtils.createParams(3);
        params.put("to_id", String.valueOf(userId));
        // The type is sent under the "xz" key.
        params.put("xz", String.valueOf(type));
        params.put("page", String.valueOf(page));
        http.request("https://notes.example/", "api/index/getGoodslist", params, NoteResult.class, HttpEnum.NOTE_LIST);
    }

    public final void refresh(boolean isFirstPage) {
        if (isFirstPage) {
            // For a first page, load-more stays off until a reply or failure turns it back on.
            // Paging is reset so that the reply replaces the rows.
            getNoteAdapter().getLoadMoreModule().setEnableLoadMore(false);
            paging.reset();
        }
        loadNotes(userId, type, paging.getPage());
    }

    public final void onLikeResult(@Nullable LikeResult result) {
        final NoteItem item = likedNotes.poll();
        // Any 200 reply shows its message, but the note flips only when data is true.
        if (result != null && result.getCode() == 200) {
            ToastUtil.show(getContext(), result.getMsg());
            if (result.isData()) {
                // Example: not liked with 10 likes becomes liked with 11; liked with 10 becomes
                // not liked with 9.
                final boolean isNotLiked = !item.isLike();
                final long currentLikeCount = item.getLikeCount();
                item.setLikeCount(isNotLiked ? currentLikeCount + 1 : currentLikeCount - 1);
                item.setLike(!item.isLike());
                // A negative position means the note has left the adapter, so no row is redrawn.
                int position = getNoteAdapter().getItemPosition(item);
                if (position >= 0) getNoteAdapter().notifyItemChanged(position);
            }
        }
    }

    public final void onNoteListResult(@Nullable NoteResult result) {
        // A missing, non-200 or data-less reply marks the load failed and leaves paging as it was,
        // so the same page is retried.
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
        // getPage still holds the page just loaded, so reaching last_page, for example page 3 of
        // 3, ends load-more.
        if (paging.getPage() == lastPage) {
            getNoteAdapter().getLoadMoreModule().loadMoreEnd();//加载结束
        } else {
            getNoteAdapter().getLoadMoreModule().loadMoreComplete();//加载完成
        }
        // Advanced only after a good reply, so the next load-more asks for the following page.
        paging.next();
    }

    @Override
    public void onRequestSuccess(@NonNull HttpEnum eventCode, @Nullable Object result) {
        HttpCallback.super.onRequestSuccess(eventCode, result);
        switch (eventCode) {
            case NOTE_LIST:
                // Load-more is re-enabled before the result is checked, so it recovers even when
                // onNoteListResult rejects the reply.
                getNoteAdapter().getLoadMoreModule().setEnableLoadMore(true);
                onNoteListResult((NoteResult) result);
                break;
            case NOTE_LIKE:
                // The cast follows the NOTE_LIKE tag that likeNote sent with the request.
                onLikeResult((LikeResult) result);
                break;
            default:
                break;
        }
    }

}
