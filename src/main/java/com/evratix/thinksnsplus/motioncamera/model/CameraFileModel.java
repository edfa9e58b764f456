/*
 * Describes one media file on the camera device and its local download state, as a Serializable
 * value that can be sorted by time. Getters add defaults and formatting over the raw public
 * fields: name, photoUrl and time go through WzhFormatUtil.changeTextNotNull, and fileSize through
 * WzhFormatUtil.getMemory. The date getters fall back from fileDate to time to the local file's
 * modification time. compareTo builds on getFileDateTime, so the same fallback decides sort order.
 */
package com.evratix.thinksnsplus.motioncamera.model;

import android.text.TextUtils;

import com.evratix.thinksnsplus.motioncamera.util.WzhFormatUtil;
import com.evratix.thinksnsplus.motioncamera.util.WzhTimeUtil;

import java.io.File;
import java.io.Serializable;

/**
 * Documentation:设备存储的文件信息
 */

public class CameraFileModel implements Serializable, Comparable<CameraFileModel> {
    public String name;            //文件名,例如:201700811-10239.mov
    public String Fpath;           //Fpath,例如/tmp/fuse_d/200MEDIA/20170811-102339.mov
    public String time;            //文件创建时间 ,格式:2018-03-21 17:12:25
    public String url;             //http路径,通过url才能访问,例如:http://127.0.0.1/app_api/direct.cgi?path=/app_api/fileop.cgi?op=down&path=/DCIM/Video/201100718-85259.MOV&res=path
    public boolean isDownload;     //是否已经下载
    public boolean isMov;          //设备是否为mp4、mov、mkv文件
    public String photoUrl;        //第一帧图片地址:视频帧图片地址或无需处理的图片地址(不是设备上的地址，是本地下载的地址)
    public String fileSize;        //设备上文件大小
    public boolean isSelectImg;    //多选模式下可选择图
    public int position;           //坐标，大图返回需要
    public int downloadProgress;       //下载进度 0-100
    public String fileDate;             //自定义文件时间时间 ,格式:2018-03-21 17:12:25


    public int getDownloadProgress() {
        return downloadProgress;
    }

    //获取文件时间年月日
    public String getFileDate() {
        // Precedence: a non-empty fileDate is returned as is, even if it holds a full date-time.
        // Otherwise time is cut to its year-month-day part by WzhTimeUtil.subYearMonthDay.
        // Otherwise the local photoUrl file's last-modified time is formatted as a date, and an
        // empty string is returned only when all three are empty.
        if (!TextUtils.isEmpty(fileDate)){
            return fileDate;
        }
        if (!TextUtils.isEmpty(time)) {
            return WzhTimeUtil.subYearMonthDay(time);
        } else {
            String photoUrl = getPhotoUrl();
            if (!TextUtils.isEmpty(photoUrl)) {
                return WzhTimeUtil.getDate(new File(photoUrl).lastModified());
            }
            return "";
        }
    }

    /**
     * Same precedence as getFileDate, but time is returned whole, and the last branch does not
     * check photoUrl for emptiness.
     */
    public String getFileDateTime() {
        if (!TextUtils.isEmpty(fileDate)){
            return fileDate;
        }
        if (!TextUtils.isEmpty(time)) {
            return time;
        } else {
            String photoUrl = getPhotoUrl();
            // File.lastModified returns 0L when the file does not exist or cannot be read, so a
            // missing local copy still yields a time formatted from zero rather than an empty
            // string.
            return WzhTimeUtil.getDateTime(new File(photoUrl).lastModified());
        }
    }

    /**
     * Returns the size as formatted by WzhFormatUtil.getMemory, not the raw string given to
     * setFileSize; read the public field for the raw device value.
     */
    public String getFileSize() {
        return WzhFormatUtil.getMemory(fileSize);
    }

    public String getFpath() {
        return Fpath;
    }

    public String getName() {
        return WzhFormatUtil.changeTextNotNull(name);
    }

    public String getPhotoUrl() {
        return WzhFormatUtil.changeTextNotNull(photoUrl);
    }

    public int getPosition() {
        return position;
    }

    /**
     * Falls back to "00:00:00" rather than an empty string; the date getters test the raw time
     * field instead of this getter.
     */
    public String getTime() {
        return WzhFormatUtil.changeTextNotNull(time, "00:00:00");
    }


    public String getUrl() {
        return url;
    }


    public boolean isDownload() {
        return isDownload;
    }

    public boolean isMov() {
        return isMov;
    }

    public boolean isSelectImg() {
        return isSelectImg;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public void setFileDate(String fileDate) {
        this.fileDate = fileDate;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFpath(String fpath) {
        Fpath = fpath;
    }

    public void setMov(boolean mov) {
        isMov = mov;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelectImg(boolean selectImg) {
        isSelectImg = selectImg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "CameraFileModel{" +
                "name='" + name + '\'' +
                ", Fpath='" + Fpath + '\'' +
                ", time='" + time + '\'' +
                ", url='" + url + '\'' +
                ", isDownload=" + isDownload +
                ", isMov=" + isMov +
                ", photoUrl='" + photoUrl + '\'' +
                ", isSelectImg=" + isSelectImg +
                ", position=" + position +
                '}';
    }

    /**
     * Orders ascending by plain string comparison of getFileDateTime, which matches time order
     * only while both sides use the same zero-padded "yyyy-MM-dd HH:mm:ss" layout. Example:
     * "2018-03-21 17:12:25" sorts before "2018-03-22 08:00:00" because '1' < '2' at the day digit.
     * A set fileDate overrides time here too.
     */
    @Override
    public int compareTo(CameraFileModel compareCameraFileModel) {
        return getFileDateTime().compareTo(compareCameraFileModel.getFileDateTime());
    }
}
