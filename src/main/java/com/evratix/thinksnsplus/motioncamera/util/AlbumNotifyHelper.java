/*
 * Copies camera files into the shared media store so they show under DCIM. The two public methods
 * build the entry's values, then insert creates the entry and streams the file's bytes into it.
 * Failures are quiet: a refused insert copies nothing, and an I/O error is printed, not thrown, so
 * callers never learn of it.
 */
package com.evratix.thinksnsplus.motioncamera.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Puts files saved from the camera into the media store (DCIM), so the phone's gallery shows them.
 * A time or duration of 0 means not known: the file's own time is used and no duration is given.
 */
public class AlbumNotifyHelper {

    public static void insertImageToMediaStore(Context context, String filePath, int createTime) {
        insert(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values(filePath, createTime, "image/jpeg"), filePath);
    }

    public static void insertVideoToMediaStore(Context context, String filePath, int createTime, int duration) {
        // Only a .mov ending, in any case, gives QuickTime; every other name is stored as MP4.
        ContentValues values = values(filePath, createTime, filePath.toUpperCase().endsWith(".MOV") ? "video/quicktime" : "video/mp4");
        // A duration of 0 or less is left out rather than stored.
        if (duration > 0) {
            values.put(MediaStore.Video.Media.DURATION, duration);
        }
        insert(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, filePath);
    }

    private static ContentValues values(String filePath, long createTime, String mimeType) {
        File file = new File(filePath);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // RELATIVE_PATH places the entry under DCIM; this column exists from Android 10 (API 29)
        // on.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        // createTime is in seconds and DATE_TAKEN in milliseconds, so 5 becomes 5000; the int
        // arrives widened to long, so the multiply cannot overflow, and 0 falls back to the file's
        // modification time.
        values.put(MediaStore.MediaColumns.DATE_TAKEN, createTime > 0 ? createTime * 1000 : file.lastModified());
        return values;
    }

    /** Adds the entry and copies the file's bytes into it. */
    private static void insert(Context context, Uri collection, ContentValues values, String filePath) {
        // insert returns null when the provider refuses the row; then nothing is copied.
        Uri uri = context.getContentResolver().insert(collection, values);
        if (uri == null) {
            return;
        }
        // try-with-resources closes the stream even when the copy fails.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            Files.copy(new File(filePath).toPath(), out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
