/*
 * Wraps a list of selected camera files in one Serializable object so the selection can be passed
 * along as a whole.
 */
package com.evratix.thinksnsplus.motioncamera.model;

import java.io.Serializable;
import java.util.List;

/**
 * Documentation:选中文件传递的model
 */

public class SelectedCameraFileModel implements Serializable{
    public List<CameraFileModel> mCameraFileModels;    //列表

    public List<CameraFileModel> getCameraFileModels() {
        return mCameraFileModels;
    }

    public void setCameraFileModels(List<CameraFileModel> cameraFileModels) {
        mCameraFileModels = cameraFileModels;
    }
}
