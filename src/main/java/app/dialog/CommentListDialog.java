/*
 * Shows a product's comments as a tree. Each top-level comment becomes a GroupNode that holds its
 * replies as ChildNode children, and NodeMultiAdapter renders them. initViews reads the "id"
 * argument, bindViews sets up the list and count view, and initData requests page 1. The response
 * comes through onRequestSuccess to onCommentsLoaded, which rebuilds the whole node list. Clicking
 * a FooterNode flips its expanded flag and expands or collapses the group with the same id.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvelor.entity.node.ChildNode;
import com.belvelor.entity.node.FooterNode;
import com.belvelor.entity.node.GroupNode;
import com.belvelor.entity.result.CommentResult;
import com.belvelor.http.HttpEnum;
import com.talks.R;

import app.adapter.NodeMultiAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.base.BaseDialogFragment;

import collection.MapUtils;

import request.HttpRequester;

import callback.HttpCallback;

import util.ResUtils;
import util.ViewUtils;

import decoration.SpaceItemDecoration;

import com.chad.library.adapter.base.entity.node.BaseNode;

/**
 * 评论列表弹窗
 */
public class CommentListDialog extends BaseDialogFragment implements HttpCallback {

    /**
     * Attaches the bundle and shows the dialog at once. "id" is the only key read from it.
     */
    public static CommentListDialog newInstance(FragmentManager fm, Bundle bundle) {
        CommentListDialog dialog = new CommentListDialog();
        dialog.setArguments(bundle);
        dialog.show(fm, CommentListDialog.class.getSimpleName());
        return dialog;
    }

    //region field

    /**
     * 网络请求器
     */
    public final HttpRequester presenter = new HttpRequester(this);

    /**
     * Created lazily by getAdapter and shared between the RecyclerView and the click handler.
     */
    public NodeMultiAdapter commentAdapter;

    public TextView countText;

    /**
     * Sent as the id parameter of the comment request. It stays 0 when the argument is missing.
     */
    public long targetId;

    //endregion

    public NodeMultiAdapter getAdapter() {
        // Cached after the first call, so the item click listener is attached only once.
        if (commentAdapter == null) {
            commentAdapter = new NodeMultiAdapter();
            commentAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
            commentAdapter.setOnItemClickListener(this::onItemClick);
        }
        return commentAdapter;
    }

    /**
     * Only footer rows act on a click. The group and child branches are empty.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseNode node = (BaseNode) adapter.getItem(position);
        if (node instanceof GroupNode) {

        } else if (node instanceof ChildNode) {

        } else if (node instanceof FooterNode) {
            FooterNode footerNode = ((FooterNode) node);
            footerNode.setExpanded(!footerNode.isExpanded());
            // The footer's id is matched against group ids to find the group it belongs to. Its
            // flag is flipped before the redraw, so the footer row shows the new state.
            long nodeId = footerNode.getId();
            getAdapter().notifyDataSetChanged();
            // 找到该页脚所属分组的位置
            int index = 0;
            for (BaseNode item : getAdapter().getData()) {
                if (item instanceof GroupNode) {
                    GroupNode groupNode = (GroupNode) item;
                    if (groupNode.getId() == nodeId) {
                        // The group's adapter position is used, not the loop counter, and the
                        // search stops at the first matching group.
                        index = getAdapter().getItemPosition(groupNode);
                        break;
                    }
                }
            }
            // When no group matches, index stays 0 and expandOrCollapse gets the first position.
            getAdapter().expandOrCollapse(index);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onContainerClick(View view) {
        dismiss();
    }

    /**
     * Requests one page of comments for the product id. The response comes back through
     * COMMENT_LIST.
     */
    public final void loadComments(long goodId, int page) {
        Map<String, String> params = MapUtils.createParams(2);
        params.put("id", String.valueOf(goodId));
        params.put("page", String.valueOf(page));
        presenter.request("https://shop.example/", "api/index/goodsCommentList", params, CommentResult.class, HttpEnum.COMMENT_LIST);
    }

    public final void onCommentsLoaded(CommentResult result) {
        // A failed response leaves both the list and the count unchanged.
        if (result == null || result.getCode() != 200 || result.getData() == null) {
            return;
        }
        // The total is shown even when the item list is empty. The empty case returns before setNewInstance,
        // so the previous list stays.
        countText.setText(ResUtils.getString(getContext(), R.string.comment_value, result.getData().getTotal()));
        if (result.getData().getData() == null || result.getData().getData().isEmpty()) {
            return;
        }
        List<CommentResult.Data.Item> items = result.getData().getData();
        List<BaseNode> list = new ArrayList<>();
        GroupNode groupNode;
        // For example, two items, the first with 3 replies and the second with none, give a list
        // of 2 GroupNodes holding 3 and 0 ChildNodes.
        for (CommentResult.Data.Item item : items) {
            List<BaseNode> childNodes = new ArrayList<>();
            ChildNode node;
            for (CommentResult.Data.Item.Child child : item.getChild()) {
                node = new ChildNode(child.getAvatar(),
                        child.getNickname(), child.getContent(), child.getXxtime(),
                        child.getLike_num(), child.getIs_like() == 1);
                childNodes.add(node);
            }
            groupNode = new GroupNode(item.getId(), item.getAvatar(),
                    item.getNickname(), item.getContent(), item.getXxtime(),
                    item.getLike_num(), item.getIs_like() == 1, childNodes);
            list.add(groupNode);
        }
        // Replaces the adapter's whole list with the newly built nodes rather than appending.
        getAdapter().setNewInstance(list);
    }

    //region init

    @Override
    public void initData() {
        // Always asks for page 1. This dialog has no load-more path, so later pages are never
        // requested.
        loadComments(targetId, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_comment;
    }

    @Override
    public void initViews() {
        if (getArguments() == null) {
            return;
        }
        if (getArguments().containsKey("id")) {
            targetId = getArguments().getLong("id");
        }
    }

    @Override
    public void bindViews(View view) {
        ViewUtils.setCornerRadius(view.findViewById(R.id.cl_body), ResUtils.getDimen(getContext(), R.dimen.dp_10));
        view.findViewById(R.id.cl_main).setOnClickListener(this::onContainerClick);
        view.findViewById(R.id.btn_close).setOnClickListener(this::onCloseClick);

        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a 10dp gap between list rows.
        rvList.addItemDecoration(new SpaceItemDecoration(ResUtils.getDimen(getContext(), R.dimen.dp_10)));
        rvList.setAdapter(getAdapter());
        countText = view.findViewById(R.id.tv_count);
    }

    //endregion

    //region http

    @Override
    public void onRequestSuccess(HttpEnum httpEnum, Object t) {
        // Only COMMENT_LIST is handled; any other value is ignored.
        HttpCallback.super.onRequestSuccess(httpEnum, t);
        switch (httpEnum) {
            default: {
                break;
            }
            case COMMENT_LIST: {
                onCommentsLoaded((CommentResult) t);
                break;
            }
        }
    }

    //endregion

}
