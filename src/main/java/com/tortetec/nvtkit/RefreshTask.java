/*
 * Runnable that asks for the live-view links and stores them in Util's static fields.
 */
package com.tortetec.nvtkit;

import com.tortetec.util.Util;

import java.util.Map;

/**
 * Asks the camera for its live-view links (command 2019) and keeps them in Util.
 */
public class RefreshTask implements Runnable {
    @Override
    public void run() {
        Map links = NvtKitApi.getLiveViewLink();
        // A null map leaves the earlier links in place, and so does a missing key.
        if (links == null) {
            return;
        }
        if (links.get("MovieLiveViewLink") != null) {
            Util.movieLiveViewUrl = links.get("MovieLiveViewLink").toString();
        }
        if (links.get("PhotoLiveViewLink") != null) {
            Util.photoLiveViewUrl = links.get("PhotoLiveViewLink").toString();
        }
    }
}
