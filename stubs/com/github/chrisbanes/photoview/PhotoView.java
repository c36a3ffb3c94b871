/*
 * Double-tap does not zoom and drag does not pan here, unlike PhotoView.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for chrisbanes PhotoView, which no registry serves: an ImageView showing the whole
 * photo centred (no pinch zoom). The app sets its image and a click listener only.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
