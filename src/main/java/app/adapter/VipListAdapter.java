/*
 * Binds visitor rows showing an avatar, a nickname and a total view count. The btn_view button is
 * registered for child clicks and given 20dp rounded corners. LoadMoreModule gives the list paging
 * support.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvelor.entity.result.VIPListResult;
import com.talks.R;

import com.chad.library.adapter.base.module.LoadMoreModule;
import util.ImageLoader;
import util.ResUtils;
import util.ViewUtils;

public class VipListAdapter extends BaseQuickAdapter<VIPListResult.Data.Lists.Datas, BaseViewHolder> implements LoadMoreModule {

    public VipListAdapter(int layoutResId) {
        super(layoutResId);
        // registers child view ids with the adapter
        addChildClickViewIds(R.id.btn_view);
    }

    // region Override
    @Override
    public void convert(BaseViewHolder holder, VIPListResult.Data.Lists.Datas item) {
        bindVipItem(holder, item);
    }
    // endregion

    public void bindVipItem(BaseViewHolder holder, VIPListResult.Data.Lists.Datas item) {
        // The radius is applied on each bind, so recycled rows are covered as well.
        ViewUtils.setCornerRadius(holder.getView(R.id.btn_view), ResUtils.getDimen(getContext(), R.dimen.dp_20));
        ImageLoader.loadAvatar(getContext(), item.getAvatar(), holder.getView(R.id.iv_avatar));
        // getNum_total() is placed between the fixed text parts; for example, a total of 7 puts
        // "7" in the middle of the sentence.
        holder.setText(R.id.tv_name, item.getNickname())
              .setText(R.id.tv_desc, "总共看了我" + item.getNum_total() + "次");
    }
}
