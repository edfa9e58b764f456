/*
 * Calls CommandUtil's camera commands, the HTTP manager and several app utilities against the
 * NvtCamera that the CameraStandIn rule serves. Every test gets a fresh camera and a HomeActivity
 * as context from openApp. Commands answer on other threads through listener callbacks, so the
 * tests store each result in an AtomicReference. await and awaitToast then pump the main looper
 * until a value or a toast shows up. readSettings and files wrap the settings and file-list
 * commands so later tests can read back the camera's state after a change.
 */
package com.evratix.thinksnsplus.motioncamera.util.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evratix.thinksnsplus.motioncamera.CameraStandIn;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.motioncamera.model.CameraFileModel;
import com.evratix.thinksnsplus.motioncamera.model.SettingDeviceModel;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.ICameraFileListener;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.IDeviceHeartListener;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.IDeviceMsgListener;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.ISettingDeviceListener;
import com.evratix.thinksnsplus.motioncamera.util.WzhAppUtil;
import com.evratix.thinksnsplus.motioncamera.util.WzhTimeUtil;
import com.evratix.thinksnsplus.motioncamera.util.WzhUiUtil;
import com.evratix.thinksnsplus.motioncamera.util.network.WzhFileUtil;
import com.evratix.thinksnsplus.motioncamera.util.network.WzhOkHttpManager;
import com.evratix.thinksnsplus.motioncamera.util.network.WzhRequestCallback;
import com.evratix.thinksnsplus.motioncamera.view.WzhWaitDialog;
import com.tortetec.util.ProfileItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.NvtCamera;

