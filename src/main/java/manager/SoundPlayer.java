/*
 * Plays one sound per call on a new MediaPlayer that releases itself on completion or on any
 * error, so sounds may overlap. play uses the application context stored by init, else the
 * caller's; a set asset overrides rawId.
 */
package manager;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/**
 * Message sounds: the asset set by setSound, else the raw resource passed to play. A sound that
 * cannot play is skipped without a word.
 */
public class SoundPlayer {

    private static final SoundPlayer instance = new SoundPlayer();

    private Context context;
    private String sound;

    public static SoundPlayer getInstance() {
        return instance;
    }

    public SoundPlayer init(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    /**
     * A file name under assets/, e.g. "message.mp3".
     */
    public SoundPlayer setSound(String asset) {
        this.sound = asset;
        return this;
    }

    public void play(Context context, int rawId) {
        Context owner = this.context != null ? this.context : context.getApplicationContext();
        MediaPlayer player = new MediaPlayer();
        try {
            AssetFileDescriptor file = sound != null ? owner.getAssets().openFd(sound)
                    : owner.getResources().openRawResourceFd(rawId);
            player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            // MediaPlayer no longer needs the descriptor once setDataSource returns, so closing it
            // here is allowed.
            file.close();
            player.setOnCompletionListener(MediaPlayer::release);
            // prepare is synchronous and runs on the calling thread.
            player.prepare();
            player.start();
        } catch (Exception e) {
            player.release();
        }
    }
}
