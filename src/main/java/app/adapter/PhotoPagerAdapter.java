/*
 * A plain RecyclerView adapter for a pager of zoomable PhotoViews, one per URL in photos. Each
 * bind starts ImageLoader.loadPhoto with an ImageRequest that carries the position. When that
 * request's callback fires, its result is cast to Integer and passed to onPageSelected. Taps on a
 * photo reach onClicked. The attach and detach overrides route through onPhotoAttached and
 * onPhotoDetached, which only call the base adapter's defaults.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.talks.R;

import java.util.List;

import util.ImageLoader;

public class PhotoPagerAdapter extends RecyclerView.Adapter<PhotoPagerAdapter.PhotoViewHolder> {

    /**
     * Both callbacks default to doing nothing, so a listener may override either one alone.
     */
    public interface OnPhotoActionListener {
        default void onClicked() { }
        default void onPageSelected(final int position) { }
    }

    // region Field
    public OnPhotoActionListener listener;
    /**
     * Stored exactly as passed to the constructor; getItemCount reads its size on each call.
     */
    public List<String>          photos;
    // endregion

    // region Constructor
    public PhotoPagerAdapter(List<String> photos) {
        this.photos = photos;
    }
    // endregion

    @Override
    public int getItemCount() { return photos.size(); }

    @NonNull
    @Override
    public PhotoPagerAdapter.PhotoViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_item, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PhotoViewHolder photoHolder, int position) {
        bindPhoto(photoHolder, position);
    }

    public void onPhotoAttached(@NonNull final PhotoViewHolder photoHolder) {
        // Calls super rather than this class's onViewAttachedToWindow, because that override calls
        // back into this method and would otherwise recurse.
        super.onViewAttachedToWindow(photoHolder);
    }

    public void onPhotoDetached(@NonNull final PhotoViewHolder photoHolder) {
        // Calls super for the same reason: the override of onViewDetachedFromWindow delegates
        // here.
        super.onViewDetachedFromWindow(photoHolder);
    }

    // region Attach/Detach
    @Override
    public void onViewAttachedToWindow(@NonNull final PhotoViewHolder photoHolder) {
        onPhotoAttached(photoHolder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull final PhotoViewHolder photoHolder) {
        onPhotoDetached(photoHolder);
    }
    // endregion

    // region Listener
    private void onPhotoClicked(final View view) {
        if (this.listener == null) { return; }
        this.listener.onClicked();
    }
    // endregion

    public void bindPhoto(@NonNull final PhotoViewHolder photoHolder, int position) {
        // The photo is looked up by the position argument, which the image request carries too.
        String photoUrl    = this.photos.get(position);
        // The position is passed into the ImageRequest so that the callback below can report it
        // back through the result.
        ImageLoader.loadPhoto(photoHolder.itemView.getContext(), photoUrl, photoHolder.photoView, new ImageLoader.ImageRequest(position, new ImageLoader.ImageRequest.Callback() {
            @Override
            public void onResult(Object result) {
                // Runs the interface's default onResult before notifying the listener.
                ImageLoader.ImageRequest.Callback.super.onResult(result);
                if (listener == null) { return; }
                // The result must be an Integer; null or another type throws on this cast.
                int index = (Integer) result;
                listener.onPageSelected(index);
            }
        }));
        // The click listener is set again on each bind, replacing any earlier one on a recycled
        // holder.
        photoHolder.photoView.setOnClickListener((final View view) -> { onPhotoClicked(view); });
    }

    // region Setter
    public void setListener(final OnPhotoActionListener listener) {
        this.listener = listener;
    }
    // endregion

    // region ViewHolder
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout body;
        public PhotoView        photoView;

        public PhotoViewHolder(@NonNull final View view) {
            super(view);
            this.body = view.findViewById(R.id.cl_body);
            this.photoView = view.findViewById(R.id.photo_view);
            // This transition name is shared by every page and matches the one set by the photo
            // grid adapters.
            this.photoView.setTransitionName("photo");
        }
    }
    // endregion
}
