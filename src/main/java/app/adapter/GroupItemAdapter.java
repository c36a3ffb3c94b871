/*
 * Shows group entries as titles on rounded bodies, with the one selected row titled in the theme
 * color and every other row in black. setSelectedPosition saves the new index and asks for both
 * the old and new rows to be rebound. Binding colors a row by comparing its data position with the
 * saved index.
 */
package app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvelor.entity.result.SueResult;
import com.talks.R;

import util.ResUtils;
import util.ViewUtils;

public class GroupItemAdapter extends BaseQuickAdapter<SueResult.GroupItem, BaseViewHolder> {

    /**
     * Starts at -1 for no selection; assigning it directly changes no visible row until those rows
     * rebind.
     */
    public int selectedPosition = -1;

    public GroupItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        int previousSelectedPosition = selectedPosition;
        selectedPosition = position;
        if (previousSelectedPosition >= 0) {
            notifyItemChanged(previousSelectedPosition);
        }
        notifyItemChanged(position);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SueResult.GroupItem item) {
        bindGroupItem(helper, item);
    }

    public void bindGroupItem(BaseViewHolder helper, SueResult.GroupItem groupItem) {
        boolean selected = (getSelectedPosition() == getItemPosition(groupItem));
        ViewUtils.setCornerRadius(helper.getView(R.id.cl_body), ResUtils.getDimen(getContext(), R.dimen.dp_5));
        helper.setTextColor(R.id.tv_title, ResUtils.getColor(getContext(), selected ? R.color.theme : R.color.black))
                .setText(R.id.tv_title, groupItem.getName());
    }

}
