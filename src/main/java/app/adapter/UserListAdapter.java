/*
 * Binds user list rows with an avatar, nickname and description from UserListResult items, and
 * implements LoadMoreModule for paging.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvelor.entity.result.UserListResult;
import com.talks.R;

import com.chad.library.adapter.base.module.LoadMoreModule;
import util.ImageLoader;

public class UserListAdapter extends BaseQuickAdapter<UserListResult.Data.Item, BaseViewHolder> implements LoadMoreModule {

    public UserListAdapter(int layoutResId) {
        super(layoutResId);
    }

    // region Override
    @Override
    public void convert(BaseViewHolder holder, UserListResult.Data.Item item) {
        bindUser(holder, item);
    }
    // endregion

    public void bindUser(BaseViewHolder holder, UserListResult.Data.Item item) {
        // The avatar goes through loadAvatar rather than load, like the other avatar rows.
        ImageLoader.loadAvatar(getContext(), item.getAvatar(), holder.getView(R.id.iv_avatar));
        // The description comes from getDec unchanged.
        holder.setText(R.id.tv_name, item.getNickname())
              .setText(R.id.tv_desc, item.getDec());
    }
}
