/*
 * Loads each URL string into an image cell and gives it the shared "photo" transition name; it has
 * no empty-slot handling.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talks.R;

import util.ImageLoader;

public class StringPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StringPhotoAdapter(int layoutResId) {
        super(layoutResId);
    }

    // region Override
    @Override
    public void convert(BaseViewHolder holder, String item) {
        bindPhoto(holder, item);
    }
    // endregion

    public void bindPhoto(BaseViewHolder holder, String item) {
        ImageLoader.load(getContext(), item, holder.getView(R.id.iv_photo));
        // The transition name matches the one used by the pager's PhotoView.
        holder.getView(R.id.iv_photo).setTransitionName("photo");
    }
}
