/*
 * Opens LocalVideoPlayerActivity through its static start method, as the app does, with a
 * CameraFileModel that names a file and its location. One test plays a generated ten-minute WAV
 * from a temporary folder, and one passes no location at all. A third points at a loopback socket
 * that accepts and never replies, so the player stays buffering while its play button is toggled.
 */
package com.evratix.thinksnsplus.motioncamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evratix.thinksnsplus.motioncamera.model.CameraFileModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.time.Duration;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@RunWith(RobolectricTestRunner.class)
public class LocalVideoPlayerActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Ten minutes of silence as 8 kHz mono 8-bit WAV: a file the extractors read. */
    private File tenMinuteFile() throws Exception {
        // 8000 samples a second, one byte each, for 600 seconds gives 4,800,000 data bytes after
        // the 44-byte header.
        int data = 8000 * 600;
        ByteBuffer wav = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // The fields are written little-endian as WAV requires: chunk size 36 + data, then a
        // 16-byte PCM (format 1) fmt chunk with one channel, 8000 Hz, 8000 bytes a second, 1-byte
        // blocks and 8 bits a sample, then the data chunk's length.
        wav.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(data);
        File file = folder.newFile("clip.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
        return file;
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Runs up to 200 rounds of 20 ms, about four seconds; each round sleeps in real time for
        // background threads and advances the main looper's clock by the same amount. On timeout
        // it returns quietly, so the next assertion is what fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static LocalVideoPlayerActivity open(String name, String url) {
        CameraFileModel file = new CameraFileModel();
        file.name = name;
        file.url = url;
        LocalVideoPlayerActivity.start(RuntimeEnvironment.getApplication(), file);
        // start only records the intent on the application, so the activity is built from that
        // recorded intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(LocalVideoPlayerActivity.class, started).setup().get();
    }

    @Test
    public void playsTheChosenFileWithItsTime() throws Exception {
        LocalVideoPlayerActivity player = open("clip.wav", tenMinuteFile().getPath());
        assertEquals("clip.wav", player.tvBaseCenterTitle.getText().toString());
        assertTrue(player.mPlayer.getPlayWhenReady());
        // Once the file's length is known, the time view ends with two spaces and the duration:
        // 600 seconds shows as 10:00 here and as 600000 ms below.
        waitFor(() -> player.mTimeView.getText().toString().endsWith("  10:00"));
        assertEquals(600000, player.mPlayer.getDuration());
        assertEquals(600000, player.mTimeBar.getMax());
    }

    @Test
    public void aFileWithoutPathShowsItsToastAndCloses() {
        // A null location makes the screen show its toast and finish during setup.
        LocalVideoPlayerActivity player = open("clip.wav", null);
        assertEquals("路径不存在!", ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
    }

    @Test
    public void playButtonPausesAndResumesACameraStream() throws Exception {
        // A camera that accepts the connection and never answers keeps the player buffering.
        try (ServerSocket camera = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            LocalVideoPlayerActivity player = open("MOV_0001.MOV", "http://127.0.0.1:" + camera.getLocalPort() + "/MOV_0001.MOV");
            assertTrue(player.isPlaying());
            // The first click pauses and the second resumes; both are checked through
            // playWhenReady, because the stream never starts playing.
            player.mIvPlayView.performClick();
            assertFalse(player.mPlayer.getPlayWhenReady());
            // The click listener drops a second click until the main looper has run.
            shadowOf(Looper.getMainLooper()).idle();
            player.mIvPlayView.performClick();
            assertTrue(player.mPlayer.getPlayWhenReady());
            shadowOf(Looper.getMainLooper()).idle();
            player.finish();
        }
    }
}
