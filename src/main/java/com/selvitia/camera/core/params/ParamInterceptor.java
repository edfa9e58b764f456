/*
 * A callback base that getParams calls with each parameter row; returning true stops the
 * traversal.
 */
package com.selvitia.camera.core.params;

/**
 * <参数拦截器>
 */
public abstract class ParamInterceptor {
    public String cameraModel;
    public String firVersion;

    public ParamInterceptor(String cameraModel, String firVersion) {
        this.cameraModel = cameraModel;
        this.firVersion = firVersion;
    }

    public String getCameraModel() {
        return cameraModel;
    }

    public String getFirVersion() {
        return firVersion;
    }

    public ParamInterceptor() {
    }

    public abstract boolean onParams(ParamSubItem item);
}
