/*
 * Drives CamControlActivity against the LyCamera that LyCameraHost provides, reaching the screen
 * through LyCameraHost.connectFromHome. Each test sets the camera's mode to 0 before opening.
 * open() waits until SJCamManager's LYCamera has a connected event socket and the battery view has
 * taken a level. Shutter, mode, menu and power clicks are then checked against the LyCamera's
 * fields: mode, recording, photo and video counts, settings and power state. One test skips the
 * activity and connects SJCamManager's camera directly, to see which thread reports an unsupported
 * model.
 */
package com.evratix.thinksnsplus.motioncamera.lycamera;

import static com.selvitia.camera.LyCameraHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.motioncamera.model.CameraFileModel;
import com.selvitia.camera.LyCameraHost;
import com.selvitia.camera.core.CameraInfoModel;
import com.selvitia.camera.core.SJCamManager;
import com.selvitia.camera.core.SocketHelper;
import com.selvitia.camera.core.callback.OnConnectionCameraListener;
import com.selvitia.camera.ly.LYCamera;

import org.junit.After;
import org.junit.Before;
import com.tortetec.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.videolan.libvlc.VlcEngine;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import camera.LyCamera;

@RunWith(RobolectricTestRunner.class)
public class CamControlActivityTest {
    private LyCamera camera;
    private CamControlActivity activity;

    @Before
    public void setUp() throws Exception {
        camera = LyCameraHost.camera();
        // Mode 0 is the capture mode the tests expect when the screen opens, whatever an earlier
        // test set.
        camera.mode = 0;
    }

