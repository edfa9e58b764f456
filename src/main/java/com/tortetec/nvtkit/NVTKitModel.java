/*
 * Gives an app one static entry point for a Wi-Fi camera. Most methods forward straight to
 * NvtKitApi commands, WifiAPUtil hotspot calls, GpsSocketHolder or the VlcEngine video player, and
 * return their replies unchanged. State is shared through static fields, so the constructor must
 * run first: it stores the Context, checks for the native video libraries and runs
 * ModelInitializer to completion. Playback methods go through the single static engine and return
 * early, or report -1 or false, when the native libraries are absent. The handler given to
 * setEventHandler receives messages and starts either a socket heartbeat in hotspot mode or the
 * NvtKitApi heartbeat otherwise.
 */
package com.tortetec.nvtkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.wifi.WifiConfiguration;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.tortetec.util.FinishScanListener;
import com.tortetec.util.ParseResult;
import com.tortetec.util.SocketHBModel;
import com.tortetec.util.Util;
import com.tortetec.util.WifiAPUtil;
import com.tortetec.util.WifiListener;

import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

import org.videolan.libvlc.VideoInterface;
import org.videolan.libvlc.VlcEngine;

public class NVTKitModel implements WifiListener {
    /**
     * Values for playMode. startPlayback and startReplay act only when playMode is 0 or 1, so
     * setting 2 makes both return without doing anything.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_LIVE = 1;
    public static final int MODE_FILE = 2;
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STOPPED = 3;
    public static String TAG = "NVTKitModel";
    public static String VERSION = "1.5.2.4";
    /**
     * Set by the constructor and read by hasNativeLibs and onMessage, so neither works before an
     * instance exists.
     */
    public static Context context;
    /**
     * Null until startPlayback, startReplay or startPlayerWithUrl creates it, and reset to null by
     * releasePlayer. seekTo, pausePlayback, isPlaying, setPlaybackRate, isPlayerIdle, stopPlayer
     * and playPlayback need it non-null whenever the libraries are present.
     */
    public static VlcEngine engine;
    /**
     * Kept by setEventHandler so that resetEventHandler and startSocketHeartbeat can reuse the
     * same handler later.
     */
    public static Handler eventHandler;
    /**
     * Chooses the heartbeat in setEventHandler and resetEventHandler: true starts a SocketHBModel
     * socket heartbeat, false the NvtKitApi heartbeat.
     */
    public static boolean hotspotMode = false;
    public static boolean mediaReady = false;
    /**
     * Starts true and is replaced in the constructor by the result of hasNativeLibs.
     */
    public static boolean nativeLibsPresent = true;
    /**
     * Defaults to 1, MODE_LIVE; setPlayMode stores any int without checking it.
     */
    public static int playMode = 1;
    public static boolean wifiLinked = false;
    /**
     * Written by setCacheEnabled and returned by isCacheEnabled.
     */
    public static boolean debugMode = false;
    public static boolean autoReconnect = true;
    public static boolean logEnabled = true;
    public static boolean recordingEnabled = true;
    public static boolean heartbeatEnabled = true;

