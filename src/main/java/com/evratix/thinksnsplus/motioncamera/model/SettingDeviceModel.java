/*
 * Holds the camera's reported settings and status, mostly as raw strings, and turns them into
 * display values. Getters substitute defaults for empty values and translate codes: the battery
 * code becomes a drawable resource id, the SD code a Chinese status message, and second counts an
 * H:M:S string via WzhTimeUtil.getHMSTime. Several getters are not pure: getMovieTime, getSdMemory
 * and getSdStatus write "0" back into empty fields. getCurrentMovieTime updates
 * isCurrentRecordMovie, so that flag only reflects movieRecordTime after that getter has run.
 */
package com.evratix.thinksnsplus.motioncamera.model;

import android.text.TextUtils;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.motioncamera.util.WzhFormatUtil;
import com.evratix.thinksnsplus.motioncamera.util.WzhTimeUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Documentation:设备内的信息
 */

public class SettingDeviceModel implements Serializable {
    public Map cameraWifi;             //设备wifi
    public String wifiName;            //相机设备主网SSID,例如_36572
    public String wifiPwd;             //相机热点密码
    public String deviceVersion;       //相机固件版本号,例如:TS.1.21_003
    public String sdStatus;            //SD卡状态,例如:0
    public String dateSign;            //设备视频时间水印:0关闭,1打开,2时间戳模式
    public String photoNum;            //照片张数
    public String movieTime;           //可拍视频时长,例如:130(单位秒)
    public String sdMemory;            //SD卡剩余空间,例如:15M
    public String batteryStatus;       //电池状态(0 4格,1 3格,2 2格,3 1格,5充电,其他无电量)
    public String tvFormat;            //视频输出格式(1:AVC 0:HEVC)
    public boolean isCurrentRecordMovie;   //此刻是否是录像模式:由movieRecordTime决定

    public List<String> movieResolutions;           //视频分辨数组
    public List<String> movieResolutionIndexs;      //Mov Res

    public String movieRecSize;        //(1920X1080) 视频分辨率:单向或双向，例8MXX，/单向/双向,例如：1080P30
    public String language;            //设备语言:2
    public String sensorSens;          //灵敏度:例如:0GSeneor High
    public String autoRec;             //自动录像:0关闭,1开启
    public String cyclicRec;           //循环录像，01分钟,11分钟,23分钟,35分钟,410分钟
    public String autoPowerOff;        //自动关机:0关闭,103分钟,205分钟
    public String captureSize;         //照片尺寸(3000x3000):例如 4MXX，4M,8M,12M
    public int movieRecordTime;        //当前录像时长

    public String movieAudio;          //视频麦克风开关:01关闭，1为打开
    public String movieEv;             //视频曝光:0关闭，1为 +2/3e，2为 +1/3EV,3为 -2/3e
    public String movieHdr;            //视频的HDR开启:0关闭1打开，默认为0

    public String getAutoPowerOff() {
        return WzhFormatUtil.changeTextNotNull(autoPowerOff);
    }

    public String getAutoRec() {
        return WzhFormatUtil.changeTextNotNull(autoRec);
    }

    /**
     * Maps the battery code to a mipmap icon in two steps: the string is first turned into an int,
     * then the int picks the icon. Codes "0" to "3" give four bars down to one and "5" gives
     * charging. "4", like any unlisted value, ends in default and gets the empty icon.
     */
    public int getBatteryStatusImg() {
        int statusCode;
        // A switch on a null String throws NullPointerException, so the value is read through
        // getBatteryStatus, which passes "0" as its fallback, instead of from the raw field.
        switch (getBatteryStatus()) {
            case "0":
                statusCode = 0;
                break;
            case "1":
                statusCode = 1;
                break;
            case "2":
                statusCode = 2;
                break;
            case "3":
                statusCode = 3;
                break;
            case "4":
                statusCode = 4;
                break;
            case "5":
                statusCode = 5;
                break;
            default:
                statusCode = -1;
                break;
        }
        // The default branch sits first but still applies only when no case matches, that is for
        // -1 and 4; case order in a switch does not affect matching.
        switch (statusCode) {
            default:
                return R.mipmap.icon_equipment_electricity_null;
            case 5:
                return R.mipmap.icon_equipment_electricity_charging;
            case 0:
                return R.mipmap.icon_equipment_electricity_four;
            case 1:
                return R.mipmap.icon_equipment_electricity_three;
            case 2:
                return R.mipmap.icon_equipment_electricity_two;
            case 3:
                return R.mipmap.icon_equipment_electricity_one;
        }

    }

