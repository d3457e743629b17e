// Stand-in for the video player package's (minified) player registry, a_2.a_10: the app pauses the
// players when it goes to the background (c), resumes those in the foreground (d) and asks whether
// one still plays (e). The stand-in package has no video view manager, so no player registers and
// none plays.
package com.brentvatne.react;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    public static final a_2 a_10 = new a_2();

    private final List<MediaPlayer> players = new ArrayList<>();
    private final List<MediaPlayer> pausedInBackground = new ArrayList<>();

    /** Pauses the playing players and remembers them. */
    public synchronized void c() {
        for (MediaPlayer player : players) {
            if (player.isPlaying()) {
                player.pause();
                pausedInBackground.add(player);
            }
        }
    }

    /** Resumes the players that c() paused. */
    public synchronized void d() {
        for (MediaPlayer player : pausedInBackground) {
            player.start();
        }
        pausedInBackground.clear();
    }

    /** Whether a player still plays. */
    public synchronized boolean e() {
        for (MediaPlayer player : players) {
            if (player.isPlaying()) return true;
        }
        return false;
    }
}
