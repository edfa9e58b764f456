/*
 * Static helpers for Android UI work: dp, sp and pixel conversion, screen and system bar sizes,
 * soft keyboard control and detection, Glide image loading, bitmap tinting and view snapshots,
 * input filters and a reused toast. The static block copies the main thread id, handler and
 * application context from AppApplication once, and several methods use sContext rather than a
 * passed context. postMainThread is the path from other threads to sHandler; showToast goes
 * through it, and HttpCommand calls both from its worker thread.
 */
package com.evratix.thinksnsplus.motioncamera.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.motioncamera.interfacew.IKeyboardListener;

import java.io.File;
import java.lang.reflect.Field;

public class WzhUiUtil {
    /**
     * Compared with android.os.Process.myTid(), a Linux thread id, in isRunOnMainThread and
     * postMainThread.
     */
    public static long    sMainThreadId;
    public static Handler sHandler;
    public static Context sContext;
    /**
     * One Toast shared by every showToast call, made on first use; later calls replace its text
     * instead of queuing new toasts.
     */
    public static Toast   sToast;

    static {
        // These three values are read only once, when the class is first used, so AppApplication
        // must already return valid objects by then; later changes there are not seen here.
        sMainThreadId = AppApplication.getMainThreadId();
        sHandler = AppApplication.getHandler();
        sContext = AppApplication.getContext();
    }


    /**
     * 改变bitmap颜色
     */
    public static Bitmap changeBitmapColor(Bitmap src, int newColor) {
        Bitmap newBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        paint.setColor(newColor);

        // extractAlpha keeps only the alpha channel, so drawing it with a coloured Paint fills
        // every visible pixel with newColor and keeps the transparency. An opaque black icon
        // becomes an opaque icon in newColor, the same size as src.
        canvas.drawBitmap(src.extractAlpha(), 0, 0, paint);
        return newBitmap;
    }

