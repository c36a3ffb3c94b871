/*
 * Shows each string in tv_title; CityListAdapter uses it for the cells of each row's inner grid.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talks.R;

public class TitleAdapter extends BaseQuickAdapter< String, BaseViewHolder> {

    public TitleAdapter(int layoutResId) {
        super(layoutResId);
    }

    // region Override
    @Override
    public void convert(BaseViewHolder holder, String item) {
        bindTitle(holder, item);
    }
    // endregion

    public void bindTitle(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_title, item);
    }
}
