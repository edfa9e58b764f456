/*
 * Tests SettingDeviceActivity against the NvtCamera that CameraStandIn starts for each test.
 * openLoaded builds the screen and waits until nvSdContent is shown, which the tests treat as the
 * camera's settings having been read. Tests then tap rows, answer the dialogs those rows open, and
 * check both the row texts and the camera's own state: its settings map, its ssid and the files on
 * its card. One test stops the camera before opening to reach the failure path.
 */
package com.evratix.thinksnsplus.motioncamera;

import static com.selvitia.camera.LyCameraHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.motioncamera.view.WzhItemEnterView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The camera settings screen against the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingDeviceActivityTest {
    @Rule
    public final CameraStandIn standIn = new CameraStandIn();

    SettingDeviceActivity openLoaded() {
        SettingDeviceActivity screen = Robolectric.buildActivity(SettingDeviceActivity.class).setup().get();
        waitFor(() -> screen.nvSdContent.getVisibility() == View.VISIBLE);
        return screen;
    }

    static String content(WzhItemEnterView row) {
        return row.mTv_item_enter_content.getText().toString();
    }

    @Test
    public void settingsLoadIntoTheRowsAndAPickerSetsTheCamera() {
        SettingDeviceActivity screen = openLoaded();
        assertEquals("12M", content(screen.wieCameraResolution));
        assertEquals("1920x1080 P30", content(screen.wieResolution));
        assertEquals("NVT-STANDIN-1.0", content(screen.wieFwVersion));

        screen.wieCameraResolution.performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_type);
        // The picker dialog's list is laid out only after the main looper runs, so this idle is
        // needed before a row holder can be looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 2 is stored by the camera as 2 under key "1002" and shown on the row as 8M.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> "8M".equals(content(screen.wieCameraResolution)));
        assertEquals(2, (int) standIn.camera.settings.get("1002"));
    }

    @Test
    public void anEmptyWifiNameIsRefused() {
        SettingDeviceActivity screen = openLoaded();
        String ssid = standIn.camera.ssid;
        screen.wieCameraName.performClick();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog)).setText("   ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入wifi名称", ShadowToast.getTextOfLatestToast());
        assertEquals(ssid, standIn.camera.ssid);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void sdFormatRunsOnlyAfterTheConfirmationThenReturnsToTheStart() throws Exception {
        File photo = new File(standIn.camera.card, "CARDV/PHOTO/2024_0101_000000_001.JPG");
        // A file in the card's photo folder shows whether a format ran.
        assertTrue(photo.getParentFile().mkdirs() && photo.createNewFile());
        SettingDeviceActivity screen = openLoaded();

        screen.wieMemoryFormat.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The cancel path gets 1.5 seconds of real time and a looper run, so a format request, had
        // one been sent, would have reached the camera before the checks.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(photo.exists());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.wieMemoryFormat.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming formats the card, which deletes the photo, finishes this screen and starts
        // HomeActivity.
        waitFor(screen::isFinishing);
        assertFalse(photo.exists());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSettingsReadThatFailsClosesTheScreen() {
        // The camera stops before the screen is built, so the first settings read fails; the
        // screen then finishes and its content stays GONE.
        standIn.camera.stop();
        SettingDeviceActivity screen = Robolectric.buildActivity(SettingDeviceActivity.class).setup().get();
        waitFor(screen::isFinishing);
        assertEquals(View.GONE, screen.nvSdContent.getVisibility());
    }
}
