/*
 * Plays a MIDI resource on an endless loop through one MMAPI Player, closing the previous player
 * first; asking again for a track that is still playing does nothing.
 */
package dormerix.core;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

// Loops one MIDI track through MMAPI
public final class Sound {
    private Player player = null;
    private String track = null;

    public final void play(String path) {
        // Same path and still started: keep playing rather than restarting the track from its
        // beginning.
        if (player != null && path.equals(track) && player.getState() == Player.STARTED) return;
        stop();
        try {
            player = Manager.createPlayer(Sound.class.getResourceAsStream(path), "audio/midi");
            player.setLoopCount(-1);
            player.start();
            track = path;
        } catch (Exception e) {
            System.out.println("Sound: cannot play " + path + ": " + e);
        }
    }

    public final void stop() {
        if (player != null) player.close();
        player = null;
        track = null;
    }
}
