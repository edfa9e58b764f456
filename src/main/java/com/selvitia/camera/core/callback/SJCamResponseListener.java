/*
 * Outcome of a camera command: the typed reply on success, nothing on error.
 */
package com.selvitia.camera.core.callback;

/**
 * 相机命令回调
 */
public interface SJCamResponseListener<T> {
    void onResponseSuccess(T response);

    void onResponseError();
}
