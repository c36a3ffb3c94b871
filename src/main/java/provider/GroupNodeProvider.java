/*
 * Binds a GroupNode by unpacking its fields into the static bind, which ChildNodeProvider also
 * calls, so comment and reply rows show the same fields in the same way.
 */
package provider;

import android.content.Context;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvelor.entity.node.GroupNode;
import com.talks.R;

import util.ContentTextUtils;
import util.ImageLoader;

/**
 * A comment: avatar, name, content, time and like count. View type 1 of NodeMultiAdapter.
 */
public class GroupNodeProvider extends BaseNodeProvider {

    // region Override
    @Override
    public int getItemViewType() {
        // Distinct from 2 and 3, the reply and footer types, as the adapter chooses a provider by
        // it.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_tree_group;
    }

    @Override
    public void convert(BaseViewHolder holder, BaseNode item) {
        GroupNode node = (GroupNode) item;
        bind(getContext(), holder, node.getAvatar(), node.getName(), node.getContent(), node.getTime(), node.getLikeCount(), node.isLike());
    }
    // endregion

    /** One comment or reply row (ChildNodeProvider binds its replies here too). */
    static void bind(Context context, BaseViewHolder holder, String avatar, String name, String content, String time, long likeCount, boolean isLike) {
        ImageLoader.loadAvatar(context, avatar, holder.getView(R.id.iv_avatar));
        ContentTextUtils.setContent(content, holder.getView(R.id.tv_content));
        // Text and colour of tv_like are set on every bind, so a recycled row never keeps the
        // previous item's colour; e.g. a liked comment with 12 likes shows "12" in red.
        holder.setText(R.id.tv_name, name)
              .setText(R.id.tv_time, time)
              .setText(R.id.tv_like, String.valueOf(likeCount))
              .setTextColorRes(R.id.tv_like, isLike ? R.color.red : R.color.gray);
    }
}
