/*
 * Wraps Wi-Fi, hotspot and WPS calls on static WifiManager and ConnectivityManager instances, and
 * finds a connected client's address. The constructor must run first, because it stores the
 * context, both managers and the listener in static fields that every other method reads. Hotspot
 * configuration, state and enabling go through reflection on WifiManager, and a failed reflective
 * call returns null, false or the failed state instead of throwing. The WPS callback reports
 * progress through the listener. The two scans run on a new thread and then post their single
 * address result to the main looper of the stored context.
 */
package com.tortetec.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WpsInfo;
import android.os.Handler;
import android.util.Log;

import com.tortetec.nvtkit.NVTKitModel;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

public class WifiAPUtil {
    public static WifiManager wifiManager;
    public static ConnectivityManager connectivityManager;
    public static Context context;
    public static WifiListener listener;

    /**
     * Each new instance replaces the shared static state, so the latest construction applies to
     * all callers.
     */
    public WifiAPUtil(Context context, WifiListener listener) {
        WifiAPUtil.context = context;
        wifiManager = (WifiManager)WifiAPUtil.context.getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager)WifiAPUtil.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiAPUtil.listener = listener;
    }

    public static WifiListener getListener() {
        return listener;
    }

    public static WifiManager getWifiManager() {
        return wifiManager;
    }

    public static Context getContext() {
        return context;
    }

    public static String getBssid() {
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info.isConnected()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String BSSID = wifiInfo.getBSSID();
            Log.e("mac", BSSID);
            return BSSID;
        }
        // Reached when Wi-Fi is not connected.
        return null;
    }

    public static String getWifiApPassword() {
        try {
            // getWifiApConfiguration is looked up by reflection; a missing method, a refused call
            // or a null configuration all end in the catch and return null.
            Method method = wifiManager.getClass().getMethod("getWifiApConfiguration");
            WifiConfiguration config = (WifiConfiguration)method.invoke(wifiManager);
            return config.preSharedKey;
        } catch (Exception ex) {
            Log.e("getWifiApPWD", "", ex);
            return null;
        }
    }

    public static String getWifiApSsid() {
        try {
            // Uses the same reflective lookup as getWifiApPassword but returns the SSID field
            // instead.
            Method method = wifiManager.getClass().getMethod("getWifiApConfiguration");
            WifiConfiguration config = (WifiConfiguration)method.invoke(wifiManager);
            return config.SSID;
        } catch (Exception ex) {
            Log.e("getWifiApSSID", "", ex);
            return null;
        }
    }

    public static Util.WIFI_AP_STATE getWifiApState() {
        try {
            Method method = wifiManager.getClass().getMethod("getWifiApState");
            int tmp = (Integer)method.invoke(wifiManager);
            // Raw states of 10 or more are shifted into the same range as the smaller ones, so 13
            // becomes 3 and selects the fourth constant of Util.WIFI_AP_STATE; an index past the
            // last constant throws and ends in the failed state.
            if (tmp >= 10) {
                tmp = tmp - 10;
            }
            return Util.WIFI_AP_STATE.class.getEnumConstants()[tmp];
        } catch (Exception ex) {
            Log.e("getWifiApState", "", ex);
            return Util.WIFI_AP_STATE.WIFI_AP_STATE_FAILED;
        }
    }

    /**
     * Set by onSucceeded and onFailed of wpsCallback, and cleared by startWps.
     */
    public static boolean wpsDone;
    public static void startWps() {
        wpsDone = false;
        WpsInfo wps = new WpsInfo();
        // Uses push-button setup; progress arrives through wpsCallback.
        wps.setup = WpsInfo.PBC;
        if (!wpsDone) {
            wifiManager.startWps(wps, wpsCallback);
        }
    }

    public static void cancelWps() {
        wifiManager.cancelWps(null);
    }

    public static final WifiManager.WpsCallback wpsCallback = new WifiManager.WpsCallback() {
        @Override
        public void onStarted(String pin) {
            Log.e("wps", "onStarted");
            // These callbacks call the static listener, so a listener must have been supplied
            // through the constructor.
            listener.onMessage("WPS onStarted");
        }

        @Override
        public void onSucceeded() {
            wpsDone = true;
            Log.e("wps", "onSucceeded");
            listener.onMessage("WPS onSucceeded");
        }

        @Override
        public void onFailed(int reason) {
            wpsDone = true;
            String msg = "";
            // Reasons 1 and 7 restart WPS without a message, and reason 1 also cancels the running
            // attempt first. The other listed reasons map to fixed text, and any other reason maps
            // to a generic text that carries the code.
            switch (reason) {
            case 1:
                wifiManager.cancelWps(null);
                startWps();
                break;
            case 2:
                msg = "BUSY? Enable WIFI";
                break;
            case 3:
                msg = "WPS_OVERLAP_ERROR";
                break;
            case 7:
                startWps();
                break;
            case WifiManager.WPS_WEP_PROHIBITED:
                msg = "WPS_WEP_PROHIBITED";
                break;
            case WifiManager.WPS_TKIP_ONLY_PROHIBITED:
                msg = "WPS_TKIP_ONLY_PROHIBITED";
                break;

            default:
                msg = "wifi_wps_failed_generic , reason = " + reason;
                break;
            }

            // An empty msg marks the restart cases, which report nothing to the listener.
            if (!msg.isEmpty()) {
                Log.e("WPS", msg);
                listener.onMessage(msg);
            }
        }
    };

    public static boolean setWifiApEnabled(WifiConfiguration config, boolean enable) {
        try {
            if (enable) {
                // Client Wi-Fi is switched off before the hotspot is enabled, and switched back on
                // after it is disabled.
                wifiManager.setWifiEnabled(false);
            }
            Method method = wifiManager.getClass().getMethod("setWifiApEnabled",
                WifiConfiguration.class, boolean.class);
            Boolean result = (Boolean)method.invoke(wifiManager, config, enable);
            if (!enable) {
                wifiManager.setWifiEnabled(true);
            }
            // Unboxing a null result throws inside the try, so that case returns false like any
            // reflection failure.
            return result;
        } catch (Exception ex) {
            return false;
        }
    }

    public static boolean setWifiEnabled(boolean enable) {
        // Only enabling is forwarded; a call with false changes nothing and returns true.
        if (enable) {
            try {
                wifiManager.setWifiEnabled(enable);
            } catch (Exception ex) {
                return  false;
            }
        }
        return true;
    }

    /**
     * Runs on its own thread and reports on the main looper. Each matching ARP entry is pinged with
     * the given timeout in turn, so the scan takes longer as the table grows.
     */
    public static void scanArpClients(final boolean aliveOnly, final int timeout, final FinishScanListener listener) {
        new Thread(new Runnable() {
            public void run() {
                ArrayList<ClientScanResult> clients = new ArrayList<>();
                BufferedReader br = null;
                try {
                    br = new BufferedReader(new FileReader("/proc/net/arp"));
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        // Columns of /proc/net/arp are split on runs of spaces: index 0 is the IP
                        // address, 3 the hardware address and 5 the device. The header line splits
                        // into words, so its index 3 is "type", which fails the address pattern
                        // and is skipped.
                        String[] info = line.split(" +");

                        if (info != null && info.length >= 4) {
                            if (info[3].matches("..:..:..:..:..:..")) {
                                boolean reachable = InetAddress.getByName(info[0]).isReachable(timeout);
                                // With aliveOnly set, unreachable entries are dropped; otherwise
                                // they are kept with reachable set to false.
                                if (aliveOnly && !reachable) {
                                    continue;
                                }

                                ClientScanResult cr = new ClientScanResult(info[0], info[3], info[5], reachable);
                                clients.add(cr);
                            }
                        }
                    }
                } catch (Exception ex) {
                    // A failure ends the read early, and entries gathered up to that point are
                    // still used for the result.
                    Log.e(getClass().toString(), ex.toString());
                } finally {
                    if (br != null) {
                        try {
                            br.close();
                        } catch (IOException ex) {
                            Log.e(getClass().toString(), ex.getMessage());
                        }
                    }
                }
                // ClientScanResult's first argument, read back by getHostname, is the entry's IP
                // address; the first client found is reported, null if none.
                final String clientAddress = clients.isEmpty() ? null : clients.get(0).getHostname();
                (new Handler(WifiAPUtil.getContext().getMainLooper())).post(new Runnable() {
                    public void run() {
                        listener.onScanFinished(clientAddress);
                    }
                });
            }
        }).start();
    }

    public static void findClientAddress(final String macAddress, final int timeout, final FinishScanListener listener) {
        new Thread(new Runnable() {
            // Written by whichever branch finds an address, and it is what the listener receives;
            // it stays null if no branch sets it.
            String clientAddress;

            public void run() {
                // autoReconnect chooses between polling the ARP table and waiting for the client
                // to connect over TCP.
                if (NVTKitModel.autoReconnect) {
                    ArrayList<ClientScanResult> clients = new ArrayList<>();
                    BufferedReader br = null;
                    boolean matched = false;
                    try {
                        // The table is reread every 500 ms until a match sets matched; apart from
                        // that, only an exception ends the loop.
                        while (matched == false) {
                            if (br != null) {
                                // The reader from the previous pass is closed before the file is
                                // opened again.
                                br.close();
                            }
                            br = new BufferedReader(new FileReader("/proc/net/arp"));
                            String line = null;
                            while ((line = br.readLine()) != null) {
                                Log.e("line", line);
                                String[] info = line.split(" +");

                                if (info != null && info.length >= 4) {
                                    if (info[3].matches("..:..:..:..:..:..")) {
                                        // Each entry with an address-shaped hardware field is
                                        // probed for up to 300 ms, so one pass can take 300 ms per
                                        // entry.
                                        boolean reachable = InetAddress.getByName(info[0]).isReachable(300);
                                        if (reachable) {
                                            ClientScanResult cr = new ClientScanResult(info[0], info[3], info[5], reachable);
                                            clients.add(cr);
                                        }
                                    }

                                    if (info[3].equals(macAddress)) {
                                        // An entry with the wanted MAC counts only when its IP
                                        // differs from this device's own IP, as given by
                                        // Util.getDeviceIp.
                                        if (!info[0].equals(Util.getDeviceIp())) {
                                            clientAddress = info[0];
                                            matched = true;
                                        }
                                    }

                                    // An entry whose hardware address is all zeros also ends the
                                    // search, with that entry's IP.
                                    if (info[3].equals("00:00:00:00:00:00")) {
                                        clientAddress = info[0];
                                        matched = true;
                                    }
                                }
                            }
                            Thread.sleep(500);
                        }
                    } catch (Exception ex) {
                        Log.e(getClass().toString(), ex.toString());
                    } finally {
                        if (br != null) {
                            try {
                                br.close();
                            } catch (IOException ex) {
                                Log.e(getClass().toString(), ex.getMessage());
                            }
                        }
                    }
                } else {
                    // Wait for the client to connect and send back its own address
                    ServerSocket serverSocket = null;
                    Socket socket = null;
                    boolean match = false;

                    try {
                        // Listens on TCP port 7777. setSoTimeout limits each accept to timeout ms,
                        // and when that expires the SocketTimeoutException ends the wait through
                        // the IOException catch.
                        serverSocket = new ServerSocket(7777);
                        serverSocket.setSoTimeout(timeout);
                        while (!match) {
                            Log.i("socket test", "Waiting for client connection...");
                            socket = serverSocket.accept();
                            // The peer's address is recorded as soon as the connection is
                            // accepted, before the peer has confirmed anything.
                            clientAddress = socket.getInetAddress().getHostAddress();
                            Log.i("socket test", "Accepted connection from " + socket.getInetAddress().getHostAddress());
                            InputStream socketInputStream = socket.getInputStream();
                            OutputStream socketOutputStream = socket.getOutputStream();
                            DataInputStream inData = new DataInputStream(socketInputStream);
                            DataOutputStream outData = new DataOutputStream(socketOutputStream);

                            while (!socket.isClosed()) {
                                String tmpStr = inData.readLine();
                                Log.i("socket test", "Read client socket=[" + tmpStr + "]");
                                // End of stream from this peer drops it, and the outer loop waits
                                // for the next connection.
                                if (tmpStr == null)
                                    break;

                                if (tmpStr.equals(clientAddress)) {
                                    Log.i("socket test", "ip right!");
                                    outData.writeChars("OK");
                                    match = true;
                                    break;
                                }
                            }
                            // Close the connection.
                            inData.close();
                            socketOutputStream.close();
                            socketInputStream.close();
                            Log.i("socket test", "Read data from client ok." +
                                    " Close connection from " + socket.getInetAddress().getHostAddress());
                            socket.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            // Closing in finally also covers an exception thrown partway through
                            // the exchange with the client.
                            if (socket != null) {
                                socket.close();
                            }
                            if (serverSocket != null) {
                                serverSocket.close();
                            }
                        } catch (IOException ex) {
                            Log.e(getClass().toString(), ex.getMessage());
                        }
                    }
                }

                (new Handler(WifiAPUtil.getContext().getMainLooper())).post(new Runnable() {
                    public void run() {
                        // Runs on the main thread in both branches and passes clientAddress as it
                        // stands when the branch ends.
                        listener.onScanFinished(clientAddress);
                    }
                });
            }
        }).start();
    }
}
