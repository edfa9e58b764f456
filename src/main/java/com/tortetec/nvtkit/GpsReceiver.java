package com.tortetec.nvtkit;

import android.os.Message;
import android.util.Log;

import com.tortetec.util.Util;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Binds local UDP port 2222 and sends a greeting datagram to port 2222 on Util.getDeviceIp(). Replies
 * are then forwarded to the GpsSocketHolder handler.
 */
public class GpsReceiver implements Runnable {
    public GpsReceiver() {
        super();
    }

    @Override
    public void run() {
        try {
            InetAddress serverAddress = InetAddress.getByName(Util.getDeviceIp());
            Log.e(GpsSocketHolder.getTag(), "Client: Start connecting\n");
            GpsSocketHolder.socket = new DatagramSocket(2222);

            byte[] buf1 = "Hello, World!".getBytes();

            DatagramPacket packet = new DatagramPacket(buf1, buf1.length, serverAddress, 2222);
            GpsSocketHolder.socket.send(packet);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (GpsSocketHolder.socket == null || GpsSocketHolder.socket.isClosed()) {
            GpsSocketHolder.setRunning(false);
            return;
        }

        // The running flag is checked only between receives; stop() closes the socket, which ends a
        // blocked receive.
        while (GpsSocketHolder.isRunning()) {
            // Datagrams longer than 255 bytes are truncated, because DatagramSocket discards the
            // excess.
            byte[] buf2 = new byte[255];
            DatagramPacket packet = new DatagramPacket(buf2, 255);
            try {
                GpsSocketHolder.socket.receive(packet);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            String text = new String(packet.getData(), packet.getOffset(), packet.getLength());
            // Posts message 0 with an empty string when the reply says "invalid", else message 1
            // with the received coordinate text. Handlers must dispatch on the what value.
            Message msg = Util.isMatch(text, "invalid")
                    ? GpsSocketHolder.getHandler().obtainMessage(0, "")
                    : GpsSocketHolder.getHandler().obtainMessage(1, text);
            GpsSocketHolder.getHandler().sendMessage(msg);
        }
        GpsSocketHolder.setRunning(false);
    }
}
