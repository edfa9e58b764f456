/*
 * Stand-in for the live-view video engine (a video renderer: not rebuilt here). It takes the
 * stream URL and the surface, keeps the player state the callers read and reports the player
 * events (260 playing, 261 paused, 262 stopped) to the handler it was given, as message 0 with
 * the event code as its object. No frame is decoded.
 */
package org.videolan.libvlc;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class VlcEngine {
    public static boolean isPlay;
    private static int sNetworkCache = 1500;
    private static MediaPlayer sPlayer;
    private static Handler sHandler;

    public VlcEngine(Context context) {
    }

    public static void getAlive(boolean alive) {
    }

    public static void createPlayer(String url, SurfaceHolder holder, boolean alive, Handler handler, SurfaceView view) {
        releasePlayer();
        sHandler = handler;
        sPlayer = new MediaPlayer(url, holder);
        sPlayer.play();
    }

    public static void releasePlayer() {
        if (sPlayer != null) {
            sPlayer.stop();
            sPlayer = null;
        }
        sHandler = null;
    }

    public static void setNetwork_cache(int cache) {
        sNetworkCache = cache;
    }

    public static int getNetwork_cache() {
        return sNetworkCache;
    }

    public static void setVideoAspectRatio(int ratio) {
    }

    public static void setAndroidWindowChroma(String chroma) {
    }

    public MediaPlayer getMediaPlayer() {
        return sPlayer;
    }

    private static void report(int event) {
        if (sHandler != null) {
            sHandler.obtainMessage(0, String.valueOf(event)).sendToTarget();
        }
    }

    /** The player of one stream. */
    public static class MediaPlayer {
        public final String url;
        public final SurfaceHolder surface;
        private boolean playing;
        private long time;

        MediaPlayer(String url, SurfaceHolder surface) {
            this.url = url;
            this.surface = surface;
        }

        public void play() {
            playing = true;
            isPlay = true;
            report(260);
        }

        public void pause() {
            playing = false;
            report(261);
        }

        public void stop() {
            playing = false;
            isPlay = false;
            time = 0;
            report(262);
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public long getTime() {
            return time;
        }

        /** No stream is decoded, so its length is unknown. */
        public long getLength() {
            return 0;
        }

        public void setRate(float rate) {
        }
    }
}
