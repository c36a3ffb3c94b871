package tv.danmaku.ijk.media.exo2;

/**
 * Stand-in for GSYVideoPlayer's ExoPlayer manager, which no registry serves: the app only names
 * the class (PlayerFactory.setPlayManager).
 */
public class Exo2PlayerManager {
}
