/*
 * Describes one camera setting: its command, type, order, quick-settings id, title, default value
 * and choices.
 */
package com.selvitia.camera.core.params;

import java.util.List;

/**
 * <参数项>
 */
public interface ParamSubItem {
    int getType();

    String getCmd();

    int getOrderOn();

    int getQuickSettingsId();

    String getTitle();

    String getDefaultValue();

    List<String> getParams();
}
