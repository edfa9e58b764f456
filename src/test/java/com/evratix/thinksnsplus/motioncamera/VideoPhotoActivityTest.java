/*
 * Drives VideoPhotoActivity from its home entry against CameraStandIn's NvtCamera. openFromHome
 * taps the entry, builds the screen from the recorded intent under a controller and waits until
 * the device settings have loaded. closeScreen tears the screen down after each test; JUnit runs
 * it before the rule stops the camera. Tests switch between photo and video mode, shoot, record,
 * and open settings and the album. Each checks screen texts against the camera's mode, its
 * recording state and the files on its card.
 */
package com.evratix.thinksnsplus.motioncamera;

import static com.selvitia.camera.LyCameraHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.HomeEntries;
import com.evratix.thinksnsplus.motioncamera.lycamera.CameraPhotoVideoActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.NvtCamera;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

/** The live view screen, opened from the start screen, against the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoPhotoActivityTest {
    @Rule
    public final CameraStandIn standIn = new CameraStandIn();
    ActivityController<VideoPhotoActivity> controller;

    @After
    public void closeScreen() {
        // The controller is null when a test failed before the screen was built.
        if (controller != null) {
            // Pausing, stopping and destroying the screen runs its teardown while the camera is
            // still up.
            controller.pause().stop().destroy();
        }
    }

    VideoPhotoActivity openFromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeEntries.click(home, R.string.video_photo_entry);
        controller = Robolectric.buildActivity(VideoPhotoActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        VideoPhotoActivity screen = controller.get();
        waitFor(() -> screen.mSettingDeviceModel != null);
        return screen;
    }

    int files(String folder) {
        String[] names = new File(standIn.camera.card, "CARDV/" + folder).list();
        // list() gives null when the folder does not exist, which is counted as zero files.
        return names == null ? 0 : names.length;
    }

    static String liveView(VideoPhotoActivity screen) {
        // String.valueOf turns a missing player into the text "null", so the equals checks on the
        // live view link never throw.
        return String.valueOf(screen.mVlcEngine.getMediaPlayer() == null ? null : screen.mVlcEngine.getMediaPlayer().url);
    }

    static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void takesAPhotoThenRecordsWithARunningTime() throws Exception {
        // Fills the card to 100 bytes above room for 16 photos at 12M, so one photo leaves room for 15.
        File filler = new File(standIn.camera.card, "CARDV/MOVIE/2024_0101_000000_000.MP4");
        assertTrue(filler.getParentFile().mkdirs());
        try (RandomAccessFile file = new RandomAccessFile(filler, "rw")) {
            file.setLength(standIn.camera.freeBytes() - 16 * standIn.camera.photoBytes() - 100);
        }
        VideoPhotoActivity screen = openFromHome();
        // In video mode the frame type shows the video resolution.
        assertEquals("1920x1080 P30", text(screen.tvVpFrameType));
        waitFor(() -> liveView(screen).equals(NvtCamera.MOVIE_LINK));
        assertTrue(screen.mVlcEngine.getMediaPlayer().isPlaying());

        screen.tvVpPhoto.performClick();
        // Switching to photo sets camera mode 0; the counter text ending in 16 reflects the room
        // the filler left above.
        waitFor(() -> standIn.camera.mode == 0 && "剩余相片的张数:16".equals(text(screen.tvVpAvailable)));
        waitFor(() -> liveView(screen).equals(NvtCamera.PHOTO_LINK));
        assertEquals("12M", text(screen.tvVpFrameType));
        screen.ivVpTakePhoto.performClick();
        waitFor(() -> "剩余相片的张数:15".equals(text(screen.tvVpAvailable)));
        // One shot lowers the counter to 15 and writes one file in PHOTO.
        assertEquals(1, files("PHOTO"));

        screen.tvVpVideo.performClick();
        // Video mode sets camera mode 1 and shows the recording time.
        waitFor(() -> standIn.camera.mode == 1 && screen.tvVpRecordTime.getVisibility() == View.VISIBLE);
        screen.ivVpTakePhoto.performClick();
        // Recording has started once recordingSince is set; the settings icon stays hidden while
        // recording.
        waitFor(() -> standIn.camera.recordingSince != 0 && "00:00:01".equals(text(screen.tvVpRecordTime)));
        assertEquals(View.GONE, screen.ivVpSetting.getVisibility());
        // Advancing the looper clock by two seconds moves the time from 00:00:01 to 00:00:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:00:03", text(screen.tvVpRecordTime));

        screen.ivVpTakePhoto.performClick();
        waitFor(() -> standIn.camera.recordingSince == 0 && screen.ivVpSetting.getVisibility() == View.VISIBLE);
        assertEquals("00:00:00", text(screen.tvVpRecordTime));
        // Stopping resets the time to 00:00:00; MOVIE then holds the filler and the new recording,
        // so the count is 2.
        assertEquals(2, files("MOVIE"));
    }

    @Test
    public void settingsOpenAndTheAlbumNeedsTheStoragePermission() {
        VideoPhotoActivity screen = openFromHome();
        screen.ivVpSetting.performClick();
        assertEquals(SettingDeviceActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Runs what the settings click left queued, so that the album click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        screen.ivVpPhoto.performClick();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Without the storage permission the click asks for it, which Robolectric records as a
        // started intent; the test then delivers a denial for both permissions itself.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());
        screen.onRequestPermissionsResult(100, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("存储权限已被禁止", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        shadowOf(screen).grantPermissions(storage);
        shadowOf(Looper.getMainLooper()).idle();
        screen.ivVpPhoto.performClick();
        // After the grant the album opens asynchronously, and by then the camera is in mode 2.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent album = shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraPhotoVideoActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(2, standIn.camera.mode);
    }

    @Test
    public void withoutAnSdCardTheStatusIsShownAndNothingIsShot() throws Exception {
        standIn.camera.cardInserted = false;
        VideoPhotoActivity screen = openFromHome();
        // With no card the counter shows the insert-card message from the first status read.
        assertEquals("请插入sd卡", text(screen.tvVpAvailable));
        screen.ivVpTakePhoto.performClick();
        assertEquals("请插入sd卡", ShadowToast.getTextOfLatestToast());
        // 1.5 seconds of real time and a looper run give any recording command time to reach the
        // camera, yet recordingSince stays 0.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, standIn.camera.recordingSince);
    }
}
