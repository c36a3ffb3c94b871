/*
 * Shows one parent comment in a list header, loads its replies page by page and sends a new reply
 * typed in the input field. initViews reads the arguments, and bindViews wires the list, load-more
 * and input. initData then shows a first count and calls refresh(true). Each request goes through
 * HttpRequester and comes back in onRequestSuccess, keyed by HttpEnum. COMMENT_LIST goes to
 * onCommentsLoaded, which fills the adapter and advances the shared page counter. COMMENT_ADD
 * reloads from the first page, so a new reply shows up in a fresh list.
 */
package app.dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belvelor.entity.BaseResult;
import com.belvelor.entity.CommentGroupItem;
import com.belvelor.entity.PageEntity;
import com.belvelor.entity.result.CommentResult;
import com.belvelor.http.HttpEnum;
import com.talks.R;

import app.adapter.CommentGroupAdapter;

import java.util.List;
import java.util.Map;

import app.base.BaseDialogFragment;

import collection.MapUtils;

import request.HttpRequester;

import callback.HttpCallback;

import util.ContentTextUtils;
import util.DensityUtils;
import util.ImageLoader;
import util.KeyboardUtils;
import util.ListUtil;
import util.LogUtils;
import util.ResUtils;
import util.StringUtils;
import util.ViewUtils;

/**
 * 评论列表弹窗
 */
public class CommentDialog extends BaseDialogFragment implements HttpCallback {

    /**
     * Attaches the bundle and shows the dialog at once, using the class simple name as the tag.
     * The keys read later are "id" (the note id) and "entity" (the parent CommentGroupItem).
     */
    public static CommentDialog newInstance(FragmentManager fm, Bundle bundle) {
        CommentDialog dialog = new CommentDialog();
        dialog.setArguments(bundle);
        dialog.show(fm, CommentDialog.class.getSimpleName());
        return dialog;
    }

    //region field

    /**
     * 评论数量
     */
    public long commentCount;

    /**
     * 网络请求器
     */
    public final HttpRequester presenter = new HttpRequester(this);

    /**
     * 页面数据
     */
    public final PageEntity page = new PageEntity();

    /**
     * Parent comment whose replies are listed, read from the "entity" argument. refresh and
     * onEditorAction use it without a null check, so they need it set. initData returns early when
     * it is null, so no load starts then.
     */
    public CommentGroupItem commentItem;

    public CommentGroupAdapter commentAdapter;

    public View headerView;

    public TextView countText;

    public EditText inputEdit;

    /**
     * Sent as goods_id with each new reply. It stays 0 when the "id" argument is absent.
     */
    public long noteId;

    //endregion

    //region UI

