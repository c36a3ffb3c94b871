/*
 * Binds a photo grid cell from a URL string, where a null or empty string stands for an "add" slot
 * that shows a placeholder icon.
 */
package app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talks.R;

import util.ImageLoader;
import util.StringUtils;

public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PhotoAdapter(int layoutResId) {
        super(layoutResId);
    }

    // region Override
    @Override
    public void convert(BaseViewHolder holder, String item) {
        bindPhoto(holder, item);
    }
    // endregion

    public void bindPhoto(BaseViewHolder holder, String item) {
        ImageView ivPhoto = holder.getView(R.id.iv_photo);
        // Every cell gets the same transition name, which matches the pager's PhotoView for
        // shared-element transitions.
        ivPhoto.setTransitionName("photo");
        // An empty item gives a centred icon on R.color.bg; otherwise the image is centre-cropped
        // and the background is reset to 0, so a recycled cell loses the add-slot background.
        ivPhoto.setScaleType(StringUtils.isEmpty(item) ? ImageView.ScaleType.CENTER : ImageView.ScaleType.CENTER_CROP);
        ivPhoto.setBackgroundResource(StringUtils.isEmpty(item) ? R.color.bg : 0);
        if (StringUtils.isEmpty(item)) {
            ivPhoto.setImageResource(R.mipmap.add_item_128);
        } else {
            ImageLoader.load(getContext(), item, ivPhoto);
        }
    }
}
