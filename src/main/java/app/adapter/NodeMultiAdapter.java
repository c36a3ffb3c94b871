package app.adapter;

import com.belvelor.entity.node.ChildNode;
import com.belvelor.entity.node.FooterNode;
import com.belvelor.entity.node.GroupNode;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;
import provider.ChildNodeProvider;
import provider.FooterNodeProvider;
import provider.GroupNodeProvider;
import com.chad.library.adapter.base.BaseNodeAdapter;

/**
 * Tree adapter with one provider each for group, child and footer nodes.
 */
public class NodeMultiAdapter extends BaseNodeAdapter {

    // region Constructor
    public NodeMultiAdapter() {
        super();
        this.addNodeProvider(new GroupNodeProvider());
        this.addNodeProvider(new ChildNodeProvider());
        this.addFooterNodeProvider(new FooterNodeProvider());
    }
    // endregion

    // region Override
    @Override
    public int getItemType(final List data, final int position) {
        // Every element must be a BaseNode or this cast throws. Returns 1 for a group, 2 for a
        // child, 3 for a footer and 0 for any other node.
        BaseNode item = (BaseNode) data.get(position);
        if (item instanceof GroupNode) {
            return 1;
        }
        if (item instanceof ChildNode) {
            return 2;
        }
        if (item instanceof FooterNode) {
            return 3;
        }
        return 0;
    }
    // endregion
}
