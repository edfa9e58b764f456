/*
 * Shows the connected camera's setting items in a list and turns taps on them into camera
 * commands. onCreate takes the camera from SJCamManager, hands its setting items to
 * CamSettingsAdapter and registers for disconnect and config-refresh callbacks, closing at once
 * when no camera is present. The adapter reports taps by position through onCamSettingsClick,
 * which picks a choice list, a switch, a confirmation action or the Wi-Fi dialog from the item's
 * type. Replies to setting commands arrive in onResponseSuccess, which redraws the list, and
 * onDestroy removes the camera listeners again.
 */
package com.evratix.thinksnsplus.motioncamera.lycamera;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvitia.camera.core.SJCamManager;
import com.selvitia.camera.core.SJCamResponse;
import com.selvitia.camera.core.SJCamera;
import com.selvitia.camera.core.SJCameraSettingItem;
import com.selvitia.camera.core.callback.OnCamSettingsClickListener;
import com.selvitia.camera.core.callback.OnCameraDisconnectListener;
import com.selvitia.camera.core.callback.OnRefreshCameraConfigListener;
import com.selvitia.camera.core.callback.SJCamResponseListener;
import com.selvitia.camera.widget.CamWifiSettingDialog;
import com.evratix.common.utils.StatusBarUtils;
import com.evratix.thinksnsplus.R;

import java.util.List;

