/*
 * Groups camera files under one day string such as 2018-03-21, together with the list adapter that
 * shows them. compareTo inverts the usual order, so sorting puts the latest day first.
 */
package com.evratix.thinksnsplus.motioncamera.model;

import com.evratix.thinksnsplus.motioncamera.view.WzhBaseAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * Documentation:通过时间分组的文件,时间为:2018-03-21
 */

public class FileDateModel implements Serializable, Comparable<FileDateModel> {

    public String date;    //2018-03-21
    public List<CameraFileModel> mCameraFileModels;    //列表
    public WzhBaseAdapter mWzhBaseAdapter;     //适配器

    public List<CameraFileModel> getCameraFileModels() {
        return mCameraFileModels;
    }

    public String getDate() {
        return date;
    }

    public WzhBaseAdapter getWzhBaseAdapter() {
        return mWzhBaseAdapter;
    }

    public void setCameraFileModels(List<CameraFileModel> cameraFileModels) {
        mCameraFileModels = cameraFileModels;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setWzhBaseAdapter(WzhBaseAdapter wzhBaseAdapter) {
        mWzhBaseAdapter = wzhBaseAdapter;
    }

    /**
     * Compares the other date to this one, so Collections.sort yields descending days:
     * "2018-03-22" comes before "2018-03-21". A null date on either side throws
     * NullPointerException.
     */
    @Override
    public int compareTo(FileDateModel o) {
        return o.getDate().compareTo(getDate());
    }
}
