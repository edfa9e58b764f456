package com.evratix.thinksnsplus.motioncamera.util.command.commandInterface;

import com.evratix.thinksnsplus.motioncamera.model.CameraFileModel;

import java.util.List;

/**
 * Receives the camera's file listing as three lists (imgList, reImgList, videoList), or a failure.
 */
public interface ICameraFileListener {
    void cameraFileSuccess(List<CameraFileModel> imgList, List<CameraFileModel> reImgList, List<CameraFileModel> videoList);

    void cameraFileFail();
}
