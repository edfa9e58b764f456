/*
 * Runnable that refreshes the cached live-view URLs from NVTKitModel, logs them, and starts a
 * VlcEngine player on the movie URL.
 */
package com.tortetec.nvtkit;

import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tortetec.util.Util;

import java.util.Map;

import org.videolan.libvlc.VlcEngine;

public class MovieLiveViewPlayer implements Runnable{
	
	public final SurfaceHolder holder;
    public final Handler handler;
    public final SurfaceView view;
    
    public MovieLiveViewPlayer(SurfaceHolder holder, Handler handler,
			SurfaceView view){
		this.holder = holder;
		this.handler = handler;
		this.view = view;
	}
    
	@Override
	public void run() {
		// Each URL is copied only when the map and its key are non-null. A missing entry leaves
		// the previous value in Util untouched.
		Map tmp = NVTKitModel.getLiveViewLinks();
        if ((tmp != null)
            && (tmp.get("MovieLiveViewLink") != null))
            Util.movieLiveViewUrl = tmp.get("MovieLiveViewLink").toString();
        // PhotoLiveViewPlayer reads Util.photoLiveViewUrl without refreshing it, so the value
        // stored here is what it plays unless something else overwrites the field.
        if ((tmp != null)
            && (tmp.get("PhotoLiveViewLink") != null))
            Util.photoLiveViewUrl = tmp.get("PhotoLiveViewLink").toString();
         Log.e(
                "NVTKitModel MovieLiveViewLink", 
                String.valueOf(Util.movieLiveViewUrl) + "  " + Util.photoLiveViewUrl);
        // The player is created only when sendHeartbeat() returns non-null. Otherwise only a log
        // line is written.
        if (NVTKitModel.sendHeartbeat() == null) {
            Log.e(NVTKitModel.getTag(), "devHeartBeat fail");
        } else {
        	VlcEngine.createPlayer(Util.movieLiveViewUrl, this.holder, true, this.handler, this.view);
        }
	}

}
