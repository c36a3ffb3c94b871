/*
 * A single-selection list of VIP plan cards. It uses the same selectedPosition scheme as
 * SelectableKeyValueAdapter, where -1 means none. The selected card gets an outlined rounded
 * background, and the others get R.color.bg. Each card shows a title, time, price and content.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvelor.entity.VIPItem;
import com.talks.R;

import util.ResUtils;
import util.ViewUtils;

public class VipItemAdapter extends BaseQuickAdapter<VIPItem, BaseViewHolder> {

    /**
     * -1 means no card is selected.
     */
    public int selectedPosition = -1;

    public VipItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    // region Override
    @Override
    public void convert(BaseViewHolder holder, VIPItem item) {
        bindVipItem(holder, item);
    }
    // endregion

    public int getSelectedPosition() { return selectedPosition; }

    public void setSelectedPosition(int position) {
        int before = selectedPosition;
        selectedPosition = position;
        // For example, moving from 1 to 3 refreshes cards 1 and 3, while the first selection
        // refreshes only the new card.
        if (before >= 0) {
            notifyItemChanged(before);
        }
        notifyItemChanged(position);
    }

    public void bindVipItem(BaseViewHolder holder, VIPItem item) {
        boolean isSelected = (getSelectedPosition() == getItemPosition(item));
        // The corner radii are reapplied on every bind, so recycled views are covered as well.
        ViewUtils.setCornerRadius(holder.getView(R.id.tv_title), ResUtils.getDimen(getContext(), R.dimen.dp_5));
        ViewUtils.setCornerRadius(holder.getView(R.id.cl_body), ResUtils.getDimen(getContext(), R.dimen.dp_10));
        // The background is set in both branches, so a recycled card does not keep the outline
        // after it is deselected.
        holder.setBackgroundResource(R.id.cl_body, isSelected ? R.drawable.shape_stroke_theme_corners_10 : R.color.bg)
              .setText(R.id.tv_title, item.getTitle())
              .setText(R.id.tv_time, item.getTime())
              .setText(R.id.tv_price, "￥" + item.getMoney())
              .setText(R.id.tv_content, item.getContent());
    }
}
