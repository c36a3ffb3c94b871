/*
 * build passes setUp a null title and no cache path, unlike the library's build, which passes both
 * from its options.
 */
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder, which no registry serves: only the options
 * this app sets. The stand-in player has no full screen, wifi tip, lock or touch gestures, so
 * those options are kept here and not applied.
 */
public class GSYVideoOptionBuilder {
    private View thumbImageView;
    private boolean showFullAnimation;
    private int dismissControlTime;
    private boolean looping;
    private boolean lockLand;
    private boolean cacheWithPlay;
    private boolean needShowWifiTip;
    private boolean isTouchWiget;
    private boolean needLockFull;
    private int playPosition = -1;
    private VideoAllCallBack videoAllCallBack;
    private String url;

    public GSYVideoOptionBuilder setThumbImageView(View view) {
        this.thumbImageView = view;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
        return this;
    }

    public GSYVideoOptionBuilder setDismissControlTime(int dismissControlTime) {
        this.dismissControlTime = dismissControlTime;
        return this;
    }

    public GSYVideoOptionBuilder setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setNeedShowWifiTip(boolean needShowWifiTip) {
        this.needShowWifiTip = needShowWifiTip;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    public GSYVideoOptionBuilder setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /** Hands the options to the player; a rebind of a recycled row replaces the old ones. */
    public void build(StandardGSYVideoPlayer player) {
        player.setThumbImageView(thumbImageView);
        player.setLooping(looping);
        player.setPlayPosition(playPosition);
        player.setVideoAllCallBack(videoAllCallBack);
        player.setUp(url, cacheWithPlay, null);
    }
}
