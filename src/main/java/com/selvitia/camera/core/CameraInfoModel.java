/*
 * Plain mutable holder for a camera's model, firmware version, panorama type, record time, mode
 * and TV mode, with two derived checks. The three-argument constructor fills only the first three
 * fields, and the rest stay 0 until they are set.
 */
package com.selvitia.camera.core;

public class CameraInfoModel {

    /**
     * These are the possible values for tvMode, but the setter does not check against them.
     */
    public static final int TV_MODE_NTSC = 1;
    public static final int TV_MODE_PAL = 2;
    
    public String cameraModel;
    public String firVersion;
    public int panoramType;
    public int recordeTime;
    public int mode;
    public int tvMode;
    
    public CameraInfoModel(String cameraModel, String firVersion, int panoramType) {
        this.cameraModel = cameraModel;
        this.firVersion = firVersion;
        this.panoramType = panoramType;
    }

    public CameraInfoModel() {
    }
    
    public String getCameraModel() {
        return cameraModel;
    }

    public String getFirVersion() {
        return firVersion;
    }

    public int getMode() {
        return mode;
    }

    public int getPanoramType() {
        return panoramType;
    }

    public int getRecordeTime() {
        return recordeTime;
    }

    public int getTvMode() {
        return tvMode;
    }

    public boolean isPanoram360() {
        // Only panorama type 2 counts as 360; any other value, including the default 0, gives
        // false.
        return panoramType == 2;
    }

    public boolean isRecorde() {
        // A record time of zero or less means not recording; for example, 15 gives true.
        return recordeTime > 0;
    }

    public void setCameraModel(String cameraModel) {
        this.cameraModel = cameraModel;
    }

    public void setFirVersion(String firVersion) {
        this.firVersion = firVersion;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPanoramType(int panoramType) {
        this.panoramType = panoramType;
    }

    public void setRecordeTime(int recordeTime) {
        this.recordeTime = recordeTime;
    }

    public void setTvMode(int tvMode) {
        this.tvMode = tvMode;
    }
}
