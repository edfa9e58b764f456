/*
 * Checks that SocketHelper delivers a command over TCP. A loopback ServerSocket accepts the
 * helper's connection, the test waits until the helper reports STATE_SUCC, and then it reads the
 * sent text back from the peer's side of the socket.
 */
package com.selvitia.camera.core;

import static com.selvitia.camera.LyCameraHost.waitFor;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/** The LY library's socket link, sending to a peer on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SocketHelperTest {

    @Test
    public void sendsDataAfterStartingTheSocket() throws Exception {
        // Port 0 lets the system choose a free port. Binding to loopback keeps the socket off real
        // networks.
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            SocketHelper helper = new SocketHelper("127.0.0.1", server.getLocalPort(), 5000);
            helper.startSocket();
            try (Socket peer = server.accept()) {
                waitFor(() -> helper.mConnState == SocketHelper.STATE_SUCC);
                // Some time later, once the link's threads are running.
                Thread.sleep(200);
                helper.sendData("<Cmd>3019</Cmd>");
                // If nothing is sent, the read fails with SocketTimeoutException after five
                // seconds instead of blocking forever.
                peer.setSoTimeout(5000);
                Reader in = new InputStreamReader(peer.getInputStream());
                // 15 is the length of "<Cmd>3019</Cmd>": 5 + 4 + 6 characters.
                char[] buffer = new char[15];
                int read = 0, num = 0;
                // One read may return only part of the text, so the loop goes on until the buffer
                // is full. If the stream ends early, read returns -1 and Math.max keeps the count
                // unchanged. The unfilled '\0' characters then make the assertion fail.
                while (read < buffer.length && num >= 0) {
                    num = in.read(buffer, read, buffer.length - read);
                    read += Math.max(num, 0);
                }
                assertEquals("<Cmd>3019</Cmd>", new String(buffer));
            } finally {
                // Closed in finally so the helper's link is shut down even when an assertion
                // fails.
                helper.close();
            }
        }
    }
}
