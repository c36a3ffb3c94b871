/*
 * Binds only the image of a key/value pair, loading the value as an image URL string; the key is
 * not shown.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvelor.entity.KeyValueEntity;
import com.talks.R;

import util.ImageLoader;

public class KeyValuePhotoAdapter extends BaseQuickAdapter<KeyValueEntity, BaseViewHolder> {

    public KeyValuePhotoAdapter(int layoutResId) {
        super(layoutResId);
    }

    // region Override
    @Override
    public void convert(BaseViewHolder holder, KeyValueEntity item) {
        bindKeyValuePhoto(holder, item);
    }
    // endregion

    public void bindKeyValuePhoto(BaseViewHolder holder, KeyValueEntity item) {
        // The cast needs the value to be a String or null; any other type throws
        // ClassCastException.
        ImageLoader.load(getContext(), (String) item.getValue(), holder.getView(R.id.iv_photo));
    }
}
