/*
 * Adjusts the option list of a camera parameter item to match the connected camera's model and
 * firmware version. onParams reads both values from the base class and sets two flags per model.
 * It then edits the item's params list in place for the "2002" or "video_resolution" commands. It
 * returns true when it handled the item and false otherwise, including when any exception is
 * thrown along the way.
 */
package com.selvitia.camera.ly;

import android.text.TextUtils;

import com.selvitia.camera.core.CameraInfoModel;
import com.selvitia.camera.core.params.ParamInterceptor;
import com.selvitia.camera.core.params.ParamSubItem;

import java.util.List;

public class ResolutionInterceptor extends ParamInterceptor {
    /**
     * Taken from the CameraInfoModel at construction; the value 2 makes the SJ5000X branch rewrite
     * the first two "2002" entries.
     */
    public int tvMode;

    public ResolutionInterceptor(CameraInfoModel cameraInfoModel) {
        super(cameraInfoModel.getCameraModel(), cameraInfoModel.getFirVersion());
        this.tvMode = cameraInfoModel.getTvMode();
    }

    @Override
    public boolean onParams(ParamSubItem item) {
        if (item == null)
            return false;
        try {
            String model = getCameraModel();
            String version = getFirVersion();
            // Without both a model and a version no rule can match, so the item is left untouched.
            if (TextUtils.isEmpty(version)
                    || TextUtils.isEmpty(model))
                return false;
            boolean add_1080P_25 = false;
            boolean remove_6 = false;


            // Versions are compared with String.compareTo, character by character rather than
            // numerically; for example "V1.4.5" compares at or above "V1.4.3", so remove_6 is set
            // for the SJ6_A from V1.4.5.
            if (TextUtils.equals("660-SJ6", model)
                    || (TextUtils.equals("660-SJ6_A", model) && version.compareTo("V1.4.3") >= 0)) {
                if (version.compareTo("V1.4.5") >= 0) {
                    remove_6 = true;
                }
                add_1080P_25 = true;
            } else if (TextUtils.equals("660-SJ5000X", model) && version.compareTo("V1.5.0") >= 0) {
                add_1080P_25 = true;
                remove_6 = true;
            } else if (TextUtils.equals("660-M20", model) && version.compareTo("V1.3.0") >= 0) {
                add_1080P_25 = true;
                remove_6 = true;
            } else if (version.indexOf("B") < 0
                    && TextUtils.equals("SJCAMSJCAMSJ7STAR", model)
                    && version.compareTo("1.13") >= 0) {
                // Insertion at index 16 throws when the list has fewer than 16 entries; the catch
                // below then turns it into false. A null list still returns true.
                if (TextUtils.equals(item.getCmd(), "video_resolution")) {
                    List<String> params = item.getParams();
                    if (params != null && !params.contains("960P 60fps 4:3"))
                        params.add(16, "960P 60fps 4:3");
                    return true;
                }
            }

            // SJ5000X from V1.5.3 is also past V1.5.0, so remove_6 is already true here. Returning
            // inside this block means the generic append block below never runs for that case.
            if (TextUtils.equals("660-SJ5000X", model) &&
                    version.compareTo("V1.5.3") >= 0) {
                List<String> params = item.getParams();
                if (TextUtils.equals(item.getCmd(), "2002")) {
                    // remove(int) drops the seventh entry by position; a list of fewer than seven
                    // entries throws and ends in false.
                    if (params != null && remove_6)
                        params.remove(6);
                    if (params != null && tvMode == 2) {
                        params.set(0, "1080P 50fps");
                        params.set(1, "1080P 25fps");
                    }
                    return true;
                }
            }

            if (add_1080P_25) {
                List<String> params = item.getParams();
                if (TextUtils.equals(item.getCmd(), "2002")) {
                    if (params != null && remove_6)
                        params.remove(6);
                    // Appending only when absent keeps repeated calls on the same list from adding
                    // duplicates.
                    if (params != null && !params.contains("1080P 50fps"))
                        params.add("1080P 50fps");
                    if (params != null && !params.contains("1080P 25fps"))
                        params.add("1080P 25fps");
                    return true;
                }
            }
        } catch (Exception e) {
            // Index errors from add, remove or set on a short or fixed-size list end up here.
            e.printStackTrace();
        }
        return false;
    }
}
