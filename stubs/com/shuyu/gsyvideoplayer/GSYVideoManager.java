/*
 * Holds a mute flag and the playing view but no media player, unlike the library's manager, which
 * owns the shared player.
 */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager, which no registry serves: the shared mute switch
 * and the one player that is playing (starting another stops it).
 */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private boolean needMute;
    private GSYBaseVideoPlayer current;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (current != null) {
            current.applyMute();
        }
    }

    /** Stops and releases whichever player is playing. */
    public static void releaseAllVideos() {
        GSYBaseVideoPlayer player = INSTANCE.current;
        if (player != null) {
            player.release();
        }
    }

    /** Called by a player that starts; the one playing before is released. */
    public void setCurrentPlayer(GSYBaseVideoPlayer player) {
        if (current != null && current != player) {
            GSYBaseVideoPlayer old = current;
            current = null;
            old.release();
        }
        current = player;
    }

    public void clearCurrentPlayer(GSYBaseVideoPlayer player) {
        if (current == player) {
            current = null;
        }
    }
}
