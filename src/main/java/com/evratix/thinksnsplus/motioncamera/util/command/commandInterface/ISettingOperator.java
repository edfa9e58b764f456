package com.evratix.thinksnsplus.motioncamera.util.command.commandInterface;

import com.evratix.thinksnsplus.motioncamera.util.command.SettingType;

import java.util.List;

/**
 * Lets the user pick one entry of list and sends it as the setting of the given type.
 */
public interface ISettingOperator {
    void sendSettingCommand(SettingType type, List<String> list, String noDataTip,
                            ISettingOperator.ISendSuccess sendSuccess);

    /**
     * Called with the picked list entry once the device confirms the setting.
     */
    interface ISendSuccess {
        void sendSuccess(String value);
    }
}
