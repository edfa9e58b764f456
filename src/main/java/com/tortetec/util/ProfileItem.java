package com.tortetec.util;

import android.text.TextUtils;
import android.util.Log;

import com.tortetec.nvtkit.NVTKitModel;
import com.viowo.plus.R;
import com.evratix.thinksnsplus.motioncamera.util.WzhAppUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class ProfileItem {
    public static ArrayList<String> fileSizeKeys = new ArrayList();
    public static ArrayList<String> fileSizeValues = new ArrayList();
    public static ArrayList<String> languageKeys = new ArrayList();
    public static ArrayList<String> languageValues = new ArrayList();
    public static ArrayList<String> loopMovieKeys = new ArrayList();
    public static ArrayList<String> loopMovieValues = new ArrayList();
    public static ArrayList<String> movieEvKeys = new ArrayList();
    public static ArrayList<String> movieEvValues = new ArrayList();
    public static ArrayList<String> movieResolutionKeys = new ArrayList();
    public static ArrayList<String> movieResolutions = new ArrayList();
    public static ArrayList<String> offOnKeys3 = new ArrayList();
    public static ArrayList<String> offOnKeys6 = new ArrayList();
    public static ArrayList<String> offOnKeys7 = new ArrayList();
    public static ArrayList<String> offOnKeys9 = new ArrayList();
    public static ArrayList<String> offOnValues3 = new ArrayList();
    public static ArrayList<String> offOnValues6 = new ArrayList();
    public static ArrayList<String> offOnValues7 = new ArrayList();
    public static ArrayList<String> offOnValues9 = new ArrayList();
    public static ArrayList<String> photoResolutionKeys = new ArrayList();
    public static ArrayList<String> photoResolutions = new ArrayList();
    public static ArrayList<String> powerOffKeys = new ArrayList();
    public static ArrayList<String> powerOffValues = new ArrayList();
    public static ArrayList<String> sensorSensitivityKeys = new ArrayList();
    public static ArrayList<String> sensorSensitivityValues = new ArrayList();
    public static ArrayList<String> tvFormatKeys = new ArrayList();
    public static ArrayList<String> tvFormatValues = new ArrayList();
    public String logTag = "ProfileItem";

    public static void clearAllLists() {
        photoResolutions.clear();
        photoResolutionKeys.clear();
        movieResolutions.clear();
        movieResolutionKeys.clear();
        loopMovieValues.clear();
        loopMovieKeys.clear();
        offOnValues3.clear();
        offOnKeys3.clear();
        movieEvValues.clear();
        movieEvKeys.clear();
        fileSizeValues.clear();
        fileSizeKeys.clear();
        offOnValues6.clear();
        offOnKeys6.clear();
        offOnValues7.clear();
        offOnKeys7.clear();
        sensorSensitivityValues.clear();
        sensorSensitivityKeys.clear();
        offOnValues9.clear();
        offOnKeys9.clear();
        powerOffValues.clear();
        powerOffKeys.clear();
        languageValues.clear();
        languageKeys.clear();
        tvFormatValues.clear();
        tvFormatKeys.clear();
    }

    public void loadProfile(String settingCode) {
        if (!photoResolutions.isEmpty()) {
            return;
        }
        TreeMap sortedMap = NVTKitModel.getMenuOptions();
        if (sortedMap == null || sortedMap.size() <= 0) {
            if (TextUtils.isEmpty(settingCode)) {
                return;
            }
            loadDefaults(settingCode);
            return;
        }
        for (String code : (Set<String>) sortedMap.keySet()) {
            TreeMap options = (TreeMap) sortedMap.get(code);
            for (String optionKey : (Set<String>) options.keySet()) {
                String optionValue = (String) options.get(optionKey);
                Log.e(this.logTag, optionKey + "  " + optionValue);
                classifyEntry(code, optionValue, optionKey);
            }
        }
    }

    private void classifyEntry(String code, String value, String key) {
        char category;
        switch (code.hashCode()) {
            case 1507425:
                if (code.equals(DefineTable.KEY_1002)) {
                    category = '\u0000';
                    break;
                }
                category = '\uffff';
                break;
            case 1537216:
                if (code.equals(DefineTable.KEY_2002)) {
                    category = '\u0001';
                    break;
                }
                category = '\uffff';
                break;
            case 1537217:
                if (code.equals(DefineTable.KEY_2003)) {
                    category = '\u0002';
                    break;
                }
                category = '\uffff';
                break;
            case 1537218:
                if (code.equals(DefineTable.KEY_2004)) {
                    category = '\u0003';
                    break;
                }
                category = '\uffff';
                break;
            case 1537219:
                if (code.equals(DefineTable.KEY_2005)) {
                    category = '\u0004';
                    break;
                }
                category = '\uffff';
                break;
            case 1537220:
                if (code.equals(DefineTable.KEY_2006)) {
                    category = '\u0005';
                    break;
                }
                category = '\uffff';
                break;
            case 1537221:
                if (code.equals(DefineTable.KEY_2007)) {
                    category = '\u0006';
                    break;
                }
                category = '\uffff';
                break;
            case 1537222:
                if (code.equals(DefineTable.KEY_2008)) {
                    category = '\u0007';
                    break;
                }
                category = '\uffff';
                break;
            case 1537246:
                if (code.equals(DefineTable.KEY_2011)) {
                    category = '\b';
                    break;
                }
                category = '\uffff';
                break;
            case 1537247:
                if (code.equals(DefineTable.KEY_2012)) {
                    category = '\t';
                    break;
                }
                category = '\uffff';
                break;
            case 1567012:
                if (code.equals(DefineTable.CODE_3007)) {
                    category = '\n';
                    break;
                }
                category = '\uffff';
                break;
            case 1567013:
                if (code.equals(DefineTable.CODE_3008)) {
                    category = 11;
                    break;
                }
                category = '\uffff';
                break;
            case 1567014:
                if (code.equals(DefineTable.CODE_3009)) {
                    category = '\f';
                    break;
                }
                category = '\uffff';
                break;
            default:
                category = '\uffff';
                break;
        }
        switch (category) {
            case 0:
                photoResolutions.add(value);
                photoResolutionKeys.add(key);
                return;
            case 1:
                movieResolutions.add(value);
                movieResolutionKeys.add(key);
                return;
            case 2:
                loopMovieValues.add(value);
                loopMovieKeys.add(key);
                return;
            case 3:
                offOnValues3.add(value);
                offOnKeys3.add(key);
                return;
            case 4:
                movieEvValues.add(value);
                movieEvKeys.add(key);
                return;
            case 5:
                fileSizeValues.add(value);
                fileSizeKeys.add(key);
                return;
            case 6:
                offOnValues6.add(value);
                offOnKeys6.add(key);
                return;
            case 7:
                offOnValues7.add(value);
                offOnKeys7.add(key);
                return;
            case 8:
                sensorSensitivityValues.add(value);
                sensorSensitivityKeys.add(key);
                return;
            case 9:
                offOnValues9.add(value);
                offOnKeys9.add(key);
                return;
            case 10:
                powerOffValues.add(value);
                powerOffKeys.add(key);
                return;
            case 11:
                languageValues.add(value);
                languageKeys.add(key);
                return;
            case 12:
                tvFormatValues.add(value);
                tvFormatKeys.add(key);
                return;
            default:
                return;
        }
    }

    private void loadDefaults(String code) {
        char category;
        switch (code.hashCode()) {
            case 1507425:
                if (code.equals(DefineTable.KEY_1002)) {
                    category = '\u0000';
                    break;
                }
                category = '\uffff';
                break;
            case 1537216:
                if (code.equals(DefineTable.KEY_2002)) {
                    category = '\u0001';
                    break;
                }
                category = '\uffff';
                break;
            case 1537217:
                if (code.equals(DefineTable.KEY_2003)) {
                    category = '\u0002';
                    break;
                }
                category = '\uffff';
                break;
            case 1537218:
                if (code.equals(DefineTable.KEY_2004)) {
                    category = '\u0003';
                    break;
                }
                category = '\uffff';
                break;
            case 1537219:
                if (code.equals(DefineTable.KEY_2005)) {
                    category = '\u0004';
                    break;
                }
                category = '\uffff';
                break;
            case 1537220:
                if (code.equals(DefineTable.KEY_2006)) {
                    category = '\u0005';
                    break;
                }
                category = '\uffff';
                break;
            case 1537221:
                if (code.equals(DefineTable.KEY_2007)) {
                    category = '\u0006';
                    break;
                }
                category = '\uffff';
                break;
            case 1537222:
                if (code.equals(DefineTable.KEY_2008)) {
                    category = '\u0007';
                    break;
                }
                category = '\uffff';
                break;
            case 1537246:
                if (code.equals(DefineTable.KEY_2011)) {
                    category = '\b';
                    break;
                }
                category = '\uffff';
                break;
            case 1537247:
                if (code.equals(DefineTable.KEY_2012)) {
                    category = '\t';
                    break;
                }
                category = '\uffff';
                break;
            case 1567012:
                if (code.equals(DefineTable.CODE_3007)) {
                    category = '\n';
                    break;
                }
                category = '\uffff';
                break;
            case 1567013:
                if (code.equals(DefineTable.CODE_3008)) {
                    category = 11;
                    break;
                }
                category = '\uffff';
                break;
            case 1567014:
                if (code.equals(DefineTable.CODE_3009)) {
                    category = '\f';
                    break;
                }
                category = '\uffff';
                break;
            default:
                category = '\uffff';
                break;
        }
        switch (category) {
            case 0:
                photoResolutions.addAll(getResourceList(R.array.photo_resolution));
                return;
            case 1:
                movieResolutions.addAll(getResourceList(R.array.movie_resolution));
                return;
            case 2:
                loopMovieValues.addAll(getResourceList(R.array.loop_movie));
                return;
            case 3:
                offOnValues3.addAll(getResourceList(R.array.off_on));
                return;
            case 4:
                movieEvValues.addAll(getResourceList(R.array.movie_ev));
                return;
            case 6:
                offOnValues6.addAll(getResourceList(R.array.off_on));
                return;
            case 7:
                offOnValues7.addAll(getResourceList(R.array.off_on));
                return;
            case 8:
                sensorSensitivityValues.addAll(getResourceList(R.array.sensor_sen));
                return;
            case 9:
                offOnValues9.addAll(getResourceList(R.array.off_on));
                return;
            case 10:
                powerOffValues.addAll(getResourceList(R.array.power_off));
                return;
            case 11:
                languageValues.addAll(getResourceList(R.array.language));
                return;
            case 12:
                tvFormatValues.addAll(getResourceList(R.array.tv_format));
                return;
            default:
                return;
        }
    }

    public List<String> getResourceList(int arrayResId) {
        return Arrays.asList(WzhAppUtil.getResources().getStringArray(arrayResId));
    }

    public ArrayList<String> getItems() {
        return null;
    }
}
