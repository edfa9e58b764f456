package com.tortetec.nvtkit;

import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tortetec.util.Util;

import org.videolan.libvlc.VlcEngine;

public class PhotoLiveViewPlayer implements Runnable{

	public final SurfaceHolder holder;
    public final Handler handler;
    public final SurfaceView view;
	
    public PhotoLiveViewPlayer(SurfaceHolder holder, Handler handler,
			SurfaceView view){
		this.holder = holder;
		this.handler = handler;
		this.view = view;
	}

	@Override
	public void run() {
		// Same gate as MovieLiveViewPlayer: the player starts only when sendHeartbeat() is
		// non-null.
		if (NVTKitModel.sendHeartbeat() == null) {
            Log.e(NVTKitModel.getTag(), "devHeartBeat fail");
        } else {
        	// Uses whatever photoLiveViewUrl Util already holds, because this class never
        	// refreshes it from getLiveViewLinks.
        	VlcEngine.createPlayer(Util.photoLiveViewUrl, this.holder, false, this.handler, this.view);
        }
	}

}
