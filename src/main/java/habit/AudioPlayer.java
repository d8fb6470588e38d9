/*
 * Plays one source at a time through a single MediaPlayer created on the first start and reused:
 * each start resets it, sets the source and prepares asynchronously, and playback begins in the
 * prepared callback.
 */
package habit;

import android.content.Context;
import android.media.MediaPlayer;

/** Plays one sound file or address at a time. */
public class AudioPlayer {
    public Context context;
    public String source;
    public MediaPlayer player;
    public boolean released = false;

    public AudioPlayer(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void start() {
        try {
            if (player == null) {
                player = new MediaPlayer();
            }
            // Reset lets a used player take a new data source; any failure is logged, not thrown.
            player.reset();
            player.setDataSource(source);
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            shoe.AppLog.logException(e);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            // Dropping the reference makes a later start build a new player.
            player = null;
        }
        released = true;
    }
}
