/*
 * Exercises NVTKitModel's hotspot client discovery under Robolectric with real loopback sockets.
 * findClientAddress listens on port 7777, accepts the client whose address line matches its own
 * address, answers "OK" and reports that address, while scanArpClients reports an address from the
 * ARP table. Callbacks run on the main looper, so the tests idle the shadowed looper while they
 * poll. autoReconnect is static, so it is restored in finally.
 */
package com.tortetec.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tortetec.nvtkit.NVTKitModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class WifiAPUtilTest {
    /**
     * Retries up to 101 times, 20 ms apart, for about two seconds, because the listener started by
     * findClientAddress may not be bound yet when the test connects; the last failure is rethrown.
     */
    private static Socket connect() throws Exception {
        for (int i = 0; ; i++) {
            try {
                return new Socket("127.0.0.1", 7777);
            } catch (IOException notYet) {
                if (i == 100) throw notYet;
                Thread.sleep(20);
            }
        }
    }

    @Test
    public void hotspotClientIsAcceptedOnceItSendsItsOwnAddress() throws Exception {
        new WifiAPUtil(RuntimeEnvironment.getApplication(), null);
        NVTKitModel.autoReconnect = false;
        AtomicReference<String> found = new AtomicReference<>();
        NVTKitModel.findClientAddress("00:11:22:33:44:55", 5000, found::set);
        try (Socket client = connect()) {
            OutputStream out = client.getOutputStream();
            out.write("10.0.0.9\n127.0.0.1\n".getBytes(StandardCharsets.US_ASCII));
            DataInputStream in = new DataInputStream(client.getInputStream());
            // readChar reads two bytes as one UTF-16 char, so the reply must arrive as two-byte
            // chars 'O' then 'K', not as single ASCII bytes.
            assertEquals('O', in.readChar());
            assertEquals('K', in.readChar());
        } finally {
            NVTKitModel.autoReconnect = true;
        }
        for (int i = 0; i < 200 && found.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("127.0.0.1", found.get());
    }

    /**
     * Waits up to about 10 s (1000 × 10 ms), running queued main-looper tasks each round, then
     * fails if the latch was never counted down.
     */
    private static void await(CountDownLatch done) throws InterruptedException {
        for (int i = 0; i < 1000 && done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(0, done.getCount());
    }

    @Test
    public void anUnansweredWaitFreesThePortAndAWrongFirstClientIsSkipped() throws Exception {
        new WifiAPUtil(RuntimeEnvironment.getApplication(), null);
        NVTKitModel.autoReconnect = false;
        try {
            // No client within the wait: no address, and the port is free again.
            final CountDownLatch done = new CountDownLatch(1);
            NVTKitModel.findClientAddress("00:11:22:33:44:55", 200, address -> done.countDown());
            await(done);
            // Binding port 7777 again throws if the timed-out wait had left its listener open.
            new ServerSocket(7777).close();

            AtomicReference<String> found = new AtomicReference<>();
            NVTKitModel.findClientAddress("00:11:22:33:44:55", 5000, found::set);
            // This client sends only an address that is not its own and then closes, so the
            // listener must move on to the next connection.
            try (Socket wrong = connect()) {
                wrong.getOutputStream().write("10.0.0.9\n".getBytes(StandardCharsets.US_ASCII));
            }
            try (Socket client = connect()) {
                client.getOutputStream().write("127.0.0.1\n".getBytes(StandardCharsets.US_ASCII));
                assertEquals('O', new DataInputStream(client.getInputStream()).readChar());
            }
            for (int i = 0; i < 200 && found.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("127.0.0.1", found.get());
        } finally {
            NVTKitModel.autoReconnect = true;
        }
    }

    @Test
    public void theArpScanReportsItsFirstClient() throws Exception {
        new WifiAPUtil(RuntimeEnvironment.getApplication(), null);
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<String> found = new AtomicReference<>();
        NVTKitModel.scanArpClients(false, 100, address -> {
            found.set(address);
            done.countDown();
        });
        await(done);
        // The callback may be given null, which this test accepts; otherwise the address must
        // appear in /proc/net/arp followed by a space, so a longer address with the same prefix
        // does not count.
        if (found.get() != null) {
            assertTrue(new String(Files.readAllBytes(Paths.get("/proc/net/arp"))).contains(found.get() + " "));
        }
    }
}
