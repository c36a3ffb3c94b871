/*
 * Shows a paged, pull-to-refresh feed of notes for one city, with a header of city shortcuts and
 * inline video playback while scrolling. bindViews builds the list, header and scroll hooks,
 * setupListeners starts the first load, and loadData hands the shared pager's page to
 * requestNotes. Each answer comes back through onRequestSuccess or onRequestError, routed by the
 * HttpEnum tag given when the request was sent. The pager advances only after a list page has been
 * applied, so a refresh must reset it before requesting. Taps open author, note, video or photo
 * screens with shared-element transitions. A like tap queues its note in likedNotes so the later
 * like response can flip that note's state.
 */
package app.feed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.belvelor.activity.AuthorActivity;
import com.belvelor.activity.CityActivity;
import com.belvelor.activity.CityListActivity;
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
import callback.HttpCallback;
import collection.MapUtils;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import decoration.SpaceItemDecoration;
import app.dialog.CommentListDialog;
import request.HttpRequester;
import transition.SharedElementPair;
import util.IntentUtils;
import util.ListUtil;
import util.LogUtils;
import util.ResUtils;
import util.StringUtils;
import util.ToastUtil;
import util.VideoPlayerHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CityNoteFragment extends BaseFragment implements HttpCallback {
    /**
     * Built with this fragment as its callback, so every request sent here is answered through
     * onRequestSuccess or onRequestError with the HttpEnum passed at send time.
     */
    public final HttpRequester httpRequester = new HttpRequester(CityNoteFragment.this);

    // 列表
    public NoteAdapter noteAdapter;
    /**
     * Kept in a field so createHeaderView inflates and wires the header only once; later bindViews
     * calls reuse the same view.
     */
    public View headerView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Page cursor shared by the load path. loadData resets it on refresh, requestNotes sends its
     * page, and onNoteListResult uses isFirst to choose between replacing and appending before
     * calling next.
     */
    public final PageEntity pager = new PageEntity();
    /**
     * Added by each like and taken by onLikeResult, oldest first, so a like response updates the
     * note it was sent for.
     */
    public final LinkedList<NoteItem> likedNotes = new LinkedList<>();
    /**
     * Label of the header's switch-city button. createHeaderView sets it and onCityResult rewrites
     * it.
     */
    public TextView switchCityText;

    // 播放器
    public VideoPlayerHelper videoPlayerHelper;

    // 回调
    public String currentCity = "";
    public ActivityResultLauncher cityResultLauncher;

    @Override
    public void setupListeners() {
        // Shows the spinner for the first load, which is started in code rather than by a swipe;
        // both response handlers turn it off again.
        refreshLayout.setRefreshing(true);
        loadData(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_test;
    }

    @Override
    public void initViews() {
        LogUtils.log("CityFragment init");
        // 回调
        cityResultLauncher = registerForActivityResult(new StartActivityForResult(), this::onCityResult);
    }

    @Override
    public void bindViews(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(ResUtils.getColor(requireContext(), R.color.theme));
        refreshLayout.setOnRefreshListener(this::onRefresh);

        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(ResUtils.getDimen(requireContext(), R.dimen.dp_10)));

        NoteAdapter noteAdapter = getNoteAdapter();
        // The adapter outlives the view, so a recreated view would otherwise add the cached header
        // a second time.
        noteAdapter.removeAllHeaderView();
        View headerView = createHeaderView(recyclerView);
        noteAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(noteAdapter);

        // Loads the next page automatically near the end of the list, but not when the first page
        // does not fill the screen.
        getNoteAdapter().getLoadMoreModule().setAutoLoadMore(true);
        getNoteAdapter().getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        getNoteAdapter().getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);

        // A band 360dp tall centred on the screen, handed to VideoPlayerHelper along with the
        // player view id. For example, with a 2000px screen at density 3, dip2px(180) is 540, so
        // start is 1000 - 540 = 460 and stop is 1000 + 540 = 1540.
        int startVideoPosition = CommonUtil.getScreenHeight(requireContext()) / 2 - CommonUtil.dip2px(requireContext(), 180);
        int stopVideoPosition = CommonUtil.getScreenHeight(requireContext()) / 2 + CommonUtil.dip2px(requireContext(), 180);
        videoPlayerHelper = new VideoPlayerHelper(R.id.cover_player, startVideoPosition, stopVideoPosition);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                videoPlayerHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager == null) {
                    return;
                }
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // This is the difference of the two positions, one less than the number of rows
                // shown; first 3 and last 7 give 4.
                int visibleCount = lastVisibleItem - firstVisibleItem;
                videoPlayerHelper.onScrolled(recyclerView, firstVisibleItem, lastVisibleItem, visibleCount);
            }
        });
    }

    public NoteAdapter getNoteAdapter() {
        // Built lazily and then reused, so bindViews and every callback work on the same adapter
        // and the same listeners.
        if (noteAdapter == null) {
            noteAdapter = new NoteAdapter(R.layout.list_item_test);
            noteAdapter.setAnimationEnable(true);
            noteAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
            noteAdapter.setOnItemClickListener(this::onNoteItemClick);
            noteAdapter.setOnItemChildClickListener(this::onNoteChildClick);
            noteAdapter.setListener(new NoteAdapter.NoteActionListener() {
                @Override
                public void onPhotoClick(View view, int position, List<String> photos) {
                    NoteAdapter.NoteActionListener.super.onPhotoClick(view, position, photos);

                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("Int", position);
                    // putStringArrayList needs an ArrayList, so the photo list is cast to one.
                    bundle.putStringArrayList("List", (ArrayList<String>) photos);
                    Bundle optionsBundle = ActivityOptions.makeSceneTransitionAnimation(activity, view, "photo").toBundle();
                    IntentUtils.startActivity(requireContext(), PhotosActivity.class, bundle, optionsBundle);
                }

                @Override
                public void onCoverClick(View view, NoteItem item) {
                    NoteAdapter.NoteActionListener.super.onCoverClick(view, item);

                    // A note with no images is treated as a video post and opens VideoActivity;
                    // any other note opens NoteActivity.
                    boolean openVideo = item.getImageCount() == 0;

                    Class<?> clazz = openVideo ? VideoActivity.class : NoteActivity.class;

                    Bundle bundle = new Bundle();
                    bundle.putLong("Long", item.getNoteID());
                    Bundle optionsBundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            getActivity(),
                            new SharedElementPair(view.findViewById(R.id.iv_avatar), "avatar"),
                            new SharedElementPair(view.findViewById(R.id.tv_name), "name"),
                            new SharedElementPair(view.findViewById(R.id.tv_desc), "desc"),
                            new SharedElementPair(view.findViewById(R.id.tv_content), "content")
                    ).toBundle();
                    IntentUtils.startActivity(requireContext(), clazz, bundle, optionsBundle);
                }
            });
        }
        return noteAdapter;
    }

    public View createHeaderView(ViewGroup parent) {
        if (headerView == null) {
            // Inflated against the RecyclerView for layout params but not attached, because
            // addHeaderView attaches it.
            headerView = getLayoutInflater().inflate(R.layout.list_header_city, parent, false);
            headerView.findViewById(R.id.tv_switch).setOnClickListener(this::onSwitchCityClick);
            headerView.findViewById(R.id.tv_new).setOnClickListener(this::onNewClick);
            headerView.findViewById(R.id.tv_location).setOnClickListener(this::onLocationClick);
            headerView.findViewById(R.id.tv_hot).setOnClickListener(this::openHotCity);
            switchCityText = headerView.findViewById(R.id.tv_switch);
        }
        return headerView;
    }

    /**
     * 热搜城市
     */
    private void openHotCity(View view) {
        // Each header shortcut opens CityActivity with a different "Int" value: 0 from tv_new, 1
        // from tv_location and 2 from this hot-city button.
        Bundle bundle = new Bundle();
        bundle.putInt("Int", 2);
        IntentUtils.startActivity(requireContext(), CityActivity.class, bundle);
    }

    private void onLocationClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("Int", 1);
        IntentUtils.startActivity(requireContext(), CityActivity.class, bundle);
    }

    private void onNewClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("Int", 0);
        IntentUtils.startActivity(requireContext(), CityActivity.class, bundle);
    }

    private void onSwitchCityClick(View view) {
        // Started through cityResultLauncher rather than directly, so the chosen city comes back
        // to onCityResult.
        Intent intent = IntentUtils.createIntent(requireContext(), CityListActivity.class);
        cityResultLauncher.launch(intent);
    }

    public final void requestNotes(String city, int page) {
        Map<String, String> params = MapUtils.createParams(1);
        params.put("city", city);
        params.put("page", String.valueOf(page));
        // Tagged NOTE_LIST so the response reaches onNoteListResult, or the NOTE_LIST branch of
        // onRequestError.
        httpRequester.request("https://feed.example/", "api/index/tongcheng", params, NoteResult.class, HttpEnum.NOTE_LIST);
    }

    private void onRefresh() {
        loadData(true);
    }

    private void onLoadMore() {
        loadData(false);
    }

    public void loadData(boolean refresh) {
        if (refresh) {
            // While a refresh is in flight, load-more is switched off so hitting the bottom cannot
            // send a second request for the just-reset page. For example, after pages 1 to 3 the
            // pager points at 4, and refresh brings it back to the first page. Both response paths
            // switch load-more on again.
            getNoteAdapter().getLoadMoreModule().setEnableLoadMore(false);
            pager.reset();
        }
        requestNotes(currentCity, pager.getPage());
    }

    @Override
    public void onRequestError(HttpEnum httpEnum) {
        HttpCallback.super.onRequestError(httpEnum);

        // A failed list load stops the spinner and marks load-more as failed so the user can
        // retry. A failed like drops the oldest queued note, keeping likedNotes in step with the
        // like requests still awaiting answers.
        switch (httpEnum) {
            case NOTE_LIST:
                refreshLayout.setRefreshing(false);
                getNoteAdapter().getLoadMoreModule().setEnableLoadMore(true);
                getNoteAdapter().getLoadMoreModule().loadMoreFail();
                break;
            case NOTE_LIKE:
                likedNotes.poll();
                break;
        }
    }

    @Override
    public void onRequestSuccess(HttpEnum httpEnum, Object result) {
        HttpCallback.super.onRequestSuccess(httpEnum, result);

        switch (httpEnum) {
            case NOTE_LIST:
                refreshLayout.setRefreshing(false);
                getNoteAdapter().getLoadMoreModule().setEnableLoadMore(true);
                onNoteListResult((NoteResult) result);
                break;
            case NOTE_LIKE:
                onLikeResult((LikeResult) result);
                break;
        }
    }

    public final void onNoteListResult(NoteResult result) {
        // A bad code or empty body still ends the footer's loading state. The pager is not
        // advanced, so the next load asks for the same page again.
        if (result == null || result.getCode() != 200 || result.getData() == null) {
            getNoteAdapter().getLoadMoreModule().loadMoreComplete();
            return;
        }
        NoteResult.Data data = result.getData();
        int lastPage = data.getLast_page();
        List<NoteItem> dataList = ListUtil.toList(data.getData());
        // The first page replaces the whole list, as after a refresh; later pages are appended.
        if (pager.isFirst()) {
            getNoteAdapter().setList(dataList);
        } else {
            getNoteAdapter().addData(dataList);
        }
        // With last_page 3 and the pager on 3, loadMoreEnd stops further loads; on page 2,
        // loadMoreComplete lets the next scroll fetch page 3.
        if (pager.getPage() == lastPage) {
            getNoteAdapter().getLoadMoreModule().loadMoreEnd();
        } else {
            getNoteAdapter().getLoadMoreModule().loadMoreComplete();
        }
        // Advanced only after a page was applied, so failed requests never skip a page.
        pager.next();
    }

    private void onCityResult(ActivityResult result) {
        if (result == null) {
            return;
        }
        // A cancelled picker, or one that returns no data, leaves the current city and the list
        // unchanged.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        String city = result.getData().getStringExtra("String");
        currentCity = city;
        // The choice is stored both here and in AppConfig.city. An empty city sets the label back
        // to the default text, and the list reloads from the first page.
        AppConfig.city = city;
        switchCityText.setText(StringUtils.isEmpty(city) ? "切换城市" : currentCity);
        loadData(true);
    }

    private void onNoteChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (getActivity() == null) {
            return;
        }
        NoteItem item = (NoteItem) adapter.getItem(position);
        int id = view.getId();
        if (id == R.id.iv_avatar) {
            // The clicked view's parent is treated as the row, so that the name view can be found
            // for the transition.
            View itemView = (View) view.getParent();
            Bundle bundle = new Bundle();
            bundle.putLong("Long", item.getUserID());
            Bundle optionsBundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    getActivity(),
                    new SharedElementPair(itemView.findViewById(R.id.iv_avatar), "avatar"),
                    new SharedElementPair(itemView.findViewById(R.id.tv_name), "name")
            ).toBundle();
            IntentUtils.startActivity(requireContext(), AuthorActivity.class, bundle, optionsBundle);
        } else if (id == R.id.tv_content) {
            View itemView = (View) view.getParent();
            boolean openVideo = item.getImageCount() == 0;

            Class<?> clazz = openVideo ? VideoActivity.class : NoteActivity.class;

            Bundle bundle = new Bundle();
            bundle.putLong("Long", item.getNoteID());
            Bundle optionsBundle = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                    new SharedElementPair(itemView.findViewById(R.id.iv_avatar), "avatar"),
                    new SharedElementPair(itemView.findViewById(R.id.tv_name), "name"),
                    new SharedElementPair(itemView.findViewById(R.id.tv_desc), "desc"),
                    new SharedElementPair(itemView.findViewById(R.id.tv_content), "content")
            ).toBundle();
            IntentUtils.startActivity(requireContext(), clazz, bundle, optionsBundle);
        } else if (id == R.id.iv_photo) {
            // A video note's photo opens VideoActivity; otherwise PhotosActivity opens at index 0
            // with the note's image list.
            boolean openVideo = item.getImageCount() == 0;

            if (openVideo) {
                Bundle bundle = new Bundle();
                bundle.putLong("Long", item.getNoteID());
                Bundle optionsBundle = ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, "photo").toBundle();
                IntentUtils.startActivity(requireContext(), VideoActivity.class, bundle, optionsBundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("Int", 0);
                bundle.putStringArrayList("List", (ArrayList<String>) item.getImageList());
                Bundle optionsBundle = ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, "photo").toBundle();
                IntentUtils.startActivity(requireContext(), PhotosActivity.class, bundle, optionsBundle);
            }
        } else if (id == R.id.btn_share) {
            ToastUtil.show(getContext(), "未开放使用");
        } else if (id == R.id.btn_comment) {
            openComments(item.getNoteID());
        } else if (id == R.id.btn_like) {
            // The note is queued before the request is sent, so queue order follows send order;
            // onLikeResult and onRequestError each remove one entry.
            likedNotes.add(item);
            likeNote(item.getNoteID());
        }
    }

    public void openComments(long noteID) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", noteID);
        // The dialog is hosted by the child fragment manager, which ties it to this fragment.
        CommentListDialog.newInstance(getChildFragmentManager(), bundle);
    }

    private void onNoteItemClick(BaseQuickAdapter adapter, View view, int position) {
        // For a whole-row click the clicked view is the row itself, so no parent lookup is needed.
        View itemView = view;
        NoteItem item = (NoteItem) adapter.getItem(position);
        boolean openVideo = item.getImageCount() == 0;

        Class<?> clazz = openVideo ? VideoActivity.class : NoteActivity.class;

        Bundle bundle = new Bundle();
        bundle.putLong("Long", item.getNoteID());
        Bundle optionsBundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                getActivity(),
                new SharedElementPair(itemView.findViewById(R.id.iv_avatar), "avatar"),
                new SharedElementPair(itemView.findViewById(R.id.tv_name), "name"),
                new SharedElementPair(itemView.findViewById(R.id.tv_desc), "desc"),
                new SharedElementPair(itemView.findViewById(R.id.tv_content), "content")
        ).toBundle();
        IntentUtils.startActivity(requireContext(), clazz, bundle, optionsBundle);
    }

    public final void likeNote(long noteID) {
        // The id goes into the query string; id 42 gives "api/user/likeGoods?id=42".
        String url = String.format("api/user/likeGoods?id=%1$s", noteID);
        httpRequester.request("https://feed.example/", url, LikeResult.class, HttpEnum.NOTE_LIKE);
    }

    public final void onLikeResult(LikeResult obj) {
        // Taken off the queue before the checks below, so even a failed response uses up its
        // entry.
        NoteItem item = likedNotes.poll();
        if (obj == null || obj.getCode() != 200) {
            return;
        }
        ToastUtil.show(requireContext(), obj.getMsg());
        // When data is false the server's message is shown, but the note is left unchanged.
        if (!obj.isData()) {
            return;
        }
        boolean likeStatus = item.isLike();
        long count = item.getLikeCount();
        // A liked note with 10 likes becomes unliked with 9; an unliked note with 10 becomes liked
        // with 11.
        count = likeStatus ? count - 1 : count + 1;
        item.setLikeCount(count);
        item.setLike(!item.isLike());
        // Adapter positions leave out headers, so the header count is added before notifying. A
        // note no longer in the list, for example after a refresh, gives a negative position and
        // is skipped.
        int position = getNoteAdapter().getItemPosition(item);
        if (position >= 0) getNoteAdapter().notifyItemChanged(position + getNoteAdapter().getHeaderLayoutCount());
    }
}
