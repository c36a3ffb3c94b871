/*
 * Binds a StandardEntity as an image tile with a coloured background and a title; getColor
 * supplies a colour resource id that ResUtils resolves.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvelor.entity.StandardEntity;
import com.talks.R;

import util.ResUtils;
import util.ViewUtils;

public class StandardAdapter extends BaseQuickAdapter<StandardEntity, BaseViewHolder> {

    public StandardAdapter(int layoutResId) {
        super(layoutResId);
    }

    // region Override
    @Override
    public void convert(BaseViewHolder holder, StandardEntity item) {
        bindStandard(holder, item);
    }
    // endregion

    public void bindStandard(BaseViewHolder holder, StandardEntity item) {
        // The photo view is hidden first, then shown again with its color and image set.
        ViewUtils.hide(holder.getView(R.id.iv_photo));
        // getColor() must be a colour resource id, and getValue() must be an Integer drawable id,
        // or the cast throws.
        holder.setBackgroundColor(R.id.iv_photo, ResUtils.getColor(getContext(), item.getColor()))
              .setVisible(R.id.iv_photo, true)
              .setImageResource(R.id.iv_photo, (Integer) item.getValue())
              .setText(R.id.tv_title, item.getKey());
    }
}
