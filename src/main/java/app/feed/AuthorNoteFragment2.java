/*
 * Shows a paged list of notes in a RecyclerView and lets the user open, like or comment on each
 * note. setupListeners starts the first load through loadNotes(true), and the load-more listener
 * calls loadNotes(false). Both send requestNotes with the current page, and the reply comes back
 * through onRequestSuccess to onNotesLoaded, which fills or appends the adapter and advances
 * pageState. A like tap queues the note in likedNotes before likeNote sends the request, and
 * onLikeResult or onRequestError takes it back off, so replies are matched to taps by order. Item
 * and child clicks build shared-element transitions and open a note, video or photo screen.
 */
package app.feed;

import android.app.ActivityOptions;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NoteAdapter;
import app.base.AppConfig;
import app.base.BaseFragment;
import app.dialog.CommentListDialog;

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

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import callback.HttpCallback;
import collection.MapUtils;
import decoration.SpaceItemDecoration;
import request.HttpRequester;
import transition.SharedElementPair;
import util.IntentUtils;
import util.ListUtil;
import util.ResUtils;
import util.ToastUtil;

/**
 * 查看笔记
 */
public class AuthorNoteFragment2 extends BaseFragment implements HttpCallback {

    /**
     * Sends every request made here and reports back through this fragment's onRequestSuccess and
     * onRequestError, tagged with an HttpEnum so list replies and like replies can be told apart.
     */
    public final HttpRequester requester = new HttpRequester(this);

    /**
     * Shared page counter: loadNotes resets it on refresh and reads it for the request, and
     * onNotesLoaded reads it to choose setList or addData and then moves it forward.
     */
    public final PageEntity pageState = new PageEntity();

    public long authorId;
    public int type;
    /**
     * Created lazily by getNoteAdapter, which also attaches the listeners, so callers go through
     * that method rather than this field.
     */
    public NoteAdapter noteAdapter;

    /** Notes whose like is on its way, oldest first: each like reply toggles the oldest one. */
    public final LinkedList<NoteItem> likedNotes = new LinkedList<>();

