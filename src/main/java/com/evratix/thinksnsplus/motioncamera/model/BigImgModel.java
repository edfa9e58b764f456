/*
 * Bundles a list of image path strings and an int position into one Serializable object; nothing
 * here checks that position falls within the list.
 */
package com.evratix.thinksnsplus.motioncamera.model;

import java.io.Serializable;
import java.util.List;

/**
 * Documentation:传递图片模型
 */

public class BigImgModel implements Serializable{

    public List<String> imgList;
    public int position;

    public List<String> getImgList() {
        return imgList;
    }

    public int getPosition() {
        return position;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
