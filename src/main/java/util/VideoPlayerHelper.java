/*
 * Playback follows RecyclerView scrolling: the caller forwards the list's scroll callbacks to this
 * helper. Both callbacks go through the attached rows, find each one's player by playId, and test
 * whether its centre on screen lies inside the band. onScrolled stops players that leave the band
 * while scrolling. onScrollStateChanged waits until the list is idle, then starts the first player
 * in the band, or releases every player when none is in it.
 */
package util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Autoplay for a list of rows that hold a player view: when the list comes to rest, the first
 * player whose centre lies between rangeTop and rangeBottom (screen pixels) plays; a playing one
 * whose centre scrolls out of that band stops. Only one player plays at a time.
 */
public class VideoPlayerHelper {

    public final int playId;
    public final int rangeTop;
    public final int rangeBottom;

    public VideoPlayerHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    /**
     * Called from the list's onScrolled with its first and last visible positions.
     */
    public void onScrolled(RecyclerView view, int firstVisible, int lastVisible, int visibleCount) {
        // Only attached child rows are checked; rows already recycled off screen are not checked.
        for (int i = 0; i < view.getChildCount(); i++) {
            StandardGSYVideoPlayer player = findPlayer(view.getChildAt(i));
            if (player != null && player.isInPlayingState() && !isCentred(player)) {
                // release stops the player as soon as its centre leaves the band, without waiting
                // for scrolling to end.
                player.release();
            }
        }
    }

    public void onScrollStateChanged(RecyclerView view, int newState) {
        // Moving and settling states are ignored, so a fling never starts a player partway
        // through.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        for (int i = 0; i < view.getChildCount(); i++) {
            StandardGSYVideoPlayer player = findPlayer(view.getChildAt(i));
            if (player != null && isCentred(player)) {
                if (!player.isInPlayingState()) {
                    player.startPlayLogic();
                }
                // Returning at the first in-band player keeps any later in-band player from
                // starting; a player that is already playing is left as it is.
                return;
            }
        }
        // If no row has a player in the band, every video is released.
        GSYVideoManager.releaseAllVideos();
    }

    private StandardGSYVideoPlayer findPlayer(View row) {
        View player = row.findViewById(playId);
        // Players that are gone or invisible are treated as missing.
        return player instanceof StandardGSYVideoPlayer && player.getVisibility() == View.VISIBLE
                ? (StandardGSYVideoPlayer) player : null;
    }

    private boolean isCentred(View player) {
        int[] location = new int[2];
        player.getLocationOnScreen(location);
        // For example, a player whose top is at screen y 400 and whose height is 300 has its
        // centre at 550, which is inside a band of 300 to 900; both ends count as inside.
        int centre = location[1] + player.getHeight() / 2;
        return centre >= rangeTop && centre <= rangeBottom;
    }
}
