package com.evratix.thinksnsplus.motioncamera.util.command.commandInterface;

/**
 * Reports whether a device heartbeat check succeeded or failed.
 */
public interface IDeviceHeartListener {
    void onDeviceHeartSuccess();

    void onDeviceHeartFail();
}
