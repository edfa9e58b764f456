package com.evratix.thinksnsplus.motioncamera.util.command.commandInterface;

/**
 * Success is the only outcome here, so a failed setting produces no callback.
 */
public interface IDeviceMsgListener {
    void onSettingSuccess();
}
