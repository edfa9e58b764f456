/*
 * A camera's parameter set: model, chip, support URL, enabled flag and sections.
 */
package com.selvitia.camera.core.params;

import java.util.List;

/**
 * <参数>
 */
public interface Params {
    String getCameraModel();

    int getChip();

    List<? extends ParamItem> getParams();

    String getSupportUrl();

    boolean isEnable();
}
