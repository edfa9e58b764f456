/*
 * Runs Robolectric tests that open the camera settings screen through the control screen's menu
 * and then drive its rows and dialogs. Each test checks both the text the screen shows and the
 * values stored on the LyCamera. setUp seeds the camera, connects, taps the settings menu item and
 * builds CamSettingsActivity from the intent the control screen recorded, so every test starts on
 * a bound list. The helpers row and chooseLoopRecording scroll to an adapter position, tap it,
 * pick a dialog item and wait until the LYCamera protocol has no pending calls. That wait lets the
 * assertions see the camera's final answer.
 */
package com.evratix.thinksnsplus.motioncamera.lycamera;

import static com.selvitia.camera.LyCameraHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.evratix.thinksnsplus.R;
import com.google.android.material.textfield.TextInputLayout;
import com.selvitia.camera.LyCameraHost;
import com.selvitia.camera.core.SJCamManager;
import com.selvitia.camera.core.SJCameraSettingItem;
import com.selvitia.camera.ly.LYCamera;
import com.selvitia.camera.widget.CamSettingItemWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import camera.LyCamera;

@RunWith(RobolectricTestRunner.class)
public class CamSettingsActivityTest {
    /** Adapter positions: the loop recording row and the Wi-Fi row. */
    private static final int LOOP = 2, WIFI = 9;
    /**
     * Tests write this camera's settings, recording flag and Wi-Fi fields directly, then read them
     * back to see what the screen sent.
     */
    private LyCamera camera;
    private CamControlActivity control;
    private CamSettingsActivity settings;

    @Before
    public void setUp() throws Exception {
        camera = LyCameraHost.camera();
        // Key 2003 starts at 2, which the loop row shows as "5 min"; the refused and empty-choice
        // tests assert it is still 2 afterwards.
        camera.settings.put(2003, 2);
        Intent intent = LyCameraHost.connectFromHome();
        control = Robolectric.buildActivity(CamControlActivity.class, intent).setup().get();
        control.onMenuItemClick(control.mToolbar.getMenu().findItem(R.id.menu_cam_settings));
        // Robolectric only records started activities, so the settings screen is built by hand
        // from the recorded intent, keeping its extras.
        Intent next = shadowOf(control).getNextStartedActivity();
        assertEquals(CamSettingsActivity.class.getName(), next.getComponent().getClassName());
        settings = Robolectric.buildActivity(CamSettingsActivity.class, next).setup().get();
    }

    @After
    public void tearDown() {
        // Runs any work still queued on the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CamSettingItemWidget row(int position) {
        // Scrolling and then idling lets the RecyclerView lay out and bind the row; without the
        // idle a far position such as WIFI = 9 has no view holder and the cast below fails.
        settings.mRlvList.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (CamSettingItemWidget) settings.mRlvList.findViewHolderForAdapterPosition(position).itemView;
    }

