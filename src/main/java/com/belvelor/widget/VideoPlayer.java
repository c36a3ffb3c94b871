/*
 * Overrides two GSY hooks: a surface tap toggles between playing and paused before telling the
 * listener, and each progress callback forwards the position in milliseconds to it.
 */
package com.belvelor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.belvelor.entity.VideoItem;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The full-page player of the video screen: a tap pauses or resumes and is reported, and the play
 * position is reported while playing.
 */
public class VideoPlayer extends StandardGSYVideoPlayer {

    private VideoItem item;
    private VideoListener listener;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItem(VideoItem item) {
        this.item = item;
    }

    public void setListener(VideoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSurfaceClick(View view) {
        // Only the playing and paused states toggle; a tap in any other state, such as while
        // preparing, is still reported but changes nothing.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        }
        if (listener != null) {
            listener.onVideoTap();
        }
    }

    @Override
    protected void onProgress(long millisecond) {
        if (listener != null) {
            listener.onProgress(millisecond);
        }
    }

    /**
     * Every method has an empty default, so a listener overrides only the events it needs; with no
     * listener set, both events are dropped.
     */
    public interface VideoListener {
        default void onVideoTap() {}

        default void onProgress(long millisecond) {}

        default void onSeek(long millisecond) {}
    }
}
