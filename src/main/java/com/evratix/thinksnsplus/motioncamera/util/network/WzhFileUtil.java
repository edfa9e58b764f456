/*
 * Static helpers, plus one instance method readFile, for files and streams: saving text and JPEG
 * images, reading text, copying streams, assets and files, measuring size, and deleting
 * recursively. App paths are built by joining strings: S_ROOT_FILE_PATH, then a folder named after
 * the app_name string resource, then S_WZH_FILE. The path getters create each folder as they go.
 * Failures are printed and then turned into an early return, null, an empty string, false or 0
 * instead of being thrown.
 */
package com.evratix.thinksnsplus.motioncamera.util.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.evratix.thinksnsplus.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class WzhFileUtil {

    /**
     * Built from the external storage directory's string form plus "/Wzh/", so it always ends with
     * a separator.
     */
    public static final String S_ROOT_FILE_PATH = Environment.getExternalStorageDirectory() + "/Wzh/";
    /**
     * Subfolder name joined onto the app root folder; it keeps its trailing slash so file names
     * can be appended directly.
     */
    public static final String S_WZH_FILE = "wzh_file/";

    public WzhFileUtil() {
        super();
    }

    /**
     * 保存txt文档
     * filePath 文件夹地址
     */
    public static void saveTextFile(String filePath, String fileName, String content) {
        // Returns silently unless storage is mounted and both the path and the content are
        // non-empty. filePath is joined directly to fileName, so it must end with a separator.
        if (!isSDCardAvailable()) {
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }

        if (TextUtils.isEmpty(fileName)) {
            // An empty name becomes the current time in milliseconds, with no extension.
            fileName = String.valueOf(System.currentTimeMillis());
        }

        try {
            //先创建文件夹，避免未创建异常。
            createFolder(filePath);
            File f = new File(filePath + fileName);

            try (FileOutputStream fos = new FileOutputStream(f)) {
                // The FileOutputStream replaces any existing file. getBytes uses the platform
                // default charset, which is UTF-8 on Android.
                fos.write(content.getBytes());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the file as UTF-8 and adds "\n" after each line it reads. A null file or any error
     * gives "".
     */
    public String readFile(File file) {
        if (file == null) {
            return "";
        }
        try (FileInputStream fis = new FileInputStream(file)) {
            InputStreamReader isr = new InputStreamReader(fis, "utf-8");
            BufferedReader br = new BufferedReader(isr);
            StringBuilder total = new StringBuilder();
            String line;
            while (!TextUtils.isEmpty(line = br.readLine())) {
                total.append(line).append("\n");
            }
            return total.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Copies the stream into the wzh folder under name and returns that File, or null on an
     * IOException. getWzhFilePath already ends with "/", so the extra "/" gives a doubled
     * separator, which java.io.File collapses.
     */
    public static File getFile(Context context, InputStream inputStream, String name) {
        FileOutputStream fos = null;
        File file = null;
        try {
            String filePath = getWzhFilePath(context);
            file = new File(filePath + "/" + name);
            if (file.exists()) {
                // An existing file is returned without reading the stream. The finally block still
                // runs, so the stream is closed even on this path.
                return file;
            }
            fos = new FileOutputStream(file);
            //创建了FileOutputStream对象后，磁盘中已经存在一个文件了

            int len;
            byte[] buffer = new byte[1024];
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed here on every path, so callers must not reuse inputStream
            // after this call.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /* 保存文件 */
    public static File saveImgFile(String filePath, String fileName, Bitmap bitmap) {
        if (!isSDCardAvailable()) {
            return null;
        }
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }

        if (TextUtils.isEmpty(fileName)) {
            fileName = String.valueOf(System.currentTimeMillis());
        }
        File f = null;
        try {
            File tfile = new File(filePath);
            if (!tfile.exists()) {
                tfile.mkdirs();
            }
            f = new File(filePath + fileName + ".jpg");

            try (FileOutputStream fos = new FileOutputStream(f)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return f;
    }


    /**
     * Reads until end of stream with the default charset and adds "\n" after each line. A null
     * stream or an IOException gives "". The stream is not closed here, so the caller keeps
     * ownership of it.
     */
    public static String readFileByInputStream(InputStream inputStream) {
        BufferedReader br = null;
        StringBuilder builder = new StringBuilder();
        String line;
        if (inputStream == null) {
            return "";
        }
        try {
            InputStreamReader isr = new InputStreamReader(inputStream);
            br = new BufferedReader(isr);
            while ((line = br.readLine()) != null) {
                builder.append(line).append("\n");
            }
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 把assets中的文件拷贝到data:/data/<APP_ROOT>/file/目录下
     */
    public static boolean copyFileAssets2Data(Context context, String fileName) {

        InputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            File outFile = new File(context.getFilesDir(), fileName);
            if (outFile.exists()) return true;

            inputStream = context.getAssets().open(fileName);
            outputStream = new FileOutputStream(outFile);
            byte[] buf = new byte[1024];
            int len = -1;
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (outputStream != null) outputStream.close();
                if (inputStream != null) inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Overwrites targetFile. Errors are only printed, so the caller cannot tell whether the copy
     * worked.
     */
    public static void copyFile(String sourcefile, String targetFile) {
        try (FileInputStream input = new FileInputStream(sourcefile);
             FileOutputStream output = new FileOutputStream(targetFile)) {//创建一个指向指定磁盘位置的输出流
            byte[] buffer = new byte[1024];//创建一个用来存储缓存内容的数组
            int length;//设置一个用于记录当前读取大小的标识
            while ((length = input.read(buffer)) != -1) {//如果标识不是-1，则写入数据。
                output.write(buffer, 0, length);//直接将缓存中的数据写入到输出流中。
            }
        } catch (Exception e) {  //如果出错，则打印当前错误
            e.printStackTrace();
        }
    }

    /**
     * 判断SD卡是否可用
     */
    public static boolean isSDCardAvailable() {
        // Only the fully mounted state counts; read-only or removed media return false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * For a freshly opened FileInputStream, available() gives the bytes left, which is the file
     * length as an int. It returns 0 when the file cannot be opened.
     */
    public static int getFileSize(File file) {
        try (FileInputStream inputStream = new FileInputStream(file)) {

            return inputStream.available();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Creates the folder on every call. For example, an app_name of "Cam" gives S_ROOT_FILE_PATH +
     * "Cam/".
     */
    public static String getRootFilePath(Context context) {
        String name = context.getResources().getString(R.string.app_name);
        String path = S_ROOT_FILE_PATH + name + "/";
        WzhFileUtil.createFolder(path);
        return path;
    }

    /**
     * 创建文件夹
     */
    public static void createFolder(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Creates both the root folder and the wzh subfolder, and returns a path ending in "/".
     */
    public static String getWzhFilePath(Context context) {
        String path = getRootFilePath(context) + S_WZH_FILE;
        WzhFileUtil.createFolder(path);
        return path;
    }

    /**
     * Writes into the wzh subfolder. The three-argument saveTextFile creates the folder before
     * writing.
     */
    public static void saveTextFile(Context context, String fileName, String content) {
        saveTextFile(getRootFilePath(context) + S_WZH_FILE, fileName, content);
    }

    /**
     * Deletes the whole app root folder, the wzh subfolder included. getRootFilePath recreates the
     * folder just before it is removed.
     */
    public static void deleteAllFile(Context context) {
        if (context == null) return;
        deleteFile(getRootFilePath(context));
    }

    public static void deleteFile(String path) {
        deleteFileWithDir(new File(path));
    }

    /**
     * 删除文件夹及文件
     */
    public static void deleteFileWithDir(File file) {
        // Does nothing unless external storage is mounted, even for paths outside it. Children are
        // deleted before their parent because File.delete only removes empty directories.
        if (!isSDCardAvailable()) return;
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File f : files) {
                    if (f.isFile()) {
                        f.delete();
                    } else if (f.isDirectory()) {
                        deleteFileWithDir(f);
                    }
                }
                file.delete();
            } else {
                file.delete();
            }
        }
    }

}