public class CamSettingsActivity extends AppCompatActivity implements
        OnCamSettingsClickListener, OnCameraDisconnectListener,
        SJCamResponseListener<SJCamResponse>, OnRefreshCameraConfigListener {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.rlv_list)
    public RecyclerView mRlvList;

    /**
     * The same list object is given to the adapter, so a position reported by the adapter picks
     * the same item here.
     */
    public List<SJCameraSettingItem> mDatas;
    public CamSettingsAdapter mAdapter;
    /**
     * Stays null when onCreate finds no camera, which is why onDestroy checks it.
     */
    public SJCamera mCamera;
    public Unbinder mUnbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, R.color.color_333333);
        setContentView(R.layout.activity_settings);
        // Binding has to follow setContentView, because it looks up the toolbar and list in the
        // inflated layout.
        mUnbinder = ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow simply closes this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Offsets are only asked for once an adapter is set, which happens below after mDatas is
        // filled, so the lookup by position always has data.
        mRlvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
                super.getItemOffsets(outRect, position, parent);
                SJCameraSettingItem item = mDatas.get(position);
                // type -1 marks a section header; every header but the first gets a top gap
                if (position > 0 && item.type == -1) {
                    outRect.top = parent.getContext().getResources().getDimensionPixelSize(R.dimen.cam_settings_item_top);
                }
            }
        });

        // With no connected camera there is nothing to show, so the screen closes without setting
        // an adapter and mCamera stays null.
        if (SJCamManager.hasCamera()) {
            mCamera = SJCamManager.getCamera();
            mCamera.addCameraDisconnectListener(this);
            mDatas = mCamera.getCameraParams();
            mAdapter = new CamSettingsAdapter(mDatas, this);
            mRlvList.setAdapter(mAdapter);
            mRlvList.setLayoutManager(new LinearLayoutManager(this));
            // Config changes pushed by the camera arrive in onRefreshCameraConfig.
            mCamera.setRefreshConfigListener(this);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing both listeners stops the camera from calling back into this finished activity.
        if (mCamera != null) {
            mCamera.removeCameraDisconnectListener(this);
            mCamera.setRefreshConfigListener(null);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * The index is the adapter's layout position at tap time and indexes mDatas directly. Type 0
     * opens a choice list, 1 flips a switch, 5 and 6 ask for confirmation before formatting the
     * card or resetting the camera, and 4 opens the Wi-Fi dialog; any other type, such as 3 or 7,
     * does nothing.
     */
    @Override
    public void onCamSettingsClick(int index) {
        SJCameraSettingItem item = mDatas.get(index);
        switch (item.type) {
            case 0:
                showListMenuDialog(item);
                break;
            case 1:
            case 5:
            case 6:
                showActionDialog(item, item.type);
                break;
            case 4:
                showWifiSettingDialog(item);
                break;
            default:
                break;
        }
    }

    /**
     * Leaves the screen when the camera drops; onDestroy then removes the listeners.
     */
    @Override
    public void onCameraDisconnectListener() {
        finish();
    }

    private void showListMenuDialog(final SJCameraSettingItem item) {
        // An item with no sub-entries is ignored, so an empty dialog never opens.
        if (item == null || item.list == null || item.list.size() == 0) {
            return;
        }
        // Labels keep list order and a null entry becomes an empty row, so dialog positions still
        // match item.list: entries A, null, C give labels "A", "", "C", and choosing position 2
        // sends C's command.
        String[] items = new String[item.list.size()];
        for (int i = 0; i < item.list.size(); i++) {
            SJCameraSettingItem.Items subItem = item.list.get(i);
            items[i] = subItem == null ? "" : subItem.value;
        }
        // getDefaultId() marks the current choice as checked.
        new AlertDialog.Builder(this)
                .setTitle(item.title)
                .setSingleChoiceItems(items, item.getDefaultId(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen entry's command is sent; an empty row (null entry) sends
                        // nothing. The list is redrawn only when the camera reports success, in
                        // onResponseSuccess.
                        if (item.list.get(which) != null) {
                            mCamera.setting(item.cmd, item.list.get(which).command, CamSettingsActivity.this);
                        }
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * action is the item's type as passed by onCamSettingsClick, so only 1, 5 or 6 arrive here.
     */
    private void showActionDialog(final SJCameraSettingItem item, final int action) {
        if (item == null || item.list == null || item.list.size() == 0) {
            return;
        }
        // For the confirmation types the first sub-entry's value is the message text.
        String title = item.list.get(0).value;
        final String cmd = item.cmd;
        // action 1 is a switch: toggle directly without confirmation
        if (action == 1) {
            // The flag is flipped before sending, so the value sent is the new state: a false
            // toggle becomes true and "1" goes out. The reply reaches onResponseSuccess, as for
            // the choice list.
            item.toggle = !item.toggle;
            mCamera.setting(cmd, item.toggle ? "1" : "0", this);
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(title)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A successful format only shows a toast; the list is not redrawn.
                        if (action == 5) {
                            mCamera.formatCameraSDCard(new SJCamResponseListener<SJCamResponse>() {
                                @Override
                                public void onResponseSuccess(SJCamResponse response) {
                                    if (response.isSuccess()) {
                                        Toast.makeText(CamSettingsActivity.this, R.string.format_sdc_success_tip, Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onResponseError() {

                                }
                            });
                        } else if (action == 6) {
                            // After a successful reset the screen shows a toast and closes.
                            mCamera.reSetCamera(new SJCamResponseListener<SJCamResponse>() {
                                @Override
                                public void onResponseSuccess(SJCamResponse response) {
                                    if (response.isSuccess()) {
                                        Toast.makeText(CamSettingsActivity.this, R.string.reset_camera_success_tip, Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                }

                                @Override
                                public void onResponseError() {

                                }
                            });
                        }
                        // The dialog closes as soon as the request is sent; the result comes later
                        // through the listeners above, and an error reply shows nothing.
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The sub-entries are not read here, but an item without any still opens no dialog.
     */
    private void showWifiSettingDialog(SJCameraSettingItem item) {
        if (item == null || item.list == null || item.list.size() == 0) {
            return;
        }
        CamWifiSettingDialog wifiSettingDialog = new CamWifiSettingDialog(this);
        wifiSettingDialog.setOnInputValueListener(new CamWifiSettingDialog.OnInputValueListener() {
            @Override
            public void onInputValue(String ssid, String pwd) {
                // The success toast goes through runOnUiThread, so it is shown on the main thread
                // whichever thread delivers the reply.
                mCamera.setCameraWifi(ssid, pwd, new SJCamResponseListener<SJCamResponse>() {
                    @Override
                    public void onResponseSuccess(SJCamResponse response) {
                        if (response.isSuccess()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(CamSettingsActivity.this, R.string.camcore_wifi_modify_success, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onResponseError() {

                    }
                });
            }
        });
        wifiSettingDialog.setTitle(item.title).show();
    }

    /**
     * Reply to setting() calls from the choice list and the switch; only a reply marked successful
     * redraws every row from mDatas.
     */
    @Override
    public void onResponseSuccess(SJCamResponse response) {
        if (response.isSuccess()) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponseError() {

    }

    /**
     * Config changes pushed by the camera redraw every row without any check.
     */
    @Override
    public void onRefreshCameraConfig() {
        mAdapter.notifyDataSetChanged();
    }
}
