/*
 * Loads a camera's parameter JSON and flattens it into setting items for display. getParams reads
 * the JSON stored in private preferences under the model name, falling back to the bundled asset
 * caparams/<model>. It parses that JSON with Gson and can pass each row to a ParamInterceptor.
 * parseCameraParams then turns the parsed model into a flat list where each section header comes
 * before its rows.
 */
package com.selvitia.camera.core.params;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.selvitia.camera.core.SJCameraSettingItem;
import com.selvitia.camera.utils.SJCamTools;

import java.util.ArrayList;
import java.util.List;

/**
 * < 参数配置生成类>
 */
public class CameraParamPresenter {

    public static final String PARAM_NAME = "camera_params";
    public final @NonNull
    SharedPreferences mPreferences;
    public static final String LOCAL_DIR = "caparams";
    public Context mContext;

    /**
     * The preferences file is opened once here and shared by every later getParams call.
     */
    public CameraParamPresenter(@NonNull Context context) {
        this.mContext = context;
        this.mPreferences = context.getSharedPreferences(PARAM_NAME, Context.MODE_PRIVATE);
    }

    /**
     * get params source from local assets
     */
    public static String getParamsSource(Context context, String modeName) {
        // An empty name would resolve to the directory itself, so it returns null without touching
        // assets.
        if (TextUtils.isEmpty(modeName)) return null;

        try {
            return SJCamTools.inputStreamToString(context.getAssets().open(LOCAL_DIR + "/" + modeName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析为camera model
     *
     * @param source      json 配置内容
     * @param interceptor 解析后逐项回调参数，返回true时停止遍历
     * @return CameraParamModel
     */
    private CameraParamModel parseParams(@NonNull String source, ParamInterceptor interceptor) {
        // Any exception, from Gson or from the loops, is caught, and the model parsed so far is
        // still returned. Stopping early through the interceptor therefore still yields a complete
        // model.
        CameraParamModel model = null;
        try {
            model = new Gson().fromJson(source, CameraParamModel.class);

            //所有参数遍历
            if (interceptor != null && model != null) {
                for (ParamItem item : model.getParams()) {
                    for (ParamSubItem param : item.getParamSubItem()) {
                        // A true result from the interceptor ends the whole traversal, not just
                        // the current section.
                        if (interceptor.onParams(param)) return model;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }

    @Nullable
    public CameraParamModel getParams(@NonNull String modelName, ParamInterceptor interceptor) {
        CameraParamModel paramModel = null;
        // Stored JSON under the model-name key takes priority over the bundled asset.
        String source = mPreferences.getString(modelName,null);

        if (TextUtils.isEmpty(source)) {
            //get default params config.
            source = CameraParamPresenter.getParamsSource(mContext, modelName);
            if (!TextUtils.isEmpty(source)) {
                paramModel = parseParams(source, interceptor);
            }
        } else {
            paramModel = parseParams(source, interceptor);

            // Stored JSON that parses to null, such as an empty JSON document, falls back to the
            // asset copy.
            if (paramModel == null) {
                source = CameraParamPresenter.getParamsSource(mContext, modelName);
                if (!TextUtils.isEmpty(source)) {
                    paramModel = parseParams(source, interceptor);
                }
            }
        }
        return paramModel;
    }

    /**
     * 相机参数，list展示
     *
     * @return params-list
     */
    public List<SJCameraSettingItem> parseCameraParams(CameraParamModel model) {
        // If an exception occurs midway, the rows added so far are returned as a partial list.
        List<SJCameraSettingItem> list = new ArrayList<>();
        try {
            List<? extends ParamItem> paramItemList = model == null ? null : model.getParams();
            // Null is returned when there is no model or no section list for any language. This
            // differs from the empty list a model with zero sections gives.
            if (model == null || paramItemList == null) return null;
            for (ParamItem item : paramItemList) {
                SJCameraSettingItem parent = new SJCameraSettingItem();
                parent.title = item.getTitle();
                // Type -1 marks a section header. Rows take their real type from the config.
                parent.type = -1;
                list.add(parent);

                //child item
                for (ParamSubItem subItem : item.getParamSubItem()) {
                    SJCameraSettingItem child = new SJCameraSettingItem();
                    child.type = subItem.getType();
                    child.title = subItem.getTitle();
                    child.cmd = subItem.getCmd();
                    child.index = subItem.getOrderOn();
                    child.isQuickSettings = subItem.getQuickSettingsId();
                    child.paramValue = subItem.getDefaultValue();
                    child.setListValue(subItem.getParams());
                    list.add(child);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
