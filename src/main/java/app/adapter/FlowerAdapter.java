/*
 * Binds a flower card showing its photo, name, popularity and price; the add button is registered
 * for child clicks but hidden on each bind.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvelor.entity.FlowerItem;
import com.talks.R;

import util.ImageLoader;
import util.ViewUtils;

public class FlowerAdapter extends BaseQuickAdapter<FlowerItem, BaseViewHolder> {

    public FlowerAdapter(int layoutResId) {
        super(layoutResId);
        // registers child view ids with the adapter
        addChildClickViewIds(R.id.btn_add);
    }

    // region Override
    @Override
    public void convert(BaseViewHolder holder, FlowerItem item) {
        bindFlower(holder, item);
    }
    // endregion

    public void bindFlower(BaseViewHolder holder, FlowerItem item) {
        // This runs on every bind, so a recycled card also has its button hidden.
        ViewUtils.hide(holder.getView(R.id.btn_add));
        ImageLoader.load(getContext(), item.getPhotoURL(), holder.getView(R.id.iv_photo));
        // The price is appended after the currency sign as is; for example, a price of 9.9 shows
        // "￥9.9".
        holder.setText(R.id.tv_title, item.getName())
              .setText(R.id.tv_desc, "人气值：" + item.getPopularity())
              .setText(R.id.tv_price, "￥" + item.getPrice());
    }
}
