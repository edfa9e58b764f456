/*
 * A named group of parameter rows with its own order number.
 */
package com.selvitia.camera.core.params;

import java.util.List;

/**
 * <参数的分组项>
 */
public interface ParamItem {
    int getOrderOn();

    List<? extends ParamSubItem> getParamSubItem();

    String getTitle();
}
