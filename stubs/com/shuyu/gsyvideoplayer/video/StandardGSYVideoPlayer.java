/*
 * Has no progress bar, title, full-screen button or loading view, unlike the library's
 * StandardGSYVideoPlayer.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer, which no registry serves: the thumbnail
 * (shown until the video is ready, and again after release) and a start button that plays,
 * pauses and resumes. A tap elsewhere goes to {@link #onSurfaceClick}.
 */
public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    protected final FrameLayout thumbContainer;
    protected final ImageView mStartButton;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        addView(mStartButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mStartButton.setOnClickListener(v -> {
            // With only three states here, any state other than playing or paused starts over; the
            // library also has error and completion states.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                onVideoPause();
            } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                onVideoResume();
            } else {
                startPlayLogic();
            }
        });
        setOnClickListener(this::onSurfaceClick);
        thumbContainer.setOnClickListener(this::onSurfaceClick);
    }

    /** Puts the view in the thumbnail place, taking it from any parent it had. */
    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        thumbContainer.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onPlayerPrepared() {
        thumbContainer.setVisibility(INVISIBLE);
    }

    @Override
    protected void onStateChanged(int state) {
        if (state == CURRENT_STATE_NORMAL) {
            thumbContainer.setVisibility(VISIBLE);
        }
        mStartButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** Hook: a tap on the thumbnail or the video. */
    protected void onSurfaceClick(View view) {
    }
}
