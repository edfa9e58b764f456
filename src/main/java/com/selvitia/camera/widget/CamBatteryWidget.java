/*
 * Shows the camera's battery as an icon. Levels 0 through 4 each get their own image and any other
 * value gets a default image. The last applied level is cached, so repeated calls with the same
 * level skip setImageResource.
 */
package com.selvitia.camera.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.selvitia.camera.R;

/**
 * 相机电池状态ImageView
 */

@SuppressLint(value = {"AppCompatCustomView"})
public class CamBatteryWidget extends ImageView {
    // Starting at -2 makes the first call redraw for any level except -2 itself.
    public int mLastLevel = -2;

    public CamBatteryWidget(Context context) {
        super(context);
    }

    public CamBatteryWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBatteryLevel(int level) {
        if(mLastLevel == level)
            return;
        // Default for levels outside 0 to 4, for example -1 or 5.
        int resId = R.mipmap.ic_battery_c;
        switch (level) {
            case 0:
                resId = R.mipmap.ic_battery_0;
                break;
            case 1:
                resId = R.mipmap.ic_battery_1;
                break;
            case 2:
                resId = R.mipmap.ic_battery_2;
                break;
            case 3:
                resId = R.mipmap.ic_battery_3;
                break;
            case 4:
                resId = R.mipmap.ic_battery_4;
                break;
        }
        setImageResource(resId);
        mLastLevel = level;
    }
}
