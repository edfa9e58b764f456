/*
 * Runs the camera heartbeat on a background thread. Constructing a model publishes it as current
 * and registers it with NvtKitApi; startSocketHB then connects, hands the socket to NvtKitApi and
 * loops until it is stopped or replaced. The handler and current model are static, so a newer
 * model takes over both for every caller.
 */
package com.tortetec.util;

import android.os.Handler;

import com.tortetec.nvtkit.NvtKitApi;

import java.io.IOException;
import java.net.Socket;

/**
 * The heartbeat over a socket, used when the phone is the hotspot: it connects to the camera's
 * notification port, writes a heartbeat every second (NvtKitApi.sendSocketHB) and, once the
 * connection is lost, posts message 1 with code 6 (disconnected) to the handler it was given.
 */
public class SocketHBModel {
    public static final int PORT = 3333;
    /**
     * Static, so each new model's handler replaces the one that earlier models post to.
     */
    public static Handler handler;
    public static SocketHBModel current;
    public boolean connected;

    public SocketHBModel(Handler handler) {
        SocketHBModel.handler = handler;
        current = this;
        NvtKitApi.setHeartbeatModel(this);
    }

    /**
     * A model must have been constructed first, because the thread reads current when it starts.
     */
    public static void startSocketHB() {
        final SocketHBModel model = current;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Socket socket = new Socket(Util.getDeviceIp(), PORT);
                    NvtKitApi.setSocket(socket);
                    model.connected = true;
                    // Stops once connected is cleared or NvtKitApi.getSocket() no longer returns
                    // this socket, and then closes this one.
                    while (model.connected && NvtKitApi.getSocket() == socket) {
                        NvtKitApi.sendSocketHB();
                        Thread.sleep(1000L);
                    }
                    socket.close();
                } catch (IOException e) {
                    model.onDisconnected();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void onDisconnected() {
        connected = false;
        if (handler != null) {
            // what is 1, and the 6 travels as the message's obj, an Integer, not as arg1.
            handler.sendMessage(handler.obtainMessage(1, 6));
        }
    }
}