    /** Lets the views' click debouncing re-arm before the next test. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open() {
        Intent control = LyCameraHost.connectFromHome();
        // connectFromHome returns the intent the home screen started, and the screen is built from
        // it.
        assertEquals(CamControlActivity.class.getName(), control.getComponent().getClassName());
        activity = Robolectric.buildActivity(CamControlActivity.class, control).setup().get();
        LYCamera ly = SJCamManager.getCamera();
        // Both the connection state and a battery level of 3 must arrive before a test clicks
        // anything.
        waitFor(() -> ly.mSocketHelper.mConnState == SocketHelper.STATE_SUCC && activity.mIvBattery.mLastLevel == 3);
    }

    @Test
    public void recordsInRecordModeWithRunningTime() {
        open();
        assertTrue(VlcEngine.isPlay);
        // The live view plays from the device's IP on port 8192.
        assertEquals("http://" + Util.getDeviceIp() + ":8192", new VlcEngine(activity).getMediaPlayer().url);
        assertTrue(activity.findViewById(R.id.iv_cam_mode_capture).isSelected());
        assertEquals("16M", activity.mTvResulotion.getText().toString());

        ((View) activity.findViewById(R.id.iv_cam_mode_record).getParent()).performClick();
        waitFor(() -> camera.mode == 1 && "1080P 30fps".contentEquals(activity.mTvResulotion.getText()));

        activity.mShutter.performClick();
        // Recording has begun once the camera records and the shutter shows its started state and
        // is enabled again.
        waitFor(() -> camera.recording && activity.mShutter.isStart() && activity.mShutter.isEnabled());
        assertEquals(View.VISIBLE, activity.mTvRecordtime.getVisibility());
        waitFor(() -> "00:00:01".contentEquals(activity.mTvRecordtime.getText()));

        activity.mShutter.performClick();
        // A second click stops recording: the camera keeps one video and the time view is hidden.
        waitFor(() -> !activity.mShutter.isStart());
        assertFalse(camera.recording);
        assertEquals(1, camera.videos);
        assertEquals(View.GONE, activity.mTvRecordtime.getVisibility());
    }

    @Test
    public void reconnectingOpensANewEventSocket() {
        open();
        LYCamera ly = SJCamManager.getCamera();
        // The first SocketHelper is kept to show that the second screen replaces it with a new
        // connected one.
        SocketHelper first = ly.mSocketHelper;
        // In mode 1 the new screen's shutter records, and a running time appears only if events
        // arrive on the new socket.
        camera.mode = 1;
        CamControlActivity again = Robolectric.buildActivity(CamControlActivity.class, LyCameraHost.connectFromHome()).setup().get();
        waitFor(() -> ly.mSocketHelper != first && ly.mSocketHelper.mConnState == SocketHelper.STATE_SUCC);
        again.mShutter.performClick();
        waitFor(() -> "00:00:01".contentEquals(again.mTvRecordtime.getText()));
    }

    @Test
    public void anUnsupportedModelIsReportedOnTheMainThread() {
        // A model of SJ4000 makes the connection report onConnectionToCameraSuccessButNotSJCAM
        // instead of success.
        camera.model = "SJ4000";
        SJCamManager.initCamera(RuntimeEnvironment.getApplication());
        // The callback may run on another thread, so the reporting thread is held in an
        // AtomicReference; only the not-SJCAM callback sets it.
        AtomicReference<Thread> reported = new AtomicReference<>();
        SJCamManager.getCamera().connection(RuntimeEnvironment.getApplication(), new OnConnectionCameraListener() {
            @Override
            public void onConnectionToCameraSuccess(CameraInfoModel cameraInfo) {
            }

            @Override
            public void onCannectionToCameraError() {
            }

            @Override
            public void onConnectionToCameraSuccessButNotSJCAM() {
                reported.set(Thread.currentThread());
            }
        });
        waitFor(() -> reported.get() != null);
        // The report must come on the main looper's thread.
        assertEquals(Looper.getMainLooper().getThread(), reported.get());
    }

    @Test
    public void theAlbumListsThePhotoAndTheVideoShot() {
        open();
        activity.mShutter.performClick();
        // A photo is shot in capture mode, and then the record icon's parent switches the camera
        // to mode 1 for one recording.
        waitFor(() -> camera.photos == 1 && activity.mShutter.isEnabled());
        ((View) activity.findViewById(R.id.iv_cam_mode_record).getParent()).performClick();
        waitFor(() -> camera.mode == 1 && activity.mShutter.isEnabled());
        activity.mShutter.performClick();
        waitFor(() -> camera.recording && activity.mShutter.isStart() && activity.mShutter.isEnabled());
        activity.mShutter.performClick();
        waitFor(() -> camera.videos == 1 && !activity.mShutter.isStart());

        activity.mIvMedialib.performClick();
        Intent albumIntent = shadowOf(activity).getNextStartedActivity();
        CameraPhotoVideoActivity album = Robolectric.buildActivity(CameraPhotoVideoActivity.class, albumIntent).setup().get();
        // Both files fall under one date group.
        waitFor(() -> album.mFileDateModels.size() == 1);
        List<CameraFileModel> files = album.mFileDateModels.get(0).getCameraFileModels();
        assertEquals(2, files.size());
        // Exactly one of the two names ends in .MP4, so one file is the video and the other is the
        // photo.
        assertTrue(files.get(0).getName().endsWith(".MP4") != files.get(1).getName().endsWith(".MP4"));
    }

    @Test
    public void resolutionMenuSetsTheCameraResolution() {
        open();
        activity.mIvResulotionMenu.performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Four resolutions are offered; clicking position 2 stores 2 under setting 1002 and shows
        // 8M.
        assertEquals(4, menu.getListView().getAdapter().getCount());
        menu.getListView().performItemClick(null, 2, 2);
        waitFor(() -> camera.settings.get(1002) == 2 && "8M".contentEquals(activity.mTvResulotion.getText()));
    }

    @Test
    public void powerOffTurnsTheCameraOffAndCloses() {
        open();
        activity.mIvShutdown.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.isFinishing() && !camera.poweredOn);
    }

    @Test
    public void lostConnectionIsReportedAndCloses() {
        open();
        // Powering the camera off from its side makes the screen show check_wifi and finish.
        camera.powerOff();
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.check_wifi), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shutterErrorReportsAndReenablesControls() {
        open();
        // With the camera's photo count reset and its mode set to 1 while the screen still shows
        // capture, the shutter click ends in the sd-card toast; the shutter is enabled again and
        // no photo is counted.
        camera.photos = 0;
        camera.mode = 1;
        activity.mShutter.performClick();
        waitFor(() -> activity.getString(R.string.camcore_tip_check_sdcard).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.mShutter.isEnabled());
        assertEquals(0, camera.photos);
    }
}
