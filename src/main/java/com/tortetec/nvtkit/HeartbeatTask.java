/*
 * Loop meant for a background thread. Each pass sends the heartbeat, counts failures and sleeps,
 * and the loop ends when the heartbeat flag is cleared.
 */
package com.tortetec.nvtkit;

/**
 * The HTTP heartbeat (command 3016), once a second while NvtKitApi's heartbeat runs. After
 * retryLimit failures in a row it stops and posts message 1 with code 6 (disconnected) to the
 * message handler.
 */
public class HeartbeatTask implements Runnable {
    @Override
    public void run() {
        int failures = 0;
        while (NvtKitApi.isHeartbeatRunning()) {
            // A null reply adds a failure and any reply resets the count, so a limit of 3 needs
            // three misses in a row; a limit of 0 or less stops after the first send.
            failures = NvtKitApi.sendCustomFunId3016() == null ? failures + 1 : 0;
            if (failures >= NvtKitApi.getRetryLimit()) {
                NvtKitApi.stopHeartbeat();
                if (NvtKitApi.getMessageHandler() != null) {
                    NvtKitApi.getMessageHandler().sendMessage(NvtKitApi.getMessageHandler().obtainMessage(1, 6));
                }
                return;
            }
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                // Interruption ends the loop without clearing the heartbeat flag or posting a
                // message.
                return;
            }
        }
    }
}
