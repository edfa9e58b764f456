/*
 * Setting kinds as plain constants; the code here attaches no values or behaviour to them.
 */
package com.evratix.thinksnsplus.motioncamera.util.command;

/**
 * @Describe 设置的type
 */
public enum SettingType {
    MOVIE_RESOLUTIONS ,//分辨率
    CAPTURE_RESOLUTIONS,
    MOVIE_WDR,
    MOVIE_CYCLIC_REC,
    MOVIE_AUDIO,
    DATA_SIGN,
    MOVIE_EV,
    SENSOR_SEN,
    AUTO_REC ,
    POWER_OFF ,
    LANGUAGE ,
    TV_FORMAT ;
}
