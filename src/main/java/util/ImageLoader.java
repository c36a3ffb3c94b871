/*
 * Starts Glide image loads into ImageViews, each one asynchronous and tied to the given context.
 * There are four cases: list images with loading and fail placeholders, circular avatars, images
 * from an in-memory byte array, and full photos that report to a callback when done. Each method
 * sets its own placeholder and error images.
 */
package util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talks.R;

/**
 * Glide loads with the app's placeholder images.
 */
public class ImageLoader {

    /** No URL leaves the view empty; a URL that fails to load shows the fail image. */
    public static void load(Context context, String url, ImageView view) {
        // A recycled view may still have an older request running, so it is cleared first;
        // otherwise a late result could fill a view that should stay empty.
        if (url == null) {
            Glide.with(context).clear(view);
            view.setImageDrawable(null);
            return;
        }
        Glide.with(context).load(url)
                .placeholder(R.mipmap.bg_square_load)
                .error(R.mipmap.bg_square_fail)
                .into(view);
    }

    public static void loadAvatar(Context context, String url, ImageView view) {
        // The avatar image is used for both the placeholder and the error, so a failed avatar
        // looks the same as one still loading; circleCrop makes the result round.
        Glide.with(context).load(url)
                .placeholder(R.mipmap.avatar)
                .error(R.mipmap.avatar)
                .circleCrop()
                .into(view);
    }

    /**
     * An image held in memory, e.g. a photo being sent.
     */
    public static void loadArray(Context context, byte[] data, ImageView view) {
        Glide.with(context).load(data)
                .placeholder(R.mipmap.bg_square_load)
                .into(view);
    }

    /**
     * Loads a full-size photo and then answers the request with its position, whether the load
     * succeeded or failed.
     */
    public static void loadPhoto(Context context, String url, ImageView view, ImageRequest request) {
        // No placeholder is set here; only a failed load gets the rectangle fail image.
        Glide.with(context).load(url)
                .error(R.mipmap.bg_rectangle_fail)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Success and failure both send only the position, so the caller learns
                        // that the request finished but not how.
                        request.callback.onResult(request.position);
                        // Returning false lets Glide go on and put the error image into the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        request.callback.onResult(request.position);
                        // Returning false lets Glide set the loaded drawable as usual.
                        return false;
                    }
                })
                .into(view);
    }

    /**
     * Links a load to the caller's position, for example an item's index, so the callback knows
     * which one finished.
     */
    public static class ImageRequest {

        public final int position;
        public final Callback callback;

        public ImageRequest(int position, Callback callback) {
            this.position = position;
            this.callback = callback;
        }

        public interface Callback {
            /**
             * The default does nothing, so callers can leave it out; loadPhoto passes the position
             * boxed as an Integer.
             */
            default void onResult(Object result) {}
        }
    }
}
