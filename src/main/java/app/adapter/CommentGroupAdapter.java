/*
 * Binds a CommentGroupItem in a reduced form: avatar, name, time, like count and content, with the
 * reply icon and reply count hidden.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvelor.entity.CommentGroupItem;
import com.talks.R;

import com.chad.library.adapter.base.module.LoadMoreModule;
import util.ContentTextUtils;
import util.ImageLoader;

public class CommentGroupAdapter extends BaseQuickAdapter<CommentGroupItem, BaseViewHolder> implements LoadMoreModule {

    public CommentGroupAdapter(int layoutResId) {
        super(layoutResId);
        // registers child view ids with the adapter
        addChildClickViewIds(R.id.tv_count, R.id.iv_comment);
    }

    // region Override
    @Override
    public void convert(BaseViewHolder holder, CommentGroupItem item) {
        bindCommentGroup(holder, item);
    }
    // endregion

    public void bindCommentGroup(BaseViewHolder holder, CommentGroupItem item) {
        ImageLoader.loadAvatar(getContext(), item.getAvatar(), holder.getView(R.id.iv_avatar));
        // Uses the two-argument setContent, unlike CommentAdapter, which passes explicit 16dp
        // sizes.
        ContentTextUtils.setContent(item.getContent(), holder.getView(R.id.tv_content));
        // Both views are set gone on every bind, whatever the item's child list holds.
        holder.setGone(R.id.iv_comment, true)
              .setGone(R.id.tv_count, true)
              .setText(R.id.tv_name, item.getName())
              .setText(R.id.tv_time, item.getTime())
              .setText(R.id.tv_like, String.valueOf(item.getLikeCount()));
    }
}
