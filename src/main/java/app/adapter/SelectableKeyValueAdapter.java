/*
 * A single-selection list of key/value image rows, where selectedPosition of -1 means nothing is
 * selected. setSelectedPosition refreshes the previous row and the new row. Binding shows
 * iv_select only on the row whose position equals selectedPosition.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvelor.entity.KeyValueEntity;
import com.talks.R;

public class SelectableKeyValueAdapter extends BaseQuickAdapter<KeyValueEntity, BaseViewHolder> {

    /**
     * -1 means no row is selected.
     */
    public int selectedPosition = -1;

    public SelectableKeyValueAdapter(int layoutResId) {
        super(layoutResId);
    }

    // region Override
    @Override
    public void convert(BaseViewHolder holder, KeyValueEntity item) {
        bindSelectableKeyValue(holder, item);
    }
    // endregion

    public int getSelectedPosition() { return selectedPosition; }

    public void setSelectedPosition(int position) {
        int before = selectedPosition;
        selectedPosition = position;
        // For example, moving from 2 to 5 refreshes rows 2 and 5, while moving from -1 to 0
        // refreshes only row 0.
        if (before >= 0) {
            notifyItemChanged(before);
        }
        notifyItemChanged(position);
    }

    public void bindSelectableKeyValue(BaseViewHolder holder, KeyValueEntity item) {
        // The row's position is looked up from the item through getItemPosition and compared with
        // the stored selection.
        boolean isSelected = (getSelectedPosition() == getItemPosition(item));
        // The value must be an Integer drawable id, or the cast throws.
        holder.setVisible(R.id.iv_select, isSelected)
              .setImageResource(R.id.iv_photo, (Integer) item.getValue())
              .setText(R.id.tv_title, item.getKey());
    }
}