    /**
     * 隐藏键盘
     *
     * @param context 上下文
     */
    public static void closeKeyboard(Activity context) {

        View view = context.getCurrentFocus();
        if (view != null) {
            // The window token of the focused view tells the input method service which window's
            // keyboard to hide; when nothing has focus the keyboard is left as it is.
            InputMethodManager imm = (InputMethodManager) sContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static Float evaluate(float fraction, Number startValue, Number endValue) {
        float startFloat = startValue.floatValue();
        // Linear interpolation: fraction 0.25 from 10 to 30 gives 10 + 0.25 × 20 = 15; fractions
        // outside 0..1 extrapolate.
        return startFloat + fraction * (endValue.floatValue() - startFloat);
    }

    public static View getContentView(Context context, int resId) {
        // With no parent, the layout_* attributes of the inflated root are not turned into layout
        // params.
        return View.inflate(context, resId, null);
    }


    /**
     * 获取底部导航栏高度
     */
    public static int getDaoHangHeight(Context context) {
        int resourceId;
        // Checks only that the config_showNavigationBar resource exists, not its boolean value;
        // when it exists, the system navigation_bar_height dimension is returned in pixels.
        int rid = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (rid != 0) {
            resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            return context.getResources().getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }

    /**
     * 获取图片高度
     */
    public static int getImageHeight(String src) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Decodes only the image header, so no pixel memory is allocated and only the size fields
        // are filled in.
        opts.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(src, opts);

        return opts.outHeight;
    }

    /**
     * 获取图片宽度
     */
    public static int getImageWidth(String src) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(src, opts);

        return opts.outWidth;
    }

    public static void getKeyboardStatus(final Activity activity, final IKeyboardListener listener) {
        final Window window = activity.getWindow();
        // The listener runs on every layout change of the decor view, so hide() or show() can be
        // called many times in a row with the same state.
        window.getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect r = new Rect();
                /**
                 * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
                 * 通过decorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
                 */
                window.getDecorView().getWindowVisibleDisplayFrame(r);

                if (listener != null) {
                    // The keyboard counts as hidden when the gap between the layout bottom and the
                    // visible frame bottom is at most the navigation bar height. With bottom 2000,
                    // visible bottom 1880 and bar 130, the gap of 120 calls hide(); a larger gap,
                    // or a bottom of 0, calls show().
                    if (bottom != 0 && oldBottom >= 0 && bottom - r.bottom <= getDaoHangHeight(activity)) {
                        listener.hide();
                    } else {
                        listener.show();
                    }
                }

            }
        });
    }

    /**
     * 获取屏幕高
     */
    public static int getScreenHeight() {
        // Size of the default display in pixels, as reported by the window service of the
        // application context.
        return ((WindowManager) sContext.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getHeight();
    }

    /**
     * 获取屏幕宽
     */
    public static int getScreenWidth() {
        return ((WindowManager) sContext.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getWidth();
    }

    /**
     * @Description 返回状态栏的高度
     */
    public static int getStatusBarHeight() {
        Class<?> clazz = null;
        int statusBarHeight = 0;
        try {
            // Reads the status_bar_height resource id from com.android.internal.R$dimen by
            // reflection, then resolves it to pixels. Any failure is printed and leaves the result
            // at 0.
            clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusBarHeight = WzhAppUtil.getResources().getDimensionPixelSize(height);
            System.out.println("statusBarHeight:" + statusBarHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 截屏得到bitmap
     */
    public static Bitmap getViewShotBitmap(View v) {
        if (v == null) {
            return null;
        }
        //开启绘图缓存
        v.setDrawingCacheEnabled(true);
        //构建绘图缓存
        v.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        //停止绘图缓存
        v.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * 隐藏手机号码，以123****5678的形式显示
     */
    public static String hidePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        if (phone.length() < 4) {
            return phone;
        }
        // Keeps the first three and last four characters, so "13812345678" becomes "138****5678";
        // inputs of 4 to 6 characters overlap, so "12345" gives "123****2345".
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 当前是否是主线程
     */
    public static boolean isRunOnMainThread() {
        int currentThread = android.os.Process.myTid();
        if (currentThread == sMainThreadId) {
            return true;
        }
        return false;
    }

    /**
     * 加载图片
     */
    public static void loadImage(Context context, String path, ImageView view, int errorImgResId) {
        // A null context returns at once without touching the view.
        if (context == null) {
            return;
        }

        try {
            RequestOptions options = new RequestOptions();
            options.placeholder(errorImgResId);
            options.error(errorImgResId);

            // An errorImgResId of 0 loads the image with no placeholder.
            Glide.with(context)
                    .load(path)
                    .apply(options)
                    .into(view);

        } catch (Exception e) {
            // Exceptions thrown while the request is set up are printed and ignored; failures
            // during loading show errorImgResId instead.
            e.printStackTrace();
        }
    }

    /**
     * 加载图片适应屏幕
     */
    public static void loadImage2(Context context, String path, final ImageView imageView, int errorImgResId) {
        try {
            RequestOptions options = new RequestOptions();
            options.placeholder(errorImgResId);
            options.error(errorImgResId);

            // Loads into a custom target rather than the view, so the drawable is set by hand in
            // onResourceReady after the layout size is computed.
            Glide.with(context).load(path)
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                            int intrinsicWidth = resource.getIntrinsicWidth();
                            int intrinsicHeight = resource.getIntrinsicHeight();
                            //按屏幕宽度计算缩放比例，宽度为0时高度为0
                            double scaleAccurate = 0.0;
                            if (intrinsicWidth != 0) {
                                scaleAccurate = (double) getScreenWidth() / (double) intrinsicWidth;
                            }
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            // Height follows the screen-width scale: a 540×300 image on a screen
                            // 1080 pixels wide gives scale 2.0 and height 600. The layout params
                            // object is changed in place.
                            layoutParams.height = (int) (scaleAccurate * (double) intrinsicHeight);
                            imageView.setImageDrawable(resource);
                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开键盘
     */
    public static void openKeyboard(EditText et) {
        // Focus is requested first because showSoftInput opens the keyboard only for a view that
        // has focus.
        et.requestFocus();
        et.setFocusable(true);
        InputMethodManager inputManager = (InputMethodManager) sContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et, 0);
    }

    /**
     * Runs the task at once when called on the main thread, otherwise posts it to sHandler; a null
     * task is ignored. Callers on other threads return before the task runs.
     */
    public static void postMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        int currentThread = android.os.Process.myTid();
        if (currentThread == sMainThreadId) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Reverses dip2px with the same rounding: 28 px at density 2.75 gives 10.18 + 0.5, cast to
        // 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 设置editText不能输入空格
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // Only an insertion equal to exactly one space is dropped. Typed or pasted text
                // with spaces among other characters passes through, and returning null keeps the
                // source unchanged.
                if (source.equals(" ")) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        // setFilters replaces the whole filter array, so any filter set earlier, such as a length
        // limit, is removed.
        editText.setFilters(new InputFilter[]{filter});
    }


    /**
     * 设置NumberPicker间的分割线的颜色为黑色
     */
    public static void setNumberPickerDividerColor(NumberPicker mPicker) {
        if (mPicker == null) {
            return;
        }
        // Looks up the private mSelectionDivider field by name. If the platform has no such field
        // the loop ends with no change, and a failed set is printed and ignored.
        Field[] fields = NumberPicker.class.getDeclaredFields();
        for (Field field : fields) {
            if (field.getName().equals("mSelectionDivider")) {
                field.setAccessible(true);
                try {
                    field.set(mPicker, new ColorDrawable(WzhAppUtil.getResources().getColor(android.R.color.black)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    public static void setUiBackground(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha; //0.0-1.0
        // Changing the returned params has no effect on the window until setAttributes is called
        // with them.
        activity.getWindow().setAttributes(lp);
    }

    public static void showToast(final String content) {
        // Goes through postMainThread so it can be called from worker threads, as HttpCommand
        // does; content is captured when the call is made.
        postMainThread(new Runnable() {
            @Override
            public void run() {
                if (sToast == null) {
                    sToast = Toast.makeText(sContext, content, Toast.LENGTH_SHORT);
                } else {
                    sToast.setText(content);
                }
                sToast.show();
            }
        });
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int sp2px(Context context, float spValue) {
        // Uses scaledDensity, which includes the user's font size setting: 14 sp at scaledDensity
        // 3.0 gives 42 px.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    public static View getContentView(Context mContext, int resId, ViewGroup group) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Passing the parent with attachToRoot false applies its layout params to the root view
        // without adding it, so the caller must add the view itself.
        return inflater.inflate(resId, group, false);
    }

    /**
     * Works like the String overload but skips Glide's memory and disk caches, so a file rewritten
     * at the same path is read again on each call.
     */
    public static void loadImage(Context context, File path, ImageView view, int errorImgResId) {
        if (context == null) {
            return;
        }

        try {
            RequestOptions options = new RequestOptions();
            options.placeholder(errorImgResId);
            options.error(errorImgResId);
            options.skipMemoryCache(true);
            options.diskCacheStrategy(DiskCacheStrategy.NONE);

            // As in the String overload, an errorImgResId of 0 loads with no placeholder.
            Glide.with(context)
                    .load(path)
                    .apply(options)
                    .into(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
