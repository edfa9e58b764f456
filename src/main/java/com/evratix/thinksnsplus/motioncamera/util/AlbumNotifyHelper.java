package com.evratix.thinksnsplus.motioncamera.util;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

import java.io.File;

/**
 * Registers files saved from the camera in the media store, so the phone's gallery shows them.
 * A time or duration of 0 means not known: the file's own time is used and no duration is given.
 */
public class AlbumNotifyHelper {

    public static void insertImageToMediaStore(Context context, String filePath, int createTime) {
        ContentValues values = values(filePath, createTime, "image/jpeg");
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static void insertVideoToMediaStore(Context context, String filePath, int createTime, int duration) {
        ContentValues values = values(filePath, createTime, filePath.toUpperCase().endsWith(".MOV") ? "video/quicktime" : "video/mp4");
        if (duration > 0) {
            values.put(MediaStore.Video.Media.DURATION, duration);
        }
        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static ContentValues values(String filePath, long createTime, String mimeType) {
        File file = new File(filePath);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.DATE_TAKEN, createTime > 0 ? createTime * 1000 : file.lastModified());
        return values;
    }
}
