/*
 * An ImageView used as the shutter button. The mode chooses the photo or record drawable, and the
 * view's selected state stores whether capture is running. start, stop and isStart all work
 * through that selected flag.
 */
package com.selvitia.camera.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.selvitia.camera.R;

@SuppressLint(value = {"AppCompatCustomView"})
public class CamShutterWidget extends ImageView {
    // Bit values 1 and 2. changeMode only tests equality with MODE_PHOTO, so they are never
    // combined.
    public static final int MODE_PHOTO = 1;
    public static final int MODE_RECORDE = 1 << 1;
    public int mMode;

    public CamShutterWidget(Context context) {
        this(context, null);
    }

    public CamShutterWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // New buttons start in record mode.
        changeMode(MODE_RECORDE);
    }

    public void changeMode(int mode) {
        mMode = mode;
        // Any mode other than MODE_PHOTO, including unknown values, shows the record drawable.
        setImageResource(getMode() == MODE_PHOTO ? R.drawable.take_photo_style : R.drawable.record_style);
    }

    public int getMode() {
        return mMode;
    }

    public boolean isStart() {
        return isSelected();
    }

    public void start() {
        status(true);
    }

    public void status(boolean value) {
        // The selected flag is the only started state kept; isStart reads it back.
        setSelected(value);
    }

    public void stop() {
        status(false);
    }
}
