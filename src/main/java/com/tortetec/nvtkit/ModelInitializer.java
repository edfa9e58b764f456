package com.tortetec.nvtkit;

import com.tortetec.util.Util;

public class ModelInitializer implements Runnable {

	public final NVTKitModel model;
      
    public ModelInitializer(NVTKitModel model) {
		this.model = model;
	}

	@Override
	public void run() {
		// Cache mode is enabled only when the command list matches one of the two patterns;
		// otherwise it is left as is.
		String commandList = NVTKitModel.getCommandList();
		if (commandList != null && (Util.isMatch(commandList, "-22") || Util.isMatch(commandList, "3035")))
			NVTKitModel.setCacheEnabled(true);
		// The value is parsed as a decimal bit mask. Bit 0 means Wi-Fi linked, bit 1 media ready
		// and bit 2 hotspot mode. For example, "5" sets bits 0 and 2. A non-numeric value throws
		// NumberFormatException.
		String statusFlags = NVTKitModel.getStatusFlags();
		if (statusFlags != null) {
			if ((Integer.parseInt(statusFlags) & 0x1)==1)
				NVTKitModel.setWifiLinked(true);
			if (((Integer.parseInt(statusFlags) >> 1) & (0x1)) ==1)
				NVTKitModel.setMediaReady(true);
			if (((Integer.parseInt(statusFlags) >> 2) & (0x1)) ==1)
				NVTKitModel.hotspotMode = true;
		}
		if (NVTKitModel.sendHeartbeat() == null)
			NVTKitModel.heartbeatEnabled = false;
		else  
			NVTKitModel.heartbeatEnabled = true;

		model.onMessage(NvtKitInit.getMessage());
	}

}
