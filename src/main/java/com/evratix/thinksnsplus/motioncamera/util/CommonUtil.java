/*
 * Two helpers for the camera feature: the app's own DCIM folder for camera files, and the launch
 * of the photo viewer with a list and a start index.
 */
package com.evratix.thinksnsplus.motioncamera.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.evratix.thinksnsplus.motioncamera.lycamera.BigImgActivity;
import com.evratix.thinksnsplus.motioncamera.model.BigImgModel;

import java.io.File;
import java.util.List;

/**
 * Where the camera's files are kept on the phone, and the way into the photo viewer.
 */
public class CommonUtil {

    /** The folder downloaded and saved camera files go to, created if missing, ending in "/". */
    public static String getCameraFilePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        // mkdirs does nothing when the folder exists, and its result is not checked.
        dir.mkdirs();
        // The trailing slash lets callers append a file name directly.
        return dir.getAbsolutePath() + "/";
    }

    /** Opens the photo viewer on imgList at position. */
    public static void goToBigImgActivity(Activity activity, List<String> imgList, int position) {
        // The viewer receives the list and the start index packed in one model.
        BigImgModel model = new BigImgModel();
        model.setImgList(imgList);
        model.setPosition(position);
        BigImgActivity.start(activity, model);
    }
}