    private void chooseLoopRecording(int option) {
        row(LOOP).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, option, option);
        // This is the LYCamera whose protocol keeps the pending command list; the wait ends only
        // when that list drains.
        LYCamera ly = SJCamManager.getCamera();
        waitFor(() -> ly.mProtocol.mCalls.isEmpty());
    }

    @Test
    public void listsTheCameraSettingsAndChangesOne() {
        assertEquals("1080P 30fps", row(1).mTvDesc.getText().toString());
        assertEquals("5 min", row(LOOP).mTvDesc.getText().toString());
        // Picking dialog option 3 stores 3 and the row then reads "10 min", so here the dialog
        // index and the stored value coincide.
        chooseLoopRecording(3);
        assertEquals(3, (int) camera.settings.get(2003));
        assertEquals("10 min", row(LOOP).mTvDesc.getText().toString());
    }

    @Test
    public void aSettingWithItsOptionsGoesIntoAnIntent() {
        // Round-trips the row's item through a whole Intent parcel as a Serializable extra, the
        // way it would travel between screens.
        SJCameraSettingItem item = settings.mDatas.get(LOOP);
        Parcel parcel = Parcel.obtain();
        new Intent().putExtra("item", item).writeToParcel(parcel, 0);
        // The read must start from position 0; after writing, the parcel sits at its end.
        parcel.setDataPosition(0);
        SJCameraSettingItem read = (SJCameraSettingItem) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("item");
        parcel.recycle();
        // The option list keeps its size and entries after the trip; entry 3 is the "10 min"
        // choice used in the first test.
        assertEquals(item.list.size(), read.list.size());
        assertEquals("10 min", read.list.get(3).value);
    }

    @Test
    public void refusedChangeKeepsTheOldValue() {
        // While recording, the camera refuses the change, so the stored value and the row text
        // must stay at 2 and "5 min".
        camera.recording = true;
        chooseLoopRecording(1);
        assertEquals(2, (int) camera.settings.get(2003));
        assertEquals("5 min", row(LOOP).mTvDesc.getText().toString());
    }

    @Test
    public void anEmptyOptionRowSendsNothing() {
        // An option list with a null entry after the chosen one: the dialog shows it as an empty row.
        settings.mDatas.get(LOOP).list.add(null);
        // The appended null is the last index, so choosing it picks the empty row.
        int empty = settings.mDatas.get(LOOP).list.size() - 1;
        chooseLoopRecording(empty);
        assertEquals(2, (int) camera.settings.get(2003));
        assertEquals("5 min", row(LOOP).mTvDesc.getText().toString());
    }

    @Test
    public void wifiDialogChecksItsInputThenChangesTheWifi() {
        row(WIFI).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextInputLayout name = dialog.findViewById(R.id.til_name);
        TextInputLayout password = dialog.findViewById(R.id.til_password);
        // Each case gives a name, a password, the field that must show the error and the expected
        // error text. The 33-character name and the 27-character password hit the format error,
        // and the 7-character password hits the length error.
        String[][] cases = {
                {"", "12345678", "name", settings.getString(R.string.camcore_wifi_tip_name_is_required)},
                {"123456789012345678901234567890123", "12345678", "name", settings.getString(R.string.camcore_wifi_tip_wrong_format)},
                {"MyCam", "", "password", settings.getString(R.string.camcore_wifi_tip_password_is_required)},
                {"MyCam", "1234567", "password", settings.getString(R.string.camcore_wifi_password_length_wrong)},
                {"MyCam", "123456789012345678901234567", "password", settings.getString(R.string.camcore_wifi_tip_wrong_format)}};
        for (String[] c : cases) {
            enter(name, password, c[0], c[1]);
            // String.valueOf turns a missing error into "null", so a field left without an error
            // fails the comparison.
            assertEquals(c[3], String.valueOf((c[2].equals("name") ? name : password).getError()));
            // A refused input must leave the dialog open for another try.
            assertTrue(dialog.isShowing());
        }
        // No refused case may have reached the camera.
        assertEquals("LY-CAMERA", camera.ssid);
        enter(name, password, "MyCam", "abcdefgh");
        String done = settings.getString(R.string.camcore_wifi_modify_success);
        // Success means the dialog has closed and the success toast is the latest one.
        waitFor(() -> !dialog.isShowing() && done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("MyCam", camera.ssid);
        assertEquals("abcdefgh", camera.password);
        // Valid input clears the name field's earlier error.
        assertNull(name.getError());
    }

    private void enter(TextInputLayout name, TextInputLayout password, String n, String p) {
        EditText nameText = name.getEditText(), passwordText = password.getEditText();
        nameText.setText(n);
        passwordText.setText(p);
        // Idling lets the text watchers run before the positive button reads the fields.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void disconnectClosesBothScreens() {
        // Powering off the camera must make both the settings and the control screens finish.
        camera.powerOff();
        waitFor(() -> settings.isFinishing() && control.isFinishing());
    }
}
