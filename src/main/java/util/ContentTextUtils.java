package util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows the server's HTML content (text with inline images) in a TextView.
 */
public class ContentTextUtils {

    public static void setContent(String content, TextView view) {
        view.setText(HtmlCompat.fromHtml(content == null ? "" : content, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Inline images are drawn at width x height pixels once Glide has loaded them.
     */
    public static void setContent(String content, TextView view, int width, int height) {
        view.setText(HtmlCompat.fromHtml(content == null ? "" : content, HtmlCompat.FROM_HTML_MODE_LEGACY, source -> {
            InlineImage image = new InlineImage();
            image.setBounds(0, 0, width, height);
            // The Glide request is tied to the view, and the CustomTarget asks for a width x
            // height result.
            Glide.with(view).load(source).into(new CustomTarget<Drawable>(width, height) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                    resource.setBounds(0, 0, width, height);
                    image.drawable = resource;
                    // The span was laid out and drawn before the load ended, so only a redraw
                    // makes the new drawable show.
                    view.invalidate();
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    image.drawable = null;
                }
            });
            return image;
        }, null));
    }

    /**
     * Keeps the span's place until the loaded image arrives.
     */
    static class InlineImage extends Drawable {
        Drawable drawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Draws nothing until the load has filled drawable.
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {}

        @Override
        public void setColorFilter(ColorFilter colorFilter) {}

        @Override
        public int getOpacity() {
            // Reported as translucent because it may draw nothing at all.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
