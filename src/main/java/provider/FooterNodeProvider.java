/*
 * Binds only the footer's title text; the row has no click handling of its own, and its text comes
 * wholly from the FooterNode.
 */
package provider;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvelor.entity.node.FooterNode;
import com.talks.R;

/**
 * The row under a comment's replies that expands or collapses them. View type 3 of
 * NodeMultiAdapter; the list's item click does the toggling.
 */
public class FooterNodeProvider extends BaseNodeProvider {

    // region Override
    @Override
    public int getItemViewType() {
        // Must stay distinct from the group (1) and child (2) types, since the adapter chooses the
        // provider by it.
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_tree_footer;
    }

    @Override
    public void convert(BaseViewHolder holder, BaseNode item) {
        holder.setText(R.id.tv_title, ((FooterNode) item).getTitle());
    }
    // endregion
}