    public String getBatteryStatus() {
        return WzhFormatUtil.changeTextNotNull(batteryStatus, "0");
    }

    public Map getCameraWifi() {
        return cameraWifi;
    }

    /**
     * Side effect first: recording mode is marked active whenever movieRecordTime is non-zero, and
     * then those seconds are formatted. Example: movieRecordTime 75 sets isCurrentRecordMovie to
     * true, and 0 sets it to false, before the time string is built.
     */
    public String getCurrentMovieTime() {
        setCurrentRecordMovie(getMovieRecordTime() != 0);
        return WzhTimeUtil.getHMSTime(getMovieRecordTime());
    }


    public String getCyclicRec() {
        return WzhFormatUtil.changeTextNotNull(cyclicRec);
    }

    public String getDateSign() {
        return WzhFormatUtil.changeTextNotNull(dateSign);
    }

    public String getDeviceVersion() {
        return WzhFormatUtil.changeTextNotNull(deviceVersion);
    }

    public String getLanguage() {
        return WzhFormatUtil.changeTextNotNull(language);
    }


    public String getMovieAudio() {
        return WzhFormatUtil.changeTextNotNull(movieAudio);
    }

    public String getMovieEv() {
        return WzhFormatUtil.changeTextNotNull(movieEv);
    }

    public String getMovieHdr() {
        return WzhFormatUtil.changeTextNotNull(movieHdr);
    }

    /**
     * This getter and getCaptureSize fall back to "未知" instead of the default the other setting
     * getters use.
     */
    public String getMovieRecSize() {
        return WzhFormatUtil.changeTextNotNull(movieRecSize, "未知");
    }

    public String getCaptureSize(){
        return WzhFormatUtil.changeTextNotNull(captureSize, "未知");
    }

    public int getMovieRecordTime() {
        return movieRecordTime;
    }

    public List<String> getMovieResolutionIndexs() {
        return movieResolutionIndexs;
    }

    public List<String> getMovieResolutions() {
        return movieResolutions;
    }

    public String getMovieTime() {
        // An empty or null movieTime is replaced by "0" in the field itself, so later direct reads
        // of the field see "0" too.
        if (TextUtils.isEmpty(movieTime)) {
            movieTime = "0";
        }
        // Integer.parseInt needs a plain decimal string such as "130". A value with a unit or
        // spaces, like "130s", throws NumberFormatException out of this getter and also out of
        // isSdNormal.
        return WzhFormatUtil.changeTextNotNull(WzhTimeUtil.getHMSTime(Integer.parseInt(movieTime)));
    }

    public String getPhotoNum() {
        return WzhFormatUtil.changeTextNotNull(photoNum, "0");
    }

    public String getSdMemory() {
        // Like getMovieTime, this writes "0" into the field when it is empty, before the raw text,
        // e.g. "15M", is handed to WzhFormatUtil.getGbMemory for formatting.
        if (TextUtils.isEmpty(sdMemory)) {
            sdMemory = "0";
        }
        return WzhFormatUtil.getGbMemory(sdMemory);
    }