    /**
     * 返回这个片段的新实例 工厂方法
     *
     * @return A new instance of fragment AuthorNoteFragment2.
     */
    public static AuthorNoteFragment2 newInstance(long authorId, int type) {
        // The keys "Long" and "Int" must match the ones initViews reads back.
        Bundle args = new Bundle();
        args.putLong("Long", authorId);
        args.putInt("Int", type);
        AuthorNoteFragment2 fragment = new AuthorNoteFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRequestError(HttpEnum requestId) {
        HttpCallback.super.onRequestError(requestId);
        switch (requestId) {
            // A failed page load turns load-more back on, after loadNotes(true) turned it off, and
            // shows the failed state. pageState is not advanced, so a retry asks for the same
            // page.
            case NOTE_LIST:
                getNoteAdapter().getLoadMoreModule().setEnableLoadMore(true);
                getNoteAdapter().getLoadMoreModule().loadMoreFail();
                break;
            // Drops the oldest queued note so the queue stays in step with later replies; that
            // note's like state is left as it was.
            case NOTE_LIKE:
                likedNotes.poll();
                break;
        }
    }

    @Override
    public void setupListeners() {
        // The first page is requested here, after the views are bound.
        loadNotes(true);
    }

    /**
     * 获取布局文件id
     *
     * @return id
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_author_item;
    }

    /**
     * 初始化界面控件
     */
    @Override
    public void initViews() {
        // When getArguments() is null or a key is absent, authorId and type keep their default 0.
        if (getArguments() == null) {
            return;
        }
        if (getArguments().containsKey("Long"))
            authorId = getArguments().getLong("Long");
        if (getArguments().containsKey("Int"))
            type = getArguments().getInt("Int");
    }


    @Override
    public void bindViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getCachedContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(ResUtils.getDimen(getCachedContext(), R.dimen.dp_10), true));
        recyclerView.setAdapter(getNoteAdapter());
        // Load-more fires on its own as the end of the list comes into view, but not while the
        // first page does not fill the screen.
        getNoteAdapter().getLoadMoreModule().setAutoLoadMore(true);
        getNoteAdapter().getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // The load-more callback goes through loadNextPage, which calls loadNotes(false).
        getNoteAdapter().getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
    }

    /**
     * Builds the adapter once and caches it, attaching the click handlers at the same time. Every
     * other method goes through here, so the adapter exists even when it is reached before
     * bindViews.
     */
    public NoteAdapter getNoteAdapter() {
        if (noteAdapter == null) {
            noteAdapter = new NoteAdapter(R.layout.list_item_test);
            noteAdapter.setAnimationEnable(true);
            noteAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);

            noteAdapter.setOnItemClickListener(this::openNoteDetail);

            noteAdapter.setOnItemChildClickListener(this::onNoteChildClick);


            noteAdapter.setListener(new NoteAdapter.NoteActionListener() {
                @Override
                public void onPhotoClick(View controlView, final int position, List dataList) {
                    NoteAdapter.NoteActionListener.super.onPhotoClick(controlView, position, dataList);

                    // 封装需要传递的数据
                    Bundle bundle = new Bundle();
                    bundle.putInt("Int", position);
                    // PhotosActivity gets the tapped index under "Int" and the image list under
                    // "List"; the cast works only when the adapter passes an ArrayList.
                    bundle.putStringArrayList("List", (ArrayList<String>) dataList);
                    // 创建快速转场配置对象
                    Bundle optionsBundle = ActivityOptions.makeSceneTransitionAnimation(getActivity(),
                            controlView, "photo").toBundle();
                    IntentUtils.startActivity(getContext(), PhotosActivity.class, bundle, optionsBundle);
                }

                @Override
                public void onCoverClick(View rootView, NoteItem item) {
                    NoteAdapter.NoteActionListener.super.onCoverClick(rootView, item);

                    // 获取组件标识转换对象
                    final SharedElementPair pair1 = new SharedElementPair(rootView.findViewById(R.id.iv_avatar), "avatar");
                    final SharedElementPair pair2 = new SharedElementPair(rootView.findViewById(R.id.tv_name), "name");
                    final SharedElementPair pair3 = new SharedElementPair(rootView.findViewById(R.id.tv_desc), "desc");
                    final SharedElementPair pair4 = new SharedElementPair(rootView.findViewById(R.id.tv_content), "content");

                    // A note with an image count of 0 is shown as a video in VideoActivity, and a
                    // note with any images opens NoteActivity.
                    Class<?> clazz = item.getImageCount() == 0 ? VideoActivity.class : NoteActivity.class;
                    // 封装需要传递的数据
                    Bundle bundle = new Bundle();
                    // This path sends only the note id, without the "Boolean" flag that the item
                    // and child click paths add.
                    bundle.putLong("Long", item.getNoteID());
                    // 设置转换效果
                    Bundle option = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair1, pair2, pair3, pair4).toBundle();
                    // 跳转界面
                    IntentUtils.startActivity(getCachedContext(), clazz, bundle, option);
                }
            });
        }
        return noteAdapter;
    }


    /**
     * 打开笔记详情
     *
     * @param adapter  adapter
     * @param view     view
     * @param position position
     */
    private void openNoteDetail(BaseQuickAdapter adapter, View view, int position) {
        // 获取组件标识转换对象
        final SharedElementPair pair1 = new SharedElementPair(view.findViewById(R.id.iv_avatar), "avatar");
        final SharedElementPair pair2 = new SharedElementPair(view.findViewById(R.id.tv_name), "name");
        final SharedElementPair pair3 = new SharedElementPair(view.findViewById(R.id.tv_desc), "desc");
        final SharedElementPair pair4 = new SharedElementPair(view.findViewById(R.id.tv_content), "content");

        // The item is read from the adapter at the clicked position, and the same image-count test
        // as in onCoverClick picks the screen.
        final NoteItem item = (NoteItem) adapter.getItem(position);
        boolean isVideo = item.getImageCount() == 0;
        Class<?> clazz = isVideo ? VideoActivity.class : NoteActivity.class;
        // 封装需要传递的数据
        Bundle bundle = new Bundle();
        bundle.putLong("Long", item.getNoteID());
        bundle.putBoolean("Boolean", true);
        // 设置转换效果
        Bundle option = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair1, pair2, pair3, pair4).toBundle();
        // 跳转界面
        IntentUtils.startActivity(getContext(), clazz, bundle, option);
    }

    /**
     * 单击事件
     *
     * @param adapter  adapter
     * @param view     view
     * @param position position
     */
    private void onNoteChildClick(BaseQuickAdapter adapter, View view, int position) {
        final NoteItem item = (NoteItem) adapter.getItem(position);
        // Child clicks are told apart by view id; an id not checked here does nothing.
        if (view.getId() == R.id.tv_content) {
            // 获取点击效果根布局
            View rootView = (View) view.getParent();
            // The shared elements are looked up from the parent of the tapped text, so tv_content
            // must sit in the same layout as the avatar, name and description views.
            Class<?> clazz = item.getImageCount() == 0 ? VideoActivity.class : NoteActivity.class;
            // 封装需要传递的数据
            Bundle bundle = new Bundle();
            bundle.putLong("Long", item.getNoteID());
            bundle.putBoolean("Boolean", true);
            // 设置转换效果
            Bundle option = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                    new SharedElementPair(rootView.findViewById(R.id.iv_avatar), "avatar"),
                    new SharedElementPair(rootView.findViewById(R.id.tv_name), "name"),
                    new SharedElementPair(rootView.findViewById(R.id.tv_desc), "desc"),
                    new SharedElementPair(rootView.findViewById(R.id.tv_content), "content")).toBundle();
            // 跳转界面
            IntentUtils.startActivity(getContext(), clazz, bundle, option);
        } else if (view.getId() == R.id.iv_photo) {
            // A photo tap on a note with no images opens the video screen with the note id and
            // returns early. Otherwise PhotosActivity opens at index 0 of the note's image list.
            if (item.getImageCount() == 0) {
                // 封装需要传递的数据
                Bundle bundle = new Bundle();
                bundle.putLong("Long", item.getNoteID());
                bundle.putBoolean("Boolean", true);
                // 创建快速转场配置对象
                Bundle optionsBundle = ActivityOptions.makeSceneTransitionAnimation(getActivity(),
                        view, "photo").toBundle();
                IntentUtils.startActivity(getContext(), VideoActivity.class, bundle, optionsBundle);
                return;
            }
            // 封装需要传递的数据
            Bundle bundle = new Bundle();
            bundle.putInt("Int", 0);
            bundle.putStringArrayList("List", (ArrayList<String>) item.getImageList());
            // 创建快速转场配置对象
            Bundle optionsBundle = ActivityOptions.makeSceneTransitionAnimation(getActivity(),
                    view, "photo").toBundle();
            IntentUtils.startActivity(getContext(), PhotosActivity.class, bundle, optionsBundle);
        } else if (view.getId() == R.id.btn_share) {
            ToastUtil.show(getContext(), "未开放使用");
        } else if (view.getId() == R.id.btn_comment) {
            openComments(item.getNoteID());
        } else if (view.getId() == R.id.btn_like) {
            // The note is queued before the request is sent, so onLikeResult can find it when the
            // reply arrives. Two quick taps queue two entries and send two requests.
            likedNotes.add(item);
            likeNote(item.getNoteID());
        }
    }


    /********************************************************************** 分页列表 ************************************************************************************/

    private void loadNextPage() {
        loadNotes(false);
    }


    public final void likeNote(long id) {
        // The note id goes in the query string, and %1$s writes the long as decimal text.
        String format = String.format("api/user/likeGoods?id=%1$s", id);
        requester.request("https://service.example/", format, LikeResult.class, HttpEnum.NOTE_LIKE);
    }

    /**
     * Sends city, longitude and latitude from AppConfig plus the page number, and the reply
     * arrives in onRequestSuccess tagged NOTE_LIST.
     */
    public final void requestNotes(long authorId, int type, int page) {
        Map<String, String> params = MapUtils.createParams(3);
        params.put("city", AppConfig.city);
        params.put("lon", String.valueOf(AppConfig.longitude));
        params.put("lat", String.valueOf(AppConfig.latitude));
        params.put("page", String.valueOf(page));
        requester.request("https://service.example/", "api/index/tongcheng_fujin", params, NoteResult.class, HttpEnum.NOTE_LIST);
    }

    public final void loadNotes(boolean refresh) {
        if (refresh) {
            // On refresh, load-more stays off until onRequestSuccess or onRequestError turns it
            // back on. The page counter returns to its start, so onNotesLoaded replaces the list
            // instead of appending to it.
            getNoteAdapter().getLoadMoreModule().setEnableLoadMore(false);
            pageState.reset();
        }
        requestNotes(authorId, type, pageState.getPage());
    }

    public final void onLikeResult(LikeResult result) {
        // Each reply answers the oldest like still on its way.
        NoteItem noteItem = likedNotes.poll();
        // The queue entry is used up before this check, so a failed or rejected reply still moves
        // the queue forward.
        if (result == null || result.getCode() != 200) {
            return;
        }
        // Any reply with code 200 shows its message, but only a true data flag changes the note.
        ToastUtil.show(getContext(), result.getMsg());
        if (!result.isData()) {
            return;
        }
        boolean isLike = noteItem.isLike();
        long likeCount = noteItem.getLikeCount();
        // The like state flips and the count moves with it. A liked note with 5 likes becomes
        // unliked with 4, and an unliked note with 5 becomes liked with 6.
        noteItem.setLikeCount(isLike ? likeCount - 1 : likeCount + 1);
        noteItem.setLike(!noteItem.isLike());
        // The note is looked up again because the list may have changed since the tap. A negative
        // position means the note is gone, so only the object is updated and nothing is redrawn.
        int position = getNoteAdapter().getItemPosition(noteItem);
        if (position >= 0) getNoteAdapter().notifyItemChanged(position);
    }

    public final void onNotesLoaded(NoteResult response) {
        // On a missing or failed reply, load-more is closed without advancing pageState, so the
        // next load asks for the same page.
        if (response == null || response.getCode() != 200 || response.getData() == null) {
            getNoteAdapter().getLoadMoreModule().loadMoreComplete();
            return;
        }
        NoteResult.Data data = response.getData();
        int max = data.getLast_page();
        List<NoteItem> list = ListUtil.toList(data.getData());
        // The first page replaces the adapter contents, and later pages are appended.
        if (pageState.isFirst()) {
            getNoteAdapter().setList(list);
        } else {
            getNoteAdapter().addData(list);
        }
        // Compared before next(). With last_page 2, page 2 takes loadMoreEnd() and any other page takes loadMoreComplete().
        if (pageState.getPage() == max) getNoteAdapter().getLoadMoreModule().loadMoreEnd();
        else getNoteAdapter().getLoadMoreModule().loadMoreComplete();
        pageState.next();
    }

    /**
     * 打开评论界面
     *
     * @param id id
     */
    public final void openComments(long id) {
        Bundle bundle = new Bundle();
        // The comment dialog reads the note id under the key "id".
        bundle.putLong("id", id);
        CommentListDialog.newInstance(getChildFragmentManager(), bundle);
    }


    /********************************************************************** 页面回调 ************************************************************************************/

    @Override
    public void onRequestSuccess(HttpEnum requestId, Object response) {
        HttpCallback.super.onRequestSuccess(requestId, response);
        // Only NOTE_LIST gets setEnableLoadMore(true), and it runs before the notes are applied. NOTE_LIKE goes
        // straight to onLikeResult.
        switch (requestId) {
            case NOTE_LIST:
                getNoteAdapter().getLoadMoreModule().setEnableLoadMore(true);
                onNotesLoaded((NoteResult) response);
                break;
            case NOTE_LIKE:
                onLikeResult((LikeResult) response);
                break;
        }
    }
}
