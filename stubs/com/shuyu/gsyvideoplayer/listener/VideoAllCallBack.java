package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer's playback callback, which no registry serves: only the events the
 * stand-in player reports.
 */
public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);
}
