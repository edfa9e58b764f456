package com.evratix.thinksnsplus.motioncamera.util.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.evratix.thinksnsplus.motioncamera.CameraStandIn;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.motioncamera.model.CameraFileModel;
import com.evratix.thinksnsplus.motioncamera.model.SettingDeviceModel;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.ICameraFileListener;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.IDeviceHeartListener;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.IDeviceMsgListener;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.ISettingDeviceListener;
import com.tortetec.util.ProfileItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.NvtCamera;

/** The camera screens' command calls, against the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommandUtilTest {
    @Rule
    public CameraStandIn standIn = new CameraStandIn();
    NvtCamera camera;
    Activity activity;

    @Before
    public void openApp() {
        camera = standIn.camera;
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Runs the main looper until the reference is set (the commands answer from the pool). */
    static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 400 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return ref.get();
    }

    static String awaitToast() throws InterruptedException {
        final AtomicReference<String> toast = new AtomicReference<>();
        ShadowToast.reset();
        for (int i = 0; i < 400 && toast.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            toast.set(ShadowToast.getTextOfLatestToast());
            Thread.sleep(25);
        }
        return toast.get();
    }

    static SettingDeviceModel readSettings() throws InterruptedException {
        final AtomicReference<SettingDeviceModel> model = new AtomicReference<>();
        CommandUtil.getDeviceSetting(new ISettingDeviceListener() {
            @Override
            public void onSetting(SettingDeviceModel info) {
                model.set(info);
            }

            @Override
            public void onSettingFail() {
            }
        });
        return await(model);
    }

    static IDeviceMsgListener success(final AtomicReference<Boolean> done) {
        return new IDeviceMsgListener() {
            @Override
            public void onSettingSuccess() {
                done.set(true);
            }
        };
    }

    @Test
    public void readsTheDeviceSettingsIntoTheModel() throws Exception {
        SettingDeviceModel model = readSettings();
        assertEquals("12M", model.getCaptureSize());
        assertEquals("1920x1080 P30", model.getMovieRecSize());
        assertEquals("3 MIN", model.getCyclicRec());
        assertEquals("ON", model.getMovieAudio());
        assertEquals("English", model.getLanguage());
        assertEquals("NTSC", model.getTvFormat());
        assertEquals(camera.ssid, model.getCameraWifi().get("ssid"));
        assertEquals("12345678", model.wifiPwd);
        assertEquals("sd卡已插入", model.getSdStatus());
        assertEquals("0.06 G", model.getSdMemory());
        assertEquals("NVT-STANDIN-1.0", model.getDeviceVersion());
    }

    @Test
    public void changedSettingsReadBackAndARefusedOneFails() throws Exception {
        AtomicReference<Boolean> done = new AtomicReference<>();
        CommandUtil.setCaptureResolutions(2, success(done));
        assertTrue(await(done));
        readSettings();
        done.set(null);
        CommandUtil.setMovieAudio(ProfileItem.offOnValues6.indexOf("OFF"), success(done));
        assertTrue(await(done));
        done.set(null);
        CommandUtil.setNewWifiName("RoadCam", success(done));
        assertTrue(await(done));
        SettingDeviceModel model = readSettings();
        assertEquals("8M", model.getCaptureSize());
        assertEquals("OFF", model.getMovieAudio());
        assertEquals("RoadCam", model.getCameraWifi().get("ssid"));

        done.set(null);
        CommandUtil.setTvFormat(7, success(done));
        assertEquals(activity.getString(com.evratix.thinksnsplus.R.string.set_fail), awaitToast());
        assertNull(done.get());
        assertEquals(0, (int) camera.settings.get("3009"));
    }

    static List<CameraFileModel>[] files() throws InterruptedException {
        final AtomicReference<List<CameraFileModel>[]> lists = new AtomicReference<>();
        CommandUtil.getCameraFile(new ICameraFileListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void cameraFileSuccess(List<CameraFileModel> all, List<CameraFileModel> pictures, List<CameraFileModel> videos) {
                lists.set(new List[]{all, pictures, videos});
            }

            @Override
            public void cameraFileFail() {
                lists.set(new List[0]);
            }
        });
        return await(lists);
    }

    @Test
    public void aPhotoJoinsTheFileListAndDeletingItRemovesIt() throws Exception {
        final AtomicReference<String> left = new AtomicReference<>();
        CommandUtil.takePhoto(activity, left::set);
        assertEquals(String.valueOf(camera.freeBytes() / camera.photoBytes()), await(left));

        List<CameraFileModel>[] lists = files();
        assertEquals(1, lists[0].size());
        CameraFileModel photo = lists[1].get(0);
        assertEquals(0, lists[2].size());
        assertTrue(photo.getUrl().startsWith("http://" + camera.host() + "/CARDV/PHOTO/"));
        try (InputStream in = new URL(photo.getPhotoUrl()).openStream()) {
            assertEquals(0xFF, in.read());
        }

        final AtomicReference<CommandModel> deleted = new AtomicReference<>();
        CommandUtil.deleteOneFile(activity, photo.getFpath(), deleted::set);
        assertEquals(0, await(deleted).getStatus());
        assertEquals(0, files().length);
    }

    @Test
    public void heartbeatSucceedsWhileTheCameraAnswersAndFailsWhenItDoesNot() throws Exception {
        final AtomicReference<Boolean> alive = new AtomicReference<>();
        IDeviceHeartListener listener = new IDeviceHeartListener() {
            @Override
            public void onDeviceHeartSuccess() {
                alive.set(true);
            }

            @Override
            public void onDeviceHeartFail() {
                alive.set(false);
            }
        };
        CommandUtil.sendHeartbeat(activity, listener);
        assertTrue(await(alive));

        camera.stop();
        alive.set(null);
        CommandUtil.sendHeartbeat(activity, listener);
        assertEquals("发送失败", awaitToast());
        assertNull(alive.get());
    }

    @Test
    public void recordingAddsAMovieTheListMarksAsVideo() throws Exception {
        final AtomicReference<Boolean> started = new AtomicReference<>();
        Handler handler = new Handler(Looper.getMainLooper());
        CommandUtil.recordVideo(activity, null, true, handler, null, null, started::set);
        assertTrue(await(started));
        assertNotNull(CommandUtil.getRecTime());
        final AtomicReference<Boolean> stopped = new AtomicReference<>();
        CommandUtil.recordVideo(activity, null, false, handler, null, null, stopped::set);
        assertEquals(false, await(stopped));

        List<CameraFileModel>[] lists = files();
        assertEquals(1, lists[2].size());
        assertTrue(lists[2].get(0).isMov());
        assertTrue(lists[2].get(0).getName().endsWith(".MP4"));
    }
}
