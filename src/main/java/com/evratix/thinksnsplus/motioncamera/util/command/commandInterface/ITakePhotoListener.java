package com.evratix.thinksnsplus.motioncamera.util.command.commandInterface;

/**
 * Receives the name of the image just taken.
 */
public interface ITakePhotoListener {
    void onTakePhotoSuccess(String imgName);
}
