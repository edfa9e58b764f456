/*
 * Fills a linear layout with one button per destination screen, and each button starts its
 * activity when tapped. The camera entry is the exception: its click listener is replaced so the
 * camera is found and connected first, and the control screen opens only after a successful
 * connection. Only the post list entry carries an extra; the others start with a bare intent.
 */
package com.evratix.thinksnsplus.modules.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.circle.select.CircleSelectActivity;
import com.evratix.thinksnsplus.modules.circle.select.topic.TopicSelectActivity;
import com.evratix.thinksnsplus.modules.dynamic.list.list.DynamicListActivity;
import com.evratix.thinksnsplus.modules.dynamic.list.video.DynamicVideoListActivity;
import com.evratix.thinksnsplus.modules.dynamic.send.SendDynamicActivity;
import com.evratix.thinksnsplus.modules.wallet.withdrawals.WithdrawalsActivity;
import com.evratix.thinksnsplus.motioncamera.VideoPhotoActivity;
import com.evratix.thinksnsplus.modules.shop.shopping_cart.ShoppingCartActivity;
import com.evratix.thinksnsplus.motioncamera.lycamera.CamControlActivity;
import com.selvitia.camera.core.CameraInfoModel;
import com.selvitia.camera.core.SJCamManager;
import com.selvitia.camera.core.callback.OnConnectionCameraListener;

/**
 * The start screen: one entry for each top-level screen of the app. The camera screens return
 * here.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Buttons are added to it in the order onCreate calls addEntry.
     */
    private LinearLayout mEntries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mEntries = findViewById(R.id.ll_home_entries);
        Intent lyCamera = new Intent(this, CamControlActivity.class);
        // A view keeps one click listener, so this one replaces addEntry's direct start and the
        // tap runs connectLyCamera instead.
        addEntry(R.string.camcore_entry, lyCamera).setOnClickListener(v -> connectLyCamera(lyCamera));
        addEntry(R.string.video_photo_entry, new Intent(this, VideoPhotoActivity.class));
        addEntry(R.string.circle_select, new Intent(this, CircleSelectActivity.class));
        addEntry(R.string.topic_select, new Intent(this, TopicSelectActivity.class));
        // The only entry that carries an extra, with "hot" under the key dynamic_type.
        addEntry(R.string.dynamic_list, new Intent(this, DynamicListActivity.class).putExtra("dynamic_type", "hot"));
        addEntry(R.string.dynamic_video_list, new Intent(this, DynamicVideoListActivity.class));
        addEntry(R.string.send_dynamic, new Intent(this, SendDynamicActivity.class));
        addEntry(R.string.withdrawals, new Intent(this, WithdrawalsActivity.class));
        addEntry(R.string.shopping_cart, new Intent(this, ShoppingCartActivity.class));
    }

    private Button addEntry(int titleRes, Intent intent) {
        Button entry = new Button(this);
        entry.setText(titleRes);
        // Keeps the titles' case as written instead of the button's default all-caps style.
        entry.setAllCaps(false);
        entry.setOnClickListener(v -> startActivity(intent));
        mEntries.addView(entry);
        // Returned so a caller can replace the default click action.
        return entry;
    }

    /** The LY camera's screen needs its camera found on the Wi-Fi network and connected first. */
    private void connectLyCamera(Intent control) {
        // Runs on each tap, before the camera check.
        SJCamManager.initCamera(this);
        // With no camera found, a short toast shows and no connection is tried.
        if (!SJCamManager.hasCamera()) {
            Toast.makeText(this, R.string.check_wifi, Toast.LENGTH_SHORT).show();
            return;
        }
        SJCamManager.getCamera().connection(this, new OnConnectionCameraListener() {
            @Override
            public void onConnectionToCameraSuccess(CameraInfoModel cameraInfo) {
                // The same intent that was given to addEntry for this entry.
                startActivity(control);
            }

            @Override
            public void onCannectionToCameraError() {
                // The manager is released on failure, so the next tap starts again from
                // initCamera.
                SJCamManager.release();
                Toast.makeText(HomeActivity.this, R.string.camcore_connect_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onConnectionToCameraSuccessButNotSJCAM() {
                // This other success callback is handled as a failure, run on the UI thread so the
                // release and the toast happen there.
                runOnUiThread(this::onCannectionToCameraError);
            }
        });
    }
}
