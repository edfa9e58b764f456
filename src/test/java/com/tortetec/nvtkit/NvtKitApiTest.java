package com.tortetec.nvtkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evratix.thinksnsplus.motioncamera.CameraStandIn;
import com.evratix.thinksnsplus.motioncamera.util.command.CommandXmlParse;
import com.tortetec.util.FileItem;
import com.tortetec.util.ParseResult;
import com.tortetec.util.ProfileItem;
import com.tortetec.util.Util;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.BindException;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import standin.NvtCamera;

/** The kit's commands and XML parse rules on the camera stand-in's replies. */
@RunWith(RobolectricTestRunner.class)
public class NvtKitApiTest {
    @Rule
    public CameraStandIn standIn = new CameraStandIn();

    @After
    public void stopHeartbeat() {
        // Runs after every test, so no heartbeat is left running into the next one.
        NvtKitApi.stopHeartbeat();
    }

    @Test
    public void fileListStatusMapAndMenusParseFromTheCameraReplies() {
        NvtKitApi.sendCustomFunId1001();
        NvtKitApi.sendCustomFunId1001();
        ArrayList<FileItem> files = NVTKitModel.getFileList().getFileItems();
        assertEquals(2, files.size());
        // Camera paths use backslashes after the "A:" drive.
        assertTrue(files.get(0).path.startsWith("A:\\CARDV\\PHOTO\\"));
        assertTrue(files.get(1).name.endsWith(".JPG"));
        // The size is kept as a decimal string.
        assertTrue(Integer.parseInt(files.get(1).size) > 0);

        standIn.camera.settings.put("2005", 4);
        Map status = NVTKitModel.getSettings();
        assertEquals("4", status.get("2005"));
        assertEquals("0", status.get("1002"));

        TreeMap<String, TreeMap<String, String>> menus = NVTKitModel.getMenuOptions();
        // Menus are keyed by command id, then by a two-digit option index such as "05".
        assertEquals("VGA", menus.get("1002").get("05"));
        assertEquals("10 MIN", menus.get("2003").get("04"));
        // loadProfile fills the static ProfileItem.movieResolutions, which other tests in the same
        // JVM also see.
        new ProfileItem().loadProfile("2002");
        assertEquals(NvtCamera.MENUS_OF_2002, ProfileItem.movieResolutions);

        ParseResult sizes = NVTKitModel.getMovieSizes();
        assertEquals(NvtCamera.MENUS_OF_2002, sizes.getItemNames());
        assertEquals("4", sizes.getItemIndexes().get(4));
        // Fetches command 3030 directly. Its names map is keyed by the index as a string, so "1"
        // matches the second item name.
        assertEquals(sizes.getItemNames().get(1), NvtKitApi.parseNamesFromXml(
                NvtKitApi.fetchUrlContent("http://" + standIn.camera.host() + "/?custom=1&cmd=3030")).get("1"));
    }

    @Test
    public void malformedRepliesGiveNoResult() {
        // An unclosed root element gives null.
        assertNull(NvtKitApi.parseResponse("<Function><Cmd>3016</Cmd>"));
        // For text that is not XML, a result still comes back, but its file list is null.
        assertNull(NvtKitApi.parseXmlV2("not xml").getFileItems());
        assertNull(NvtKitApi.parseStrFromXml("<Function>"));
        // A non-numeric Status gives null instead of a result.
        assertNull(CommandXmlParse.parse("<Function><Cmd>3016</Cmd><Status>ok</Status></Function>"));
        assertEquals(-256, CommandXmlParse.parse(NvtKitApi.fetchUrlContent("http://" + standIn.camera.host() + "/?custom=1&cmd=9")).getStatus());
    }

    @Test
    public void anEmptyReplyGivesNoResultAndTheCommandStillRuns() {
        standIn.camera.emptyReplies.add("3014");
        assertNull(NVTKitModel.getSettings());
        // The status switch (2015) around a setting gets no answer it can read; the setting is made.
        standIn.camera.emptyReplies.add("2015");
        assertEquals("success", NVTKitModel.setMovieWdr(true));
        // Enabling WDR stores 1 under 2004.
        assertEquals(Integer.valueOf(1), standIn.camera.settings.get("2004"));
    }

    @Test
    public void aLiveViewReplyWithOnlyThePhotoLinkGivesIt() {
        String reply = "<LIST>\n<PhotoLiveViewLink>" + NvtCamera.PHOTO_LINK + "</PhotoLiveViewLink>\n</LIST>";
        // The two booleans tell the parser which tags are present. Only the photo link is passed
        // as true, and it is still returned.
        Map links = NvtKitApi.parseLiveViewLinks(reply, Util.hasTag(reply, "MovieLiveViewLink"), Util.hasTag(reply, "PhotoLiveViewLink"));
        assertEquals(NvtCamera.PHOTO_LINK, links.get("PhotoLiveViewLink"));
    }