    private void onContainerClick(View view) {
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void loadNextPage() {
        refresh(false);
    }

    /**
     * Reacts only to the IME send action. Returning true consumes the event even for empty text,
     * so that send does nothing. The field is cleared and the keyboard hidden before the request
     * goes out.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String message = v.getText().toString();
            if (StringUtils.isEmpty(message)) {
                return true;
            }
            v.setText(null);
            KeyboardUtils.hideKeyboard(getContext(), v);
            LogUtils.e("content = " + message);
            // The reply is addressed to the parent comment: its id goes out as pid and its name as
            // to_name.
            submitComment(noteId, commentItem.getId(), commentItem.getName(), message);
            return true;
        }
        return false;
    }

    //endregion

    public CommentGroupAdapter getAdapter() {
        // Built on the first call and then cached, so the header and animation are set once.
        // bindViews, refresh and the load callbacks all share this one instance.
        if (commentAdapter == null) {
            commentAdapter = new CommentGroupAdapter(R.layout.list_item_note_comment);
            commentAdapter.setHeaderView(getHeaderView());
            commentAdapter.setAnimationEnable(true);
            commentAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInBottom);
            commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
        }
        return commentAdapter;
    }

    public final View getHeaderView() {
        if (headerView == null) {
            // Inflated with no parent. The header is filled from commentItem only on this first
            // call, so later changes to commentItem do not reach it.
            headerView = getLayoutInflater().inflate(R.layout.list_header_note_comment, null);
            if (commentItem != null) {
                ImageLoader.load(getContext(), commentItem.getAvatar(), headerView.findViewById(R.id.iv_avatar));
                // Passes 16dp, converted to pixels for the current context, for both size
                // arguments.
                ContentTextUtils.setContent(commentItem.getContent(), headerView.findViewById(R.id.tv_content), DensityUtils.dp2px(getContext(),16), DensityUtils.dp2px(getContext(),16));
                ((TextView) headerView.findViewById(R.id.tv_name)).setText(commentItem.getName());
                ((TextView) headerView.findViewById(R.id.tv_time)).setText(commentItem.getTime());
                ((TextView) headerView.findViewById(R.id.tv_like)).setText(String.valueOf(commentItem.getLikeCount()));
            }
        }
        return headerView;
    }

    /**
     * Sends the reply as form parameters. The result arrives in onRequestSuccess under
     * COMMENT_ADD, which calls refresh(true).
     */
    public final void submitComment(long goods_id, long pid, String to_name, String content) {
        Map<String, String> params = MapUtils.createParams(5);
        params.put("goods_id", String.valueOf(goods_id));
        params.put("content", content);
        params.put("pid", String.valueOf(pid));
        params.put("to_name", String.valueOf(to_name));
        params.put("vid", String.valueOf(pid));
        presenter.request("https://shop.example/", "api/user/addGoodsComment", params, BaseResult.class, HttpEnum.COMMENT_ADD);
    }

    /**
     * Requests one page of replies under the given parent id. The response is routed to
     * onCommentsLoaded through COMMENT_LIST.
     */
    public final void loadComments(long parentId, int page) {
        Map<String, String> params = MapUtils.createParams(2);
        params.put("pid", String.valueOf(parentId));
        params.put("page", String.valueOf(page));
        presenter.request("https://shop.example/", "api/index/goodsCommentList2", params, CommentResult.class, HttpEnum.COMMENT_LIST);
    }

    /**
     * Stores the server total and shows it with the comment_value format. countText must already
     * be bound by bindViews.
     */
    public void updateCount(long count) {
        commentCount = count;
        countText.setText(ResUtils.getString(getContext(), R.string.comment_value, count));
    }

    /**
     * With true, load-more is switched off and the page counter reset, so the request fetches the
     * first page. With false, the current page number is used, which onCommentsLoaded has already
     * moved past the last loaded page.
     */
    public final void refresh(boolean isRefresh) {
        if (isRefresh) {
            getAdapter().getLoadMoreModule().setEnableLoadMore(false);
            page.reset();
        }
        loadComments(commentItem.getId(), page.getPage());
    }

    public final void onCommentsLoaded(CommentResult result) {
        // On a failed or empty response the page counter is not advanced, so the next load-more
        // asks for the same page again. loadMoreComplete still ends the loading state.
        if (result == null || result.getCode() != 200 || result.getData() == null) {
            getAdapter().getLoadMoreModule().loadMoreComplete();
            return;
        }
        CommentResult.Data data = result.getData();
        updateCount(data.getTotal());
        int lastPage = data.getLast_page();
        List<CommentGroupItem> list = ListUtil.convert(data.getData());
        // page.next() runs only at the end, so isFirst still refers to the page just loaded: setList is
        // used for it, addData for later pages.
        if (page.isFirst()) {
            getAdapter().setList(list);
        } else {
            getAdapter().addData(list);
        }
        // Only an exact match with last_page takes the loadMoreEnd() branch. For example, with last_page 3,
        // pages 1 and 2 call loadMoreComplete() and page 3 calls loadMoreEnd().
        if (page.getPage() == lastPage) {
            getAdapter().getLoadMoreModule().loadMoreEnd();
        } else {
            getAdapter().getLoadMoreModule().loadMoreComplete();
        }
        // Advancing here, after the list update, makes the next loadNextPage request the following
        // page.
        page.next();
    }

    //region init

    @Override
    public void initData() {
        // Without a parent comment nothing is shown or loaded.
        if (commentItem == null) {
            return;
        }
        // The first count comes from the locally held child list, or 0 when that list is null or
        // empty. It lasts until the first response replaces it with the server total through
        // updateCount.
        int count = 0;
        if (commentItem.getChildList() != null && !commentItem.getChildList().isEmpty()) {
            count = commentItem.getChildList().size();
        }
        // countText is set in bindViews, so this method needs bindViews to have run first.
        countText.setText(ResUtils.getString(getContext(), R.string.comment_value, count));

        inputEdit.setHint("回复 @" + commentItem.getName());

        refresh(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_comment3;
    }

    @Override
    public void initViews() {
        if (getArguments() == null) {
            return;
        }
        if (getArguments().containsKey("id")) {
            // getLong is read only when the key exists, so noteId otherwise keeps its default of
            // 0.
            noteId = getArguments().getLong("id");
        }
        if (getArguments().containsKey("entity")) {
            commentItem = getArguments().getParcelable("entity");
        }
    }

    @Override
    public void bindViews(View view) {
        ViewUtils.setCornerRadius(view.findViewById(R.id.et_text), ResUtils.getDimen(getContext(), R.dimen.dp_20));
        view.findViewById(R.id.cl_main).setOnClickListener(this::onContainerClick);
        view.findViewById(R.id.btn_close).setOnClickListener(this::onCloseClick);

        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(getAdapter());
        // Load-more fires on its own near the end of the list, but not when the first page does
        // not fill the screen. Each trigger calls loadNextPage, which is refresh(false).
        getAdapter().getLoadMoreModule().setAutoLoadMore(true);
        getAdapter().getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        getAdapter().getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());

        countText = view.findViewById(R.id.tv_count);
        inputEdit = view.findViewById(R.id.et_text);
        inputEdit.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    //endregion

    //region http

    @Override
    public void onRequestSuccess(HttpEnum httpEnum, Object t) {
        // Any other HttpEnum value falls to the empty default and is ignored.
        HttpCallback.super.onRequestSuccess(httpEnum, t);
        switch (httpEnum) {
            default: {
                break;
            }
            case COMMENT_LIST: {
                onCommentsLoaded((CommentResult) t);
                break;
            }
            case COMMENT_ADD: {
                refresh(true);
                break;
            }
        }
    }

    //endregion

}
