/*
 * Takes over GSY's surface tap: onSurfaceClick never calls the superclass handling and passes a
 * view and the bound object to the listener instead. A row binder must call setObject and
 * setListener, and may call setView, before a tap can report anything, since a tap with either of
 * the first two unset is ignored.
 */
package com.belvelor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The muted video cover of a note row. It has no start button of its own (the row shows iv_play;
 * the feed's scroll helper starts it), and a tap reports the row view and the row's object.
 */
public class CoverPlayer extends StandardGSYVideoPlayer {

    private View view;
    private Object object;
    private Listener listener;

    public CoverPlayer(Context context) {
        this(context, null);
    }

    public CoverPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mStartButton is built by the superclass constructor, so it exists here; the one-argument
        // constructor delegates, so both ways of building hide it.
        mStartButton.setVisibility(GONE);
    }

    /** The view handed to the listener on a tap (the row's body, for shared-element transitions). */
    public void setView(View view) {
        this.view = view;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSurfaceClick(View clicked) {
        if (listener == null || object == null) {
            return;
        }
        listener.onClick(view != null ? view : this, object);
    }

    public interface Listener {
        default void onClick(View view, @NonNull Object tag) {}
    }
}
