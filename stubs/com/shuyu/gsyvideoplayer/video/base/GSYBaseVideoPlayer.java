/*
 * Each player owns its own VideoView and makes a new one after every release, unlike the library,
 * whose views share one player through the manager.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Stand-in for GSYVideoPlayer's base player view, which no registry serves: not a player of its
 * own. It plays the url through the platform's VideoView (made when play starts), keeps the
 * state, reports to the VideoAllCallBack and ticks the play position once a second.
 */
public class GSYBaseVideoPlayer extends FrameLayout {
    /**
     * Only these three states exist, with the library's values; there are no preparing, error or
     * completion states.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    protected final FrameLayout surfaceContainer;
    protected VideoView videoView;
    protected MediaPlayer mediaPlayer;
    protected String url;
    protected boolean looping;
    protected int playPosition = -1;
    protected VideoAllCallBack videoAllCallBack;
    protected int mCurrentState = CURRENT_STATE_NORMAL;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING && videoView != null) {
                onProgress(videoView.getCurrentPosition());
                postDelayed(this, 1000);
            }
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceContainer = new FrameLayout(context);
        addView(surfaceContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** A new url stops what this player was playing (a recycled row bound to another video). */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        if (mCurrentState != CURRENT_STATE_NORMAL && !String.valueOf(url).equals(this.url)) {
            release();
        }
        this.url = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.videoAllCallBack = callBack;
    }

    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE;
    }

    /** Starts playing the url from the beginning. Does nothing without a url. */
    public void startPlayLogic() {
        if (url == null || url.isEmpty()) {
            return;
        }
        GSYVideoManager.instance().setCurrentPlayer(this);
        if (videoView == null) {
            videoView = new VideoView(getContext());
            surfaceContainer.addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            videoView.setOnPreparedListener(mp -> {
                mediaPlayer = mp;
                mp.setLooping(looping);
                if (videoAllCallBack != null) {
                    videoAllCallBack.onPrepared(url, this);
                }
                applyMute();
                onPlayerPrepared();
            });
        }
        videoView.setVideoPath(url);
        videoView.start();
        // PLAYING is set before the VideoView has prepared, unlike the library, which reports a
        // preparing state first.
        setState(CURRENT_STATE_PLAYING);
    }

    public void onVideoPause() {
        if (videoView != null && mCurrentState == CURRENT_STATE_PLAYING) {
            videoView.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (videoView != null && mCurrentState == CURRENT_STATE_PAUSE) {
            videoView.start();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops playing and frees the platform player; startPlayLogic plays again. */
    public void release() {
        GSYVideoManager.instance().clearCurrentPlayer(this);
        if (videoView != null) {
            videoView.stopPlayback();
            surfaceContainer.removeView(videoView);
            videoView = null;
            mediaPlayer = null;
        }
        setState(CURRENT_STATE_NORMAL);
    }

    public void applyMute() {
        if (mediaPlayer != null) {
            float volume = GSYVideoManager.instance().isNeedMute() ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    protected void setState(int state) {
        mCurrentState = state;
        removeCallbacks(progressTick);
        if (state == CURRENT_STATE_PLAYING) {
            post(progressTick);
        }
        onStateChanged(state);
    }

    /** Hook: the state changed (NORMAL, PLAYING or PAUSE). */
    protected void onStateChanged(int state) {
    }

    /** Hook: the platform player is ready and the video frames replace the thumbnail. */
    protected void onPlayerPrepared() {
    }

    /** Hook: the play position in milliseconds, once a second while playing. */
    protected void onProgress(long millisecond) {
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(progressTick);
        super.onDetachedFromWindow();
    }
}
