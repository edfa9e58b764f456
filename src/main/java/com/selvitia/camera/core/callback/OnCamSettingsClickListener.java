/*
 * Callback told which settings item was tapped, by its index.
 */
package com.selvitia.camera.core.callback;

/**
 * 设置项点击回调
 */
public interface OnCamSettingsClickListener {
    void onCamSettingsClick(int index);
}