    public String getSdStatus() {
        // An empty status is stored back as "0", which the switch below maps to the insert-card
        // prompt.
        if (TextUtils.isEmpty(sdStatus)) {
            sdStatus = "0";
        }
        String statusString;
        switch (sdStatus){
            // default shares the "3025" branch, so any unrecognised code, such as "4" or "3030",
            // reads as unknown format.
            default:
            case "3025":
                statusString = "未知格式";
                break;
            case "0":
                statusString = "请插入sd卡";
                break;
            case "1":
                statusString = "sd卡已插入";
                break;
            case "3024":
                statusString = "sd卡损坏";
                break;
            case "3026":
                statusString = "未格式化";
                break;
            case "3027":
                statusString = "未初始化";
                break;
            case "3028":
                statusString = "完成初始化";
                break;
            case "3029":
                statusString = "sd卡已满";
                break;
            case "2":
                statusString = "sd卡已锁定";
                break;
        }
        return statusString;
    }

    public String getSensorSens() {
        return WzhFormatUtil.changeTextNotNull(sensorSens);
    }

    public String getTvFormat() {
        return WzhFormatUtil.changeTextNotNull(tvFormat);
    }

    public String getWifiName() {
        return WzhFormatUtil.changeTextNotNull(wifiName);
    }

    public String getWifiPwd() {
        return WzhFormatUtil.changeTextNotNull(wifiPwd);
    }

    /**
     * @return true  sd卡是否插入
     */
    public boolean isSdNormal() {
        // Goes through getPhotoNum and getMovieTime, so it inherits their defaults and side
        // effects: an empty movieTime is written back as "0", and a non-numeric one throws. A
        // false result means a photo count of "0" or a formatted recordable time of "00:00:00".
        String photoNum = getPhotoNum();
        String movieTime = getMovieTime();
        //照片为0或视频时间为0，代表sd卡异常
        return !"0".equals(photoNum) && !"00:00:00".equals(movieTime);
    }

    public boolean isCurrentRecordMovie() {
        return isCurrentRecordMovie;
    }

    public void setAutoPowerOff(String autoPowerOff) {
        this.autoPowerOff = autoPowerOff;
    }

    public void setAutoRec(String autoRec) {
        this.autoRec = autoRec;
    }

    public void setBatteryStatus(String batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public void setCameraWifi(Map cameraWifi) {
        this.cameraWifi = cameraWifi;
    }

    public void setCaptureSize(String captureSize) {
        this.captureSize = captureSize;
    }

    /**
     * Also written by getCurrentMovieTime, which replaces whatever was set here with
     * movieRecordTime != 0.
     */
    public void setCurrentRecordMovie(boolean currentRecordMovie) {
        isCurrentRecordMovie = currentRecordMovie;
    }

    public void setCyclicRec(String cyclicRec) {
        this.cyclicRec = cyclicRec;
    }

    public void setDateSign(String dateSign) {
        this.dateSign = dateSign;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMovieAudio(String movieAudio) {
        this.movieAudio = movieAudio;
    }

    public void setMovieEv(String movieEv) {
        this.movieEv = movieEv;
    }

    public void setMovieHdr(String movieHdr) {
        this.movieHdr = movieHdr;
    }

    public void setMovieRecSize(String movieRecSize) {
        this.movieRecSize = movieRecSize;
    }

    public void setMovieRecordTime(int movieRecordTime) {
        this.movieRecordTime = movieRecordTime;
    }

    public void setMovieResolutionIndexs(List<String> movieResolutionIndexs) {
        this.movieResolutionIndexs = movieResolutionIndexs;
    }

    public void setMovieResolutions(List<String> movieResolutions) {
        this.movieResolutions = movieResolutions;
    }

    public void setMovieTime(String movieTime) {
        this.movieTime = movieTime;
    }

    public void setPhotoNum(String photoNum) {
        this.photoNum = photoNum;
    }

    public void setSdMemory(String sdMemory) {
        this.sdMemory = sdMemory;
    }

    public void setSdStatus(String sdStatus) {
        this.sdStatus = sdStatus;
    }

    public void setSensorSens(String sensorSens) {
        this.sensorSens = sensorSens;
    }

    public void setTvFormat(String tvFormat) {
        this.tvFormat = tvFormat;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public void setWifiPwd(String wifiPwd) {
        this.wifiPwd = wifiPwd;
    }
}
