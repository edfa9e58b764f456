package com.tortetec.nvtkit;

import static org.junit.Assert.assertEquals;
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

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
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
        NvtKitApi.stopHeartbeat();
    }

    @Test
    public void fileListStatusMapAndMenusParseFromTheCameraReplies() {
        NvtKitApi.sendCustomFunId1001();
        NvtKitApi.sendCustomFunId1001();
        ArrayList<FileItem> files = NVTKitModel.getLastResult().getFileItems();
        assertEquals(2, files.size());
        assertTrue(files.get(0).path.startsWith("A:\\CARDV\\PHOTO\\"));
        assertTrue(files.get(1).name.endsWith(".JPG"));
        assertTrue(Integer.parseInt(files.get(1).size) > 0);

        standIn.camera.settings.put("2005", 4);
        Map status = NVTKitModel.getSettings();
        assertEquals("4", status.get("2005"));
        assertEquals("0", status.get("1002"));

        TreeMap<String, TreeMap<String, String>> menus = NVTKitModel.getSortedMap();
        assertEquals("VGA", menus.get("1002").get("05"));
        assertEquals("10 MIN", menus.get("2003").get("04"));

        ParseResult sizes = NVTKitModel.getParseResult();
        assertEquals(NvtCamera.MENUS_OF_2002, sizes.getIncludedFiles());
        assertEquals("4", sizes.getSkippedFiles().get(4));
        assertEquals(sizes.getIncludedFiles().get(1), NvtKitApi.parseNamesFromXml(
                NvtKitApi.fetchUrlContent("http://" + standIn.camera.host() + "/?custom=1&cmd=3030")).get("1"));
    }

    @Test
    public void malformedRepliesGiveNoResult() {
        assertNull(NvtKitApi.parseResponse("<Function><Cmd>3016</Cmd>"));
        assertNull(NvtKitApi.parseXmlV2("not xml").getFileItems());
        assertNull(NvtKitApi.parseStrFromXml("<Function>"));
        assertNull(CommandXmlParse.parse("<Function><Cmd>3016</Cmd><Status>ok</Status></Function>"));
        assertEquals(-256, CommandXmlParse.parse(NvtKitApi.fetchUrlContent("http://" + standIn.camera.host() + "/?custom=1&cmd=9")).getStatus());
    }

    @Test
    public void gpsPositionComesFromTheCamera() throws Exception {
        standIn.camera.latitude = 48.8584;
        standIn.camera.longitude = -2.2945;
        Position position = NVTKitModel.getGpsLocation();
        assertTrue(position.valid);
        assertEquals(48.8584, position.latitude, 1e-6);
        assertEquals(-2.2945, position.longitude, 1e-6);

        // The camera also sends its position to the phone's GPS port, which the receiver hands on
        // (on this one host the receiver first gets its own greeting to the camera).
        final AtomicReference<Message> fix = new AtomicReference<>();
        NVTKitModel.registerHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.obj.toString().startsWith("lati")) fix.compareAndSet(null, Message.obtain(msg));
            }
        });
        for (int i = 0; i < 200 && fix.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        GpsSocketHolder.stop();
        assertEquals(1, fix.get().what);
        assertEquals("lati:48.858400,longi:-2.294500", fix.get().obj);
    }

    @Test
    public void heartbeatReportsTheLostCameraToTheScreensHandler() throws Exception {
        final AtomicReference<String> code = new AtomicReference<>();
        NvtKitApi.setRetryLimit(2);
        NVTKitModel.setEventHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                code.set(msg.obj.toString());
            }
        });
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