/** The camera screens' command calls and the camera app's utilities, against the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommandUtilTest {
    /**
     * The rule provides the NvtCamera; camera keeps it for direct checks of its settings, card
     * folder and host.
     */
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
        // Up to 400 rounds of idling plus 25 ms sleeps, about 10 s; it returns null if nothing
        // arrives, so callers assert the result.
        for (int i = 0; i < 400 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return ref.get();
    }

    static String awaitToast() throws InterruptedException {
        final AtomicReference<String> toast = new AtomicReference<>();
        // Clears toasts first, so the loop stops only on a toast shown after this call begins.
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
        // A failed read leaves the reference empty, so readSettings returns null once await times
        // out.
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

    /**
     * The listener only records success; any other callback leaves done null, and the tests assert
     * that null for refused commands.
     */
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
        // These are the camera's starting values as the settings command maps them into the model.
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
        // Index 2 for capture size reads back as "8M".
        CommandUtil.setCaptureResolutions(2, success(done));
        assertTrue(await(done));
        readSettings();
        done.set(null);
        // The value sent is the position of "OFF" in ProfileItem.offOnValues6.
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
        // The camera refuses 7 for TV format: the failure toast appears, success never fires, and
        // key "3009" keeps 0.
        CommandUtil.setTvFormat(7, success(done));
        assertEquals(activity.getString(com.evratix.thinksnsplus.R.string.set_fail), awaitToast());
        assertNull(done.get());
        assertEquals(0, (int) camera.settings.get("3009"));
    }

    /**
     * Returns the all, pictures and videos lists on success; on failure it returns an empty array,
     * so a length of 0 marks cameraFileFail.
     */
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
        // The remaining-shots count is freeBytes / photoBytes in integer division, delivered as a
        // string.
        assertEquals(String.valueOf(camera.freeBytes() / camera.photoBytes()), await(left));

        List<CameraFileModel>[] lists = files();
        assertEquals(1, lists[0].size());
        CameraFileModel photo = lists[1].get(0);
        assertEquals(0, lists[2].size());
        assertTrue(photo.getUrl().startsWith("http://" + camera.host() + "/CARDV/PHOTO/"));
        // The served photo starts with byte 0xFF, as a JPEG does.
        try (InputStream in = new URL(photo.getPhotoUrl()).openStream()) {
            assertEquals(0xFF, in.read());
        }

        final AtomicReference<CommandModel> deleted = new AtomicReference<>();
        CommandUtil.deleteOneFile(activity, photo.getFpath(), deleted::set);
        // Status 0 from the delete call; after it, the empty card makes the file list fail, so
        // files() returns the empty array.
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

        // After the camera stops, the heartbeat shows its failure toast and calls neither
        // callback, so alive stays null.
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
        // true starts recording and false stops it; the listener reports the recording state, and
        // a record time exists while recording.
        CommandUtil.recordVideo(activity, null, true, handler, null, null, started::set);
        assertTrue(await(started));
        assertNotNull(CommandUtil.getRecTime());
        final AtomicReference<Boolean> stopped = new AtomicReference<>();
        CommandUtil.recordVideo(activity, null, false, handler, null, null, stopped::set);
        assertEquals(false, await(stopped));

        List<CameraFileModel>[] lists = files();
        // The stopped recording appears as one video, marked as a movie, with a .MP4 name.
        assertEquals(1, lists[2].size());
        assertTrue(lists[2].get(0).isMov());
        assertTrue(lists[2].get(0).getName().endsWith(".MP4"));
    }

    @Test
    public void aFactoryResetOrFormatTheCameraDoesNotAnswerClosesTheWaitDialog() throws Exception {
        // With the camera stopped, both the factory reset and the format show the failure toast.
        // The shared static WzhWaitDialog.sDialog must be null afterwards, and success must never
        // fire.
        camera.stop();
        AtomicReference<Boolean> done = new AtomicReference<>();
        CommandUtil.sendSysDev(activity, success(done));
        assertEquals(activity.getString(com.evratix.thinksnsplus.R.string.set_fail), awaitToast());
        assertNull(WzhWaitDialog.sDialog);
        CommandUtil.sendMemoryFormat(activity, success(done));
        assertEquals(activity.getString(com.evratix.thinksnsplus.R.string.set_fail), awaitToast());
        assertNull(WzhWaitDialog.sDialog);
        assertNull(done.get());
    }

    /**
     * onResponse stores false and onError stores true, so a null result means neither callback
     * ran.
     */
    static WzhRequestCallback<List<String>> errorTo(final AtomicReference<Boolean> failed) {
        return new WzhRequestCallback<List<String>>() {
            @Override
            public void onResponse(List<String> response) {
                failed.set(false);
            }

            @Override
            public void onError() {
                failed.set(true);
            }
        };
    }

    @Test
    public void requestsAnsweredWithAnErrorStatusOrAnUnexpectedShapeEndInAFailure() throws Exception {
        String missing = "http://" + camera.host() + "/CARDV/NONE.JSON";
        AtomicReference<Boolean> failed = new AtomicReference<>();
        // A path missing from the card must reach onError for both the plain GET and the
        // image-size GET.
        WzhOkHttpManager.getInstance().wzhGet(missing, errorTo(failed));
        assertTrue(await(failed));
        failed.set(null);
        WzhOkHttpManager.getInstance().wzhGetImgSize(missing, errorTo(failed));
        assertTrue(await(failed));

        // resultData is an object where the callback reads a list.
        File answer = new File(camera.card, "CARDV/ANSWER.JSON");
        answer.getParentFile().mkdirs();
        // resultCode 0 with an object where the callback reads a list. The test expects the
        // network toast and neither callback.
        Files.write(answer.toPath(), "{\"resultCode\":0,\"resultData\":{\"id\":1}}".getBytes());
        failed.set(null);
        WzhOkHttpManager.getInstance().wzhGet("http://" + camera.host() + "/CARDV/ANSWER.JSON", errorTo(failed));
        assertEquals("请检查网络", awaitToast());
        assertNull(failed.get());
    }

    @Test
    public void aLocalVideoGoesToThePlayerAsAContentLink() {
        File clip = new File(Environment.getExternalStorageDirectory(), "Wzh/clip.mp4");
        WzhAppUtil.goToVideo(activity, clip.getPath());
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals("content", play.getData().getScheme());
        assertEquals("video/*", play.getType());
    }

    @Test
    public void aCountdownOfMoreThanADayShowsItsDays() {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // (48 + 1) × 3,600,000 ms + 30,000 ms = 176,430,000 ms, which is 2 days, 1 hour and 30
        // seconds; the expected prefix stops at the minutes.
        long twoDaysAndAnHour = (48 + 1) * 3600_000L + 30_000L;
        assertTrue(WzhTimeUtil.getCountDownTime(now, twoDaysAndAnHour).startsWith("2天01时00分"));
    }

    @Test
    public void imagesWithoutAnErrorPictureStillLoad() throws Exception {
        // Takes a photo so the card holds one real image to load.
        try (InputStream in = new URL("http://" + camera.host() + "/?custom=1&cmd=1001").openStream()) {
            in.readAllBytes();
        }
        File shot = new File(camera.card, "CARDV/PHOTO").listFiles()[0];
        final ImageView byPath = new ImageView(activity);
        final ImageView byFile = new ImageView(activity);
        byPath.setLayoutParams(new ViewGroup.LayoutParams(80, 60));
        byFile.setLayoutParams(new ViewGroup.LayoutParams(80, 60));
        // 0 means no error picture; the path and the File overloads must both still set a
        // drawable.
        WzhUiUtil.loadImage(activity, shot.getAbsolutePath(), byPath, 0);
        WzhUiUtil.loadImage(activity, shot, byFile, 0);
        final AtomicReference<Boolean> shown = new AtomicReference<>();
        for (int i = 0; i < 400 && shown.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (byPath.getDrawable() != null && byFile.getDrawable() != null) {
                shown.set(true);
            }
            Thread.sleep(25);
        }
        assertNotNull(shown.get());
    }

    /** Whether this process still has the file open. */
    static boolean isOpen(File file) throws Exception {
        // The real path resolves links, so it compares equal to the targets of the /proc/self/fd
        // links; this check works only where /proc exists.
        Path target = file.toPath().toRealPath();
        try (java.util.stream.Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            for (Path fd : (Iterable<Path>) fds::iterator) {
                try {
                    if (Files.readSymbolicLink(fd).equals(target)) {
                        return true;
                    }
                } catch (Exception closedMeanwhile) {
                    // The descriptor closed while the folder was read.
                }
            }
        }
        return false;
    }

    @Test
    public void aCopiedFileIsClosedAfterwards() throws Exception {
        // A 3000-byte temporary file is copied beside itself; both files are deleted when the JVM
        // exits.
        File from = File.createTempFile("copy-from", ".bin");
        File to = new File(from.getParentFile(), from.getName() + ".copy");
        from.deleteOnExit();
        to.deleteOnExit();
        Files.write(from.toPath(), new byte[3000]);
        WzhFileUtil.copyFile(from.getPath(), to.getPath());
        assertEquals(3000, to.length());
        // Neither file may still be held open by this process after copyFile returns.
        assertTrue(!isOpen(from) && !isOpen(to));
    }
}
