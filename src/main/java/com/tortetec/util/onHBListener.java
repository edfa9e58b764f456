/*
 * Declares one no-argument callback, onHeartbeat, for heartbeat notifications.
 */
package com.tortetec.util;

public interface onHBListener {
	public void onHeartbeat();
}
