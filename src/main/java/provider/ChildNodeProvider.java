package provider;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvelor.entity.node.ChildNode;
import com.talks.R;

import util.ContentTextUtils;
import util.ImageLoader;

/**
 * A reply under a comment, indented below it. View type 2 of NodeMultiAdapter.
 */
public class ChildNodeProvider extends BaseNodeProvider {

    // region Override
    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_tree_child;
    }

    @Override
    public void convert(BaseViewHolder holder, BaseNode item) {
        ChildNode node = (ChildNode) item;
        ImageLoader.loadAvatar(getContext(), node.getAvatar(), holder.getView(R.id.iv_avatar));
        ContentTextUtils.setContent(node.getContent(), holder.getView(R.id.tv_content));
        holder.setText(R.id.tv_name, node.getName())
              .setText(R.id.tv_time, node.getTime())
              .setText(R.id.tv_like, String.valueOf(node.getLikeCount()))
              .setTextColorRes(R.id.tv_like, node.isLike() ? R.color.red : R.color.gray);
    }
    // endregion
}
