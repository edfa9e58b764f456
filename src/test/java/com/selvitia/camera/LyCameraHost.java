package com.selvitia.camera;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.HomeEntries;
import com.selvitia.camera.core.SJCamManager;
import com.tortetec.util.Util;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.Random;
import java.util.function.BooleanSupplier;

import camera.LyCamera;

/**
 * Test host for the LY camera: the camera stand-in on 127.0.0.1, the camera address setting and
 * the Wi-Fi network whose DHCP server is the camera.
 */
public final class LyCameraHost {
    /**
     * Shared by every caller in the JVM: it is built once, and later calls only reset it.
     */
    private static LyCamera sCamera;

    public static LyCamera camera() throws Exception {
        if (sCamera == null) {
            // An address of its own in 127/8, so that its fixed event port is free.
            Random random = new Random();
            String ip = "127.0." + (1 + random.nextInt(254)) + "." + (1 + random.nextInt(254));
            sCamera = new LyCamera(InetAddress.getByName(ip), 0);
            // Written only when the camera is created, as "ip:port", so it stays valid for all
            // later calls.
            System.setProperty(Util.CAMERA_HOST_SETTING, ip + ":" + sCamera.getPort());
        }
        // These steps run on every call, the first one included, so a test never sees state left
        // by the test before it.
        sCamera.reset();
        SJCamManager.release();
        joinCameraWifi();
        return sCamera;
    }

    /** The host as the app sees it on a phone: on the camera's Wi-Fi. */
    public static void joinCameraWifi() throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        DhcpInfo dhcp = new DhcpInfo();
        String[] ip = Util.getDeviceIp().split("\\.");
        for (int i = 3; i >= 0; i--) dhcp.serverAddress = (dhcp.serverAddress << 8) | Integer.parseInt(ip[i]);
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    /** Taps the start screen's LY camera entry and returns the screen it opens once connected. */
    public static Intent connectFromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeEntries.click(home, R.string.camcore_entry);
        // peek does not take the intent off the queue, so getNextStartedActivity below can still
        // return it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    public static void waitFor(BooleanSupplier condition) {
        // Ten-second deadline: the loop throws an AssertionError instead of hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Runs the tasks queued on the main looper, so callbacks posted by background threads
            // can change the condition. The sleep gives those threads time to work.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