    /**
     * Order matters here: context is stored before WifiAPUtil gets it and before hasNativeLibs
     * reads it. join makes the caller wait until ModelInitializer has finished, so the constructor
     * returns only after initialization. If that wait is interrupted, the trace is printed and the
     * constructor returns at once.
     */
    public NVTKitModel(Context appContext) {
        context = appContext;
        // This model is passed along, but the WifiAPUtil instance itself is not kept.
        new WifiAPUtil(context, this);
        nativeLibsPresent = hasNativeLibs();

        Thread worker = new Thread(new ModelInitializer(this));
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports true when no media player exists yet. engine must already be non-null, and missing
     * libraries give false.
     */
    public static boolean isPlayerIdle() {
        if (!nativeLibsPresent) {
            return false;
        }
        return engine.getMediaPlayer() == null;
    }

    public static String startVideoRecording() {
        return NvtKitApi.startVideoRecording();
    }

    /**
     * The reply to sendCustomFunId3018 is discarded, since this returns nothing.
     */
    public static void reconnectWifi() {
        NvtKitApi.sendCustomFunId3018();
    }

    public static String sendCustomFunId3013() {
        return NvtKitApi.sendCustomFunId3013();
    }

    public static String getSerial() {
        return NvtKitApi.sendCustomFunId3026();
    }

    public static String getBatteryStatus() {
        return NvtKitApi.sendCustomFunId3019();
    }

    /**
     * Sends command 3039 and returns null if there is no reply, the reply does not parse, or its
     * status is not "0". A reply matching "invalid" yields 0.0, 0.0.
     */
    public static Position getGpsLocation() {
        String rawResponse = NvtKitApi.fetchUrlContent("http://" + Util.getHostName() + "/?custom=1&cmd=3039&str=0-0");
        if (rawResponse == null) {
            return null;
        }
        ParseResult parseResult = NvtKitApi.parseResponse(rawResponse);
        if (parseResult == null) {
            return null;
        }
        if (!parseResult.getStatus().equals("0")) {
            return null;
        }
        String gpsData = parseResult.getString();
        if (Util.isMatch(gpsData, "invalid")) {
            return new Position(true, 0.0d, 0.0d);
        }
        // Only the first two comma fields are read; each is split on colons and its second piece
        // parsed, so "lat:22.5,lng:114.1" gives 22.5 and 114.1. Fewer than two fields or a field
        // without a colon throws ArrayIndexOutOfBoundsException, and a piece that is not a number
        // throws NumberFormatException.
        String[] parts = gpsData.split(",");
        String[] latitudeParts = parts[0].split(":");
        String[] longitudeParts = parts[1].split(":");
        return new Position(true, Double.parseDouble(latitudeParts[1]), Double.parseDouble(longitudeParts[1]));
    }

    public static boolean isHotspotMode() {
        return hotspotMode;
    }

    public static String getStatusFlags() {
        return NvtKitApi.sendCustomFunId3022();
    }

    public static ParseResult getMovieSizes() {
        return NvtKitApi.queryMovieSizes();
    }

    public static Map getSettings() {
        return NvtKitApi.sendCustomFunId3014();
    }

    public static String getStatus() {
        return NvtKitApi.sendCustomFunId3024();
    }

    public static String getSdMemory() {
        return NvtKitApi.sendCustomFunId3017();
    }

    public static String getMaxPhotoNum() {
        return NvtKitApi.getMaxPhotoNum();
    }

    public static String getMaxRecTime() {
        return NvtKitApi.getMaxRecordingTime();
    }

    public static TreeMap getMenuOptions() {
        return NvtKitApi.getMenuOption();
    }

    public static String getDeviceName() {
        return NvtKitApi.getDeviceNameInformation();
    }

    public static String getRecordingTime() {
        return NvtKitApi.getCurrentRecordingStatus();
    }

    public static Map getCameraWifi() {
        return NvtKitApi.sendWifiQueryCmd();
    }

    public static String getCommandList() {
        return NvtKitApi.getCommandList();
    }

    /**
     * Recording is switched by sending the string "1" to start it and "0" to stop it.
     */
    public static String startRecording() {
        return NvtKitApi.setRecording("1");
    }

    public static String stopRecording() {
        return NvtKitApi.setRecording("0");
    }

    /**
     * Dropping engine makes the next startPlayback or startReplay build a new VlcEngine and start
     * a fresh player thread, instead of reusing the old engine.
     */
    public static void releasePlayer() {
        if (!nativeLibsPresent) {
            return;
        }
        VlcEngine.releasePlayer();
        engine = null;
    }

    /**
     * Stops the NvtKitApi heartbeat and unregisters the message handler, but keeps the
     * eventHandler field so resetEventHandler can restore it.
     */
    public static void removeEventHandler() {
        Log.e("WifiEvent", "remove eventHandler");
        NvtKitApi.stopHeartbeat();
        NvtKitApi.clearMessageHandler();
    }

    /**
     * Re-registers the handler saved by setEventHandler, which is null if that was never called,
     * and restarts the heartbeat chosen by hotspotMode.
     */
    public static void resetEventHandler() {
        Log.e("WifiEvent", "reset eventHandler");
        NvtKitApi.setMessageHandler(eventHandler);
       if (hotspotMode) {
          Log.e(TAG, "SocketHBModel.startSocketHB");
          // The SocketHBModel instance is not kept: its constructor is called for its effect, and
          // startSocketHB is static.
          new SocketHBModel(eventHandler);
          SocketHBModel.startSocketHB();
       } else {
          NvtKitApi.startHeartbeat();
       }

    }

    public static void sendSocketHeartbeat() {
        NvtKitApi.sendSocketHB();
    }

    public static String getTag() {
        return TAG;
    }

    public static String sendCustomFunId3032(String value1, String value2) {
        return NvtKitApi.sendCustomFunId3032(value1, value2);
    }

    public static String setDate(String year, String month, String day) {
        return NvtKitApi.setDate(year, month, day);
    }

    public static void setPlayMode(int i) {
        playMode = i;
    }

    /**
     * Like pausePlayback, isPlaying and setPlaybackRate, this needs engine and its media player
     * to exist whenever the libraries are present.
     */
    public static void seekTo(long time) {
        if (!nativeLibsPresent) {
            return;
        }
        engine.getMediaPlayer().setTime(time);
    }

    /**
     * On the first call this creates engine and starts MovieLiveViewPlayer on a new thread. Later
     * calls reuse engine: any current player is stopped, getAlive(true) is called, and a new
     * player is created on Util.movieLiveViewUrl with true as its third argument.
     */
    public static void startPlayback(Context ctx, VideoInterface videoInterface, Handler handler, SurfaceHolder surfaceHolder, SurfaceView videoView) {
        if (!nativeLibsPresent) {
            return;
        }
        if (playMode == 0 || playMode == 1) {
            if (engine == null) {
                engine = new VlcEngine(ctx);
                new Thread(new MovieLiveViewPlayer(surfaceHolder, handler, videoView)).start();
            } else {
                if (engine.getMediaPlayer() != null) {
                    engine.getMediaPlayer().stop();
                }
                VlcEngine.getAlive(true);
                VlcEngine.createPlayer(Util.movieLiveViewUrl, surfaceHolder, true, handler, videoView);
            }
        }
    }

    public static void startGpsReceiver(Handler handler) {
        GpsSocketHolder.start(handler);
    }

    public static void setHeartbeatModel(SocketHBModel socketHBModel) {
        NvtKitApi.setHeartbeatModel(socketHBModel);
    }

    public static void findClientAddress(String macAddress, int timeout, FinishScanListener listener) {
        WifiAPUtil.findClientAddress(macAddress, timeout, listener);
    }

    /**
     * Unlike startPlayback, this ignores playMode. It always replaces engine with a new VlcEngine,
     * then creates a player for the given URL with false as the third argument.
     */
    public static void startPlayerWithUrl(String str, Context ctx, VideoInterface videoInterface, Handler handler, SurfaceHolder surfaceHolder, SurfaceView videoView) {
        if (!nativeLibsPresent) {
            return;
        }
        engine = new VlcEngine(ctx);
        VlcEngine.createPlayer(str, surfaceHolder, false, handler, videoView);
    }

    public static void setCacheEnabled(boolean enabled) {
        debugMode = enabled;
    }

    public static void scanArpClients(boolean aliveOnly, int timeout, FinishScanListener listener) {
        WifiAPUtil.scanArpClients(aliveOnly, timeout, listener);
    }

    public static boolean setWifiApEnabled(WifiConfiguration wifiConfiguration, boolean enabled) {
        return WifiAPUtil.setWifiApEnabled(wifiConfiguration, enabled);
    }

    /**
     * Starts a socket heartbeat with the stored eventHandler whatever hotspotMode holds.
     */
    public static void startSocketHeartbeat() {
        new SocketHBModel(eventHandler);
        SocketHBModel.startSocketHB();
    }

    public static String changeMode(int mode) {
        return NvtKitApi.changeMode(mode);
    }

    public static String fetchUrl(String url) {
        return NvtKitApi.fetchUrlContent(url);
    }

    public static String setTime(String hour, String minute, String second) {
        return NvtKitApi.setTime(hour, minute, second);
    }

    public static VlcEngine getEngine() {
        return engine;
    }

    /**
     * Mirrors startPlayback for Util.photoLiveViewUrl. The first call starts PhotoLiveViewPlayer
     * on a thread; later calls stop any player and create one with false as the third argument,
     * without calling getAlive.
     */
    public static void startReplay(Context ctx, VideoInterface videoInterface, Handler handler, SurfaceHolder surfaceHolder, SurfaceView videoView) {
        if (!nativeLibsPresent) {
            return;
        }
        if (playMode == 0 || playMode == 1) {
            if (engine == null) {
                engine = new VlcEngine(ctx);
                new Thread(new PhotoLiveViewPlayer(surfaceHolder, handler, videoView)).start();
            } else {
                if (engine.getMediaPlayer() != null) {
                    engine.getMediaPlayer().stop();
                }
                VlcEngine.createPlayer(Util.photoLiveViewUrl, surfaceHolder, false, handler, videoView);
            }
        }
    }

    /**
     * Stores the handler for later reuse, registers it with NvtKitApi, then starts one heartbeat:
     * socket-based when hotspotMode is true, NvtKitApi's otherwise. Every call repeats the
     * heartbeat start.
     */
    public static void setEventHandler(Handler handler) {
        Log.e("WifiEvent", "set eventHandler");
        eventHandler = handler;
        NvtKitApi.setMessageHandler(handler);
       if (hotspotMode) {
          Log.e(TAG, "SocketHBModel.startSocketHB");
          new SocketHBModel(eventHandler);
          SocketHBModel.startSocketHB();
       } else {
          NvtKitApi.startHeartbeat();
       }

    }

    public static void setWifiLinked(boolean linked) {
        wifiLinked = linked;
    }

    public static Map takePhoto() {
        return NvtKitApi.sendCustomFunId1001();
    }

    /**
     * Builds the request URL itself and returns the raw reply text without parsing it, unlike
     * getGpsLocation.
     */
    public static String getSnapshotInfo() {
        return NvtKitApi.fetchUrlContent("http://" + Util.getHostName() + "/test.htm?custom=1&cmd=3034&par=0");
    }

    /**
     * The argument is prefixed with "1-", so i = 2 sends the string "1-2".
     */
    public static String getChannelInfo(int i) {
        return NvtKitApi.sendCustomFunId3039("1-" + i);
    }

    public static String deleteFile(String path) {
        return NvtKitApi.sendCustomFunId4003(path);
    }

    public static void setMediaReady(boolean ready) {
        mediaReady = ready;
    }

    public static InputStream getStream() {
        return NvtKitApi.getAVPreviewFrame();
    }

    public static String sendCustomFunId2025(int i) {
        return NvtKitApi.sendCustomFunId2025(i);
    }

    public static String setCyclicRec(String value) {
        return NvtKitApi.sendCustomFunId2003(value);
    }

    public static String setMovieAudio(boolean enabled) {
        return NvtKitApi.setMovieAudio(enabled);
    }

    public static void stopHeartbeat() {
        NvtKitApi.stopHeartbeat();
    }

    public static void pausePlayback() {
        if (!nativeLibsPresent) {
            return;
        }
        engine.getMediaPlayer().pause();
    }

    public static String customMenuSetting(int i) {
        return NvtKitApi.customMenuSetting(i);
    }

    public static String getHostInfo(String url) {
        return NvtKitApi.getHostInfo(url);
    }

    /**
     * true sends 8001 and false sends 8000 through the same call that sendCustomFunId2025 forwards
     * to.
     */
    public static String getPortForFlag(boolean flag) {
        return NvtKitApi.sendCustomFunId2025(flag ? 8001 : 8000);
    }

    public static void stopGpsReceiver() {
        GpsSocketHolder.stop();
    }

    /**
     * Returns -1 when the libraries are missing or no engine or player exists. The long from the
     * player is cast to float, which holds whole numbers exactly only up to 16,777,216.
     */
    public static float getPlaybackTime() {
        if (!nativeLibsPresent) {
            return -1.0f;
        }
        if (engine != null && engine.getMediaPlayer() != null) {
            return (float) engine.getMediaPlayer().getTime();
        }
        return -1.0f;
    }


    public static Bitmap getBitmap(String str) {
        return NvtKitApi.downloadThumbnail(str);
    }

    public static String sendCustomFunId3036() {
        return NvtKitApi.sendCustomFunId3036();
    }

    public static String setDateImprint(boolean enabled) {
        return NvtKitApi.setDateImprint(enabled);
    }

    /**
     * Unlike the playback methods, this, setVideoAspectRatio, setWindowChroma and getNetworkCache
     * call VlcEngine statics without checking nativeLibsPresent.
     */
    public static void setNetworkCache(int i) {
        VlcEngine.setNetwork_cache(i);
    }

    /**
     * Follows the same rules as getPlaybackTime: -1 without libraries, engine or player, and the
     * long length is cast to float.
     */
    public static float getPlaybackLength() {
        if (!nativeLibsPresent) {
            return -1.0f;
        }
        if (engine != null && engine.getMediaPlayer() != null) {
            return (float) engine.getMediaPlayer().getLength();
        }
        return -1.0f;
    }

    public static Bitmap getThumbnail(String str) {
        return NvtKitApi.getHostLiveFrame(str);
    }

    public static String sendCustomFunId4004() {
        return NvtKitApi.sendCustomFunId4004();
    }

    public static String sendWifiCmd(boolean flag) {
        return NvtKitApi.sendWifiCmd(flag);
    }

    public static void setVideoAspectRatio(int i) {
        VlcEngine.setVideoAspectRatio(i);
    }

    public static boolean isPlaying() {
        if (!nativeLibsPresent) {
            return false;
        }
        return engine.getMediaPlayer().isPlaying();
    }

    public static String setSsid(String ssid) {
        return NvtKitApi.sendSetCameraParameter3003(ssid);
    }

    public static String setAutoRecording(boolean enabled) {
        return NvtKitApi.setAutoRecording(enabled);
    }

    public static void setPresetLevel(int i) {
        NvtKitApi.setPresetLevel(i);
    }

    public static boolean isCacheEnabled() {
        return debugMode;
    }

   /**
    * Does nothing when the libraries or the media player are missing, but engine must be non-null
    * when the libraries are present.
    */
   public static void playPlayback() {
      if (nativeLibsPresent) {
         if (engine.getMediaPlayer() != null) {
            engine.getMediaPlayer().play();
            return;
         }
      }
   }

    public static String queryDeviceStatus() {
        Log.e("3035", "3035");
        return NvtKitApi.queryDeviceStatus();
    }

    public static String setPassphrase(String passphrase) {
        return NvtKitApi.sendSetCameraParameter3004(passphrase);
    }

    public static String setMovieWdr(boolean enabled) {
        return NvtKitApi.setMovieWdr(enabled);
    }

    public static void setTimeoutMillis(int timeoutMillis) {
        NvtKitApi.setTimeoutMillis(timeoutMillis);
    }

    /**
     * Stops and releases the player and clears VlcEngine.isPlay, but keeps engine. The next
     * startPlayback therefore takes the reuse path instead of starting a new player thread,
     * whereas releasePlayer nulls engine.
     */
    public static void stopPlayback() {
        if (!nativeLibsPresent) {
            return;
        }
        if (engine != null) {
            if (engine.getMediaPlayer() != null) {
                engine.getMediaPlayer().stop();
            }
            VlcEngine.releasePlayer();
            VlcEngine.isPlay = false;
        }
    }

    /**
     * The int rate becomes a float, so 2 sets a rate of 2.0.
     */
    public static void setPlaybackRate(int i) {
        if (!nativeLibsPresent) {
            return;
        }
        engine.getMediaPlayer().setRate((float) i);
    }

    public static void setWindowChroma(String str) {
        VlcEngine.setAndroidWindowChroma(str);
    }

    /**
     * Each call sends a heartbeat through sendHeartbeat, and only the exact reply "-22" counts as
     * an error.
     */
    public static boolean isErrorState() {
        if (sendHeartbeat().equals("-22")) {
            return true;
        }
        return false;
    }

    public static boolean setWifiEnabled(boolean enabled) {
        return WifiAPUtil.setWifiEnabled(enabled);
    }

    /**
     * Only stops the current player. Unlike stopPlayback, it neither releases the player nor
     * clears VlcEngine.isPlay, and engine must be non-null when the libraries are present.
     */
    public static void stopPlayer() {
        if (!nativeLibsPresent) {
            return;
        }
        if (engine.getMediaPlayer() != null) {
            engine.getMediaPlayer().stop();
        }
    }

    public static String sendCustomFunId3023() {
        return NvtKitApi.sendCustomFunId3023();
    }

    public static String setMovieResolution(String value) {
        return NvtKitApi.sendCustomFunId2002(value);
    }

    public static String setVideoRecordingOption(boolean flag) {
        return NvtKitApi.setVideoRecordingOption(flag);
    }

    /**
     * sendCustomFunId3016 serves as the heartbeat here, and isErrorState reads its reply.
     */
    public static String sendHeartbeat() {
        return NvtKitApi.sendCustomFunId3016();
    }

    public static String setCaptureSize(String value) {
        return NvtKitApi.setCaptureSize(value);
    }

    public static String getDeviceVersion() {
        return NvtKitApi.getCustomQueryResult();
    }

    public static String setMovieEv(String value) {
        return NvtKitApi.sendCustomFunId2005(value);
    }

    public static String sendCustomFunId3021() {
        return NvtKitApi.sendCustomFunId3021();
    }

    public static String setSensorSensitivity(String value) {
        return NvtKitApi.setSensorSensitivity(value);
    }

    public static String factoryReset() {
        return NvtKitApi.factoryReset();
    }

    public static String setLanguage(String value) {
        return NvtKitApi.setLanguage(value);
    }

    public static String getBssid() {
        return WifiAPUtil.getBssid();
    }

    public static String formatMemory(String value) {
        return NvtKitApi.formatMemory(value);
    }

    public static ParseResult getFileList() {
        return NvtKitApi.sendCustomFunId3015();
    }

    public static String setAutoPowerOff(String value) {
        return NvtKitApi.setAutoPowerOff(value);
    }

    public static int getPlayMode() {
        return playMode;
    }

    public static String setTvFormat(String value) {
        return NvtKitApi.setTvFormat(value);
    }

    public static int getNetworkCache() {
        return VlcEngine.getNetwork_cache();
    }

    public static String getVersion() {
        return VERSION;
    }

    public static String getApPassword() {
        return WifiAPUtil.getWifiApPassword();
    }

    public static String getApName() {
        return WifiAPUtil.getWifiApSsid();
    }

    public static Util.WIFI_AP_STATE getApStatus() {
        return WifiAPUtil.getWifiApState();
    }

    public static Map getLiveViewLinks() {
        return NvtKitApi.getLiveViewLink();
    }

    public static void startHeartbeat() {
        NvtKitApi.startHeartbeat();
    }

    // Playback needs both native VLC libraries in the app's library folder.
    private boolean hasNativeLibs() {
        String str = context.getApplicationInfo().nativeLibraryDir;
        Log.e("Files", "Path: " + str);
        // Both libcompat.7.so and libvlcjni.so must exist; if either is missing, every method that
        // checks nativeLibsPresent returns early.
        return new File(str + "/libcompat.7.so").exists() && new File(str + "/libvlcjni.so").exists();
    }

    @Override
    public void onMessage(String message) {
        // WifiListener callback that shows the message as a short toast, since 0 is
        // Toast.LENGTH_SHORT, using the stored context.
        Toast.makeText(context, message, 0).show();
    }
}