    @Test
    public void aStoppedPlayerStopsAgainAndHasNoTime() {
        NVTKitModel.startPlayerWithUrl(NvtCamera.MOVIE_LINK, RuntimeEnvironment.getApplication(), null,
                new Handler(Looper.getMainLooper()), null, null);
        assertTrue(NVTKitModel.isPlaying());
        NVTKitModel.stopPlayback();
        // A second stop on an already stopped player must not throw.
        NVTKitModel.stopPlayback();
        // -1 is returned for both time and length once nothing is playing.
        assertEquals(-1.0f, NVTKitModel.getPlaybackTime(), 0f);
        assertEquals(-1.0f, NVTKitModel.getPlaybackLength(), 0f);
        NVTKitModel.releasePlayer();
    }

    @Test
    public void gpsPositionComesFromTheCamera() throws Exception {
        standIn.camera.latitude = 48.8584;
        standIn.camera.longitude = -2.2945;
        Position position = NVTKitModel.getGpsLocation();
        assertTrue(position.valid);
        // The tolerance of 1e-6 allows for the value passing through text.
        assertEquals(48.8584, position.latitude, 1e-6);
        assertEquals(-2.2945, position.longitude, 1e-6);

        // The camera also sends its position to the phone's GPS port, which the receiver hands on
        // (on this one host the receiver first gets its own greeting to the camera).
        final AtomicReference<Message> fix = new AtomicReference<>();
        NVTKitModel.startGpsReceiver(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain(msg) copies the message because the looper recycles the original
                // after handleMessage returns. compareAndSet keeps only the first fix.
                if (msg.obj.toString().startsWith("lati")) fix.compareAndSet(null, Message.obtain(msg));
            }
        });
        // Up to 200 polls 25 ms apart, about five seconds.
        for (int i = 0; i < 200 && fix.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Stopped before the asserts, so a failed assert does not leave port 2222 bound.
        GpsSocketHolder.stop();
        assertEquals(1, fix.get().what);
        // The coordinates are formatted with six decimals, so 48.8584 becomes "48.858400".
        assertEquals("lati:48.858400,longi:-2.294500", fix.get().obj);
    }

    /**
     * Polls for about five seconds until any collected text contains "lati". On failure, the
     * assert message shows everything received.
     */
    private static void waitForFix(List<String> texts) throws InterruptedException {
        for (int i = 0; i < 200 && !texts.toString().contains("lati"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(texts.toString(), texts.toString().contains("lati"));
    }

    @Test
    public void gpsReceiverEndsWithoutItsPortAndFreesItOnStop() throws Exception {
        final List<String> texts = Collections.synchronizedList(new ArrayList<String>());
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                texts.add(msg.obj.toString());
            }
        };
        // Another socket holds the GPS port: the receiver ends, and starts again once the port is free.
        try (DatagramSocket other = new DatagramSocket(2222)) {
            NVTKitModel.startGpsReceiver(handler);
            // Polls for up to about two seconds for the receiver to stop after failing to bind.
            for (int i = 0; i < 100 && GpsSocketHolder.isRunning(); i++) {
                Thread.sleep(20);
            }
            assertFalse(GpsSocketHolder.isRunning());
        }
        NVTKitModel.startGpsReceiver(handler);
        waitForFix(texts);

        // Stopping frees the port and hands on nothing that was not received.
        NVTKitModel.stopGpsReceiver();
        // A BindException means the receiver's socket still holds the port. It is retried every 20
        // ms, and after 50 retries it is rethrown.
        for (int i = 0; ; i++) {
            try {
                new DatagramSocket(2222).close();
                break;
            } catch (BindException stillBound) {
                if (i == 50) throw stillBound;
                Thread.sleep(20);
            }
        }
        // Waits, then drains the looper, so any message posted before the stop is delivered before
        // the check. Only fixes and "Hello" greetings may appear.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        for (String text : texts) {
            assertTrue(text, text.startsWith("lati") || text.startsWith("Hello"));
        }
        texts.clear();
        // A restart after stopping must receive fixes again, which shows the freed port can be
        // used again.
        NVTKitModel.startGpsReceiver(handler);
        waitForFix(texts);
        GpsSocketHolder.stop();
    }

    @Test
    public void heartbeatReportsTheLostCameraToTheScreensHandler() throws Exception {
        final AtomicReference<String> code = new AtomicReference<>();
        // A limit of 2 makes the loss get reported quickly. It is set back to 12 at the end for
        // later tests.
        NvtKitApi.setRetryLimit(2);
        NVTKitModel.setEventHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                code.set(msg.obj.toString());
            }
        });
        // While the camera is up, 1.5 seconds pass with no event.
        Thread.sleep(1500);
        assertNull(code.get());
        standIn.camera.stop();
        for (int i = 0; i < 200 && code.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals("6", code.get());
        NvtKitApi.setRetryLimit(12);
    }
}
