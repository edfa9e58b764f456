package com.evratix.thinksnsplus.motioncamera.util.command.commandInterface;

import android.graphics.Bitmap;

/**
 * Receives the thumbnail as a Bitmap.
 */
public interface IThumbnailListener {
    void thumbnailBitmap(Bitmap myBitmap);
}
