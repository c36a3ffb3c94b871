/*
 * Binds a ChildNode through GroupNodeProvider.bind, so a reply shows the same fields as a comment
 * and only its layout differs.
 */
package provider;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvelor.entity.node.ChildNode;
import com.talks.R;

/**
 * A reply under a comment, indented below it. View type 2 of NodeMultiAdapter.
 */
public class ChildNodeProvider extends BaseNodeProvider {

    // region Override
    @Override
    public int getItemViewType() {
        // The adapter picks a provider by this number, so it must stay distinct from 1 and 3.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_tree_child;
    }

    @Override
    public void convert(BaseViewHolder holder, BaseNode item) {
        // Any other node type routed here fails this cast.
        ChildNode node = (ChildNode) item;
        GroupNodeProvider.bind(getContext(), holder, node.getAvatar(), node.getName(), node.getContent(), node.getTime(), node.getLikeCount(), node.isLike());
    }
    // endregion
}
