/*
 * Shows a key/value pair as two text fields, the key in tv_key and the value in tv_value.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvelor.entity.KeyValueEntity;
import com.talks.R;

public class KeyValueTextAdapter extends BaseQuickAdapter<KeyValueEntity, BaseViewHolder> {

    public KeyValueTextAdapter(int layoutResId) {
        super(layoutResId);
    }

    // region Override
    @Override
    public void convert(BaseViewHolder holder, KeyValueEntity item) {
        bindKeyValueText(holder, item);
    }
    // endregion

    public void bindKeyValueText(BaseViewHolder holder, KeyValueEntity item) {
        // The value is cast to String, so a non-String value throws ClassCastException.
        holder.setText(R.id.tv_key, item.getKey())
              .setText(R.id.tv_value, (String) item.getValue());
    }
}
