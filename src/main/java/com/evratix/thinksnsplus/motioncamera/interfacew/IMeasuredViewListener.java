package com.evratix.thinksnsplus.motioncamera.interfacew;

/**
 * Receives a view's width and height once it has been measured, as used with
 * WzhAppUtil.getViewWidthHeight.
 */
public interface IMeasuredViewListener {
    /**
     * 测量后的长宽
     * @param width
     * @param height
     */
    public void onMeasureWH(int width, int height);
}
