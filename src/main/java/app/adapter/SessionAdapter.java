/*
 * Binds a conversation row: avatar, name, date, content preview and an unread count. The count is
 * hidden when it is zero. LoadMoreModule gives the list paging support.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvelor.entity.SessionItem;
import com.talks.R;

import com.chad.library.adapter.base.module.LoadMoreModule;
import util.ContentTextUtils;
import util.DensityUtils;
import util.ImageLoader;
import util.ViewUtils;

public class SessionAdapter extends BaseQuickAdapter<SessionItem, BaseViewHolder> implements LoadMoreModule {

    public SessionAdapter(int layoutResId) {
        super(layoutResId);
    }

    // region Override
    @Override
    public void convert(BaseViewHolder holder, SessionItem item) {
        bindSession(holder, item);
    }
    // endregion

    public void bindSession(BaseViewHolder holder, SessionItem item) {
        // Visibility is settled below by setGone, which shows the count again when it is non-zero.
        ViewUtils.hide(holder.getView(R.id.tv_count));
        ImageLoader.loadAvatar(getContext(), item.getAvatarURL(), holder.getView(R.id.iv_avatar));
        TextView tvDesc = holder.getView(R.id.tv_desc);
        // Forces software rendering for this TextView only.
        tvDesc.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Both sizes are 16dp in pixels, the same values CommentAdapter passes.
        ContentTextUtils.setContent(item.getContent(), tvDesc, DensityUtils.dp2px(getContext(), 16), DensityUtils.dp2px(getContext(), 16));
        // A count of 0 hides tv_count; a count of 4 shows it with the text "4".
        holder.setGone(R.id.tv_count, item.getCount() == 0)
              .setText(R.id.tv_name, item.getName())
              .setText(R.id.tv_time, item.getDate())
              .setText(R.id.tv_count, String.valueOf(item.getCount()));
    }
}
