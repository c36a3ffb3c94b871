/*
 * Binds a key/value pair as an image tile, where the value is a drawable resource id and the key
 * is the title; the image gets 5dp rounded corners.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvelor.entity.KeyValueEntity;
import com.talks.R;

import util.ResUtils;
import util.ViewUtils;

public class KeyValueImageAdapter extends BaseQuickAdapter<KeyValueEntity, BaseViewHolder> {

    public KeyValueImageAdapter(int layoutResId) {
        super(layoutResId);
    }

    // region Override
    @Override
    public void convert(BaseViewHolder holder, KeyValueEntity item) {
        bindKeyValueImage(holder, item);
    }
    // endregion

    public void bindKeyValueImage(BaseViewHolder holder, KeyValueEntity item) {
        ViewUtils.setCornerRadius(holder.getView(R.id.iv_photo), ResUtils.getDimen(getContext(), R.dimen.dp_5));
        // The value must be an Integer resource id; another type throws ClassCastException, and
        // null fails on unboxing.
        holder.setImageResource(R.id.iv_photo, (Integer) item.getValue())
              .setText(R.id.tv_title, item.getKey());
    }
}
