/*
 * Holds the static state shared with GpsReceiver: the UDP socket, the reply handler and a volatile
 * running flag. start launches a receiver thread, and stop shuts it down.
 */
package com.tortetec.nvtkit;

import android.os.Handler;

import java.net.DatagramSocket;

public class GpsSocketHolder {
    public static DatagramSocket socket;
    public static String tag = "GpsSocket";
    public static Handler handler;
    public static volatile boolean running;

    public GpsSocketHolder(Handler handler) {
        super();
    }

    /**
     * Closing the socket is what wakes a receiver blocked in receive. Clearing the flag alone
     * would leave it waiting for another datagram.
     */
    public static void stop() {
        GpsSocketHolder.setRunning(false);
        if (socket != null) {
            socket.close();
        }
    }

    /**
     * The handler is replaced on every call, even while a receiver runs, and GpsReceiver reads it
     * per reply.
     */
    public static void start(Handler handler) {
        GpsSocketHolder.handler = handler;
        if (!GpsSocketHolder.isRunning()) {
            GpsSocketHolder.setRunning(true);
            new Thread(new GpsReceiver()).start();
        }
    }

    public static void setRunning(boolean running) {
        GpsSocketHolder.running = running;
    }

    public static String getTag() {
        return tag;
    }

    public static boolean isRunning() {
        return running;
    }

    public static Handler getHandler() {
        return handler;
    }
}
