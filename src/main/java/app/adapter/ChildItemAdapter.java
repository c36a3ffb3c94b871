/*
 * Shows child entries as titles on rounded bodies and marks one selected row by coloring its title
 * with the theme color, while all other titles stay black. setSelectedPosition stores the new
 * index and asks for the old and new rows to be rebound. Binding colors each row by comparing the
 * item's data position with the stored index.
 */
package app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvelor.entity.result.SueResult;
import com.talks.R;

import util.ResUtils;
import util.ViewUtils;

public class ChildItemAdapter extends BaseQuickAdapter<SueResult.GroupItem.ChildItem, BaseViewHolder> {

    /**
     * -1 means nothing is selected; writing this field directly skips the row refresh that
     * setSelectedPosition does.
     */
    public int selectedPosition = -1;

    public ChildItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        int previousSelectedPosition = this.selectedPosition;
        this.selectedPosition = position;
        // The check skips -1, so the first selection refreshes only the new row; moving from 2 to
        // 5 refreshes rows 2 and 5.
        if (previousSelectedPosition >= 0) {
            notifyItemChanged(previousSelectedPosition);
        }
        notifyItemChanged(position);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SueResult.GroupItem.ChildItem item) {
        bindChildItem(helper, item);
    }

    public void bindChildItem(BaseViewHolder helper, SueResult.GroupItem.ChildItem childItem) {
        boolean selected = (getSelectedPosition() == getItemPosition(childItem));
        ViewUtils.setCornerRadius(helper.getView(R.id.cl_body), ResUtils.getDimen(getContext(), R.dimen.dp_5));
        helper.setTextColor(R.id.tv_title, ResUtils.getColor(getContext(), selected ? R.color.theme : R.color.black))
                .setText(R.id.tv_title, childItem.getName());
    }

}
