package com.evratix.thinksnsplus.motioncamera.util.command.commandInterface;

import com.evratix.thinksnsplus.motioncamera.model.SettingDeviceModel;

/**
 * Delivers the device settings model, or signals that reading them failed.
 */
public interface ISettingDeviceListener {
    void onSetting(SettingDeviceModel info);

    void onSettingFail();
}
