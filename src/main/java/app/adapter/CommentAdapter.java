/*
 * Binds a comment row: avatar, name, time, like count, rich content text, and a reply-count label
 * that is hidden when there are no replies. The name and content colours come from the item's hex
 * strings when present, and otherwise fall back to theme colours. The child view ids registered in
 * the constructor let the host react to taps on the reply count and the comment icon through the
 * library's child click listener. LoadMoreModule gives the list paging support.
 */
package app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvelor.entity.CommentGroupItem;
import com.talks.R;

import com.chad.library.adapter.base.module.LoadMoreModule;
import util.ContentTextUtils;
import util.DensityUtils;
import util.ImageLoader;
import util.ResUtils;
import util.StringUtils;

public class CommentAdapter extends BaseQuickAdapter<CommentGroupItem, BaseViewHolder> implements LoadMoreModule {

    public CommentAdapter(int layoutResId) {
        super(layoutResId);
        // registers child view ids with the adapter
        addChildClickViewIds(R.id.tv_count, R.id.iv_comment);
    }

    // region Override
    @Override
    public void convert(BaseViewHolder holder, CommentGroupItem item) {
        bindComment(holder, item);
    }
    // endregion

    public void bindComment(BaseViewHolder holder, CommentGroupItem item) {
        ImageLoader.loadAvatar(getContext(), item.getAvatar(), holder.getView(R.id.iv_avatar));
        // A null or empty child list both give 0; for example, 3 replies shows "共 3 条回复  >", while
        // 0 makes tv_count gone.
        int count = (item.getChildList() != null && !item.getChildList().isEmpty()) ? item.getChildList().size() : 0;
        // A null or empty hex falls back to R.color.text; any other value goes through
        // ResUtils.parseColor.
        int nameColor = (StringUtils.isEmpty(item.getNameHex()) ?
                ResUtils.getColor(getContext(), R.color.text) : (ResUtils.parseColor(getContext(), item.getNameHex())));
        // The same fallback rule applies to the content colour, with R.color.black as the default.
        int contentColor = (StringUtils.isEmpty(item.getContentHex()) ?
                ResUtils.getColor(getContext(), R.color.black) : (ResUtils.parseColor(getContext(), item.getContentHex())));

        holder.setTextColor(R.id.tv_name, nameColor)
              .setTextColor(R.id.tv_content, contentColor)
              .setGone(R.id.tv_count, count == 0)
              .setText(R.id.tv_name, item.getName())
              .setText(R.id.tv_count, "共 " + count + " 条回复  >")
              .setText(R.id.tv_time, item.getTime())
              .setText(R.id.tv_like, String.valueOf(item.getLikeCount()));
        TextView tvContent = holder.getView(R.id.tv_content);
        // Both size arguments are 16dp converted by DensityUtils.dp2px for the current context.
        ContentTextUtils.setContent(item.getContent(), tvContent, DensityUtils.dp2px(getContext(), 16), DensityUtils.dp2px(getContext(), 16));
    }
}
