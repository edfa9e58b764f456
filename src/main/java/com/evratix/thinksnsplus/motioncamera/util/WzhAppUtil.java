/*
 * Static helpers for an Android app with no shared state: starting activities and system apps
 * through Intents (calling, browser, video player, APK installer), clipboard copying, rotate
 * animations, hashing and public-key encoding of strings, one-shot view measuring and an SMS-code
 * countdown. Methods without a Context parameter take one from AppApplication.getContext().
 * Navigation runs startActivity, then intentExtras, then Context.startActivity. The countdown runs
 * sendSmsCode, then WzhSmsCountDown, whose ticks update the given TextView until onFinish restores
 * it.
 */
package com.evratix.thinksnsplus.motioncamera.util;

import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.motioncamera.interfacew.IMeasuredViewListener;

import java.io.File;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class WzhAppUtil {

    /**
     * Uses ACTION_CALL, which places the call directly rather than opening the dialer; an empty or
     * null number does nothing.
     */
    public static void callPhone(Context context, String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + mobile));
        context.startActivity(intent);
    }

    /**
     * Copies the trimmed text to the clipboard and toasts the result; empty or null input only
     * shows the failure toast.
     */
    public static void copyText(Context context, String mStr) {
        if (TextUtils.isEmpty(mStr)) {
            WzhUiUtil.showToast("无法复制");
            return;
        }

        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(mStr.trim()); // 复制
        WzhUiUtil.showToast("已复制");
    }

    /**
     * Goes through startRotateAnimation, not endRotateAnimation, so the view turns from 180 back
     * to 0 degrees and fill-after keeps it there; together with startRotate180 this flips a view
     * and turns it back.
     */
    public static void endRotate180(View v) {
        startRotateAnimation(v, 180, 0);
    }

    /**
     * Same 200 ms linear spin around the view's centre as startRotateAnimation but without
     * fill-after, so the view shows its original angle again once the animation ends.
     */
    public static void endRotateAnimation(View v, int fromDegrees, int toDegrees) {
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setInterpolator(new LinearInterpolator());
        v.startAnimation(animation);
    }

    /**
     * 公钥加密
     *
     * @param uerInfo
     * @return
     */
    public static String getEncryptByPublicKey(String uerInfo) {
        // Encrypts the UTF-8 bytes with RSA.encryptByPublicKey and Base64-encodes the result; any
        // exception, including one from a null argument, ends in an empty string.
        try {
            String strRsaEncrypt = Base64.encodeToString(RSA.encryptByPublicKey(uerInfo.getBytes("utf-8")), Base64.DEFAULT);
            if (TextUtils.isEmpty(strRsaEncrypt)) {
                return "";
            }
            // Base64.DEFAULT wraps its output every 76 characters, so the newlines are removed to
            // give a single-line string.
            return strRsaEncrypt.replace("\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * md5加密
     * @param uerInfo
     * @return
     */
    public static String getMd5Pwd(String uerInfo) {
        // Hashes the string's bytes in the platform default charset with MD5 and renders the
        // 16-byte digest as 32 lowercase hex characters; only NoSuchAlgorithmException is caught,
        // so a null argument throws NullPointerException to the caller.
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = messageDigest.digest(uerInfo.getBytes());
            StringBuilder stringBuilder = new StringBuilder(); // 这里append要使用StringBuilder
            for (byte aByte : bytes) {
                // Masking turns the signed byte into 0..255 and one-digit results are padded: byte
                // -1 becomes 255 and "ff", byte 10 becomes "a" and then "0a", so every byte yields
                // exactly two characters.
                int temp = aByte & 0xff;
                String tempHex = Integer.toHexString(temp);
                if (tempHex.length() == 1) {
                    tempHex = "0" + tempHex;
                }
                stringBuilder.append(tempHex);
            }

            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    public static Resources getResources() {
        return AppApplication.getContext().getResources();
    }

    /**
     * sha加密
     * @param content
     */
    public static String getShaPwd(String content){
        return SHA.encryptToSHA(content);
    }

    /**
     * Returns the trimmed text, or "" when the view is null.
     */
    public static String getTextTrimContent(TextView mTextView){
        if (mTextView != null){
            return mTextView.getText().toString().trim();
        }
        return "";
    }

    public static Uri getVideoUri(int id) {
        return Uri.parse("android.resource://" + AppApplication.getContext().getPackageName() + "/" + id);
    }

    /**
     * 获取view的宽高
     *
     * @param view
     */

    public static void getViewWidthHeight(final View view, final IMeasuredViewListener measuredListener) {
        // The callback runs after the next layout pass, when getWidth and getHeight hold laid-out
        // values instead of the zero they return before layout.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the callback run only once; otherwise every
                // later layout would report the size again.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int width = view.getWidth();
                int height = view.getHeight();

                System.out.println("width:" + width);
                System.out.println("height:" + height);

                if (measuredListener != null) {
                    measuredListener.onMeasureWH(width, height);
                }
            }
        });
    }


    /**
     * Opens the URL with ACTION_VIEW in whichever app handles it; an empty URL only shows a toast,
     * and nothing here catches ActivityNotFoundException.
     */
    public static void goToBrowser(Context activity, String onlineUrl) {
        if(TextUtils.isEmpty(onlineUrl)){
            WzhUiUtil.showToast("该链接不存在");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(onlineUrl));
        activity.startActivity(intent);
    }

    public static void goToVideo(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            WzhUiUtil.showToast("无法播放该视频");
            return;
        }

        // An http or https URL is handed to the player unchanged.
        Uri playUri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            // A local path is handed over as a FileProvider content link from Android 7 on, as in
            // installApk, with read access granted to the player.
            if (!url.startsWith("http")) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                playUri = Build.VERSION.SDK_INT >= 24
                        ? FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", new File(url))
                        : Uri.fromFile(new File(url));
            }
            intent.setDataAndType(playUri, "video/*");
            context.startActivity(intent);
        } catch (Exception e) {
            WzhUiUtil.showToast("没有播放器");
        }
    }

    /**
     * 安装apk文件
     */
    public static void installApk(Context context , String path) {
        // 通过Intent安装APK文件
       Uri apkUri;

        // The FileProvider authority is the package name plus ".FileProvider", the same as in
        // goToVideo; setFlags replaces any earlier flags rather than adding to them.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File apkFile = new File(path);
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", apkFile);
        } else {
            apkUri = Uri.fromFile(apkFile);
        }
        // 通过Intent安装APK文件
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }


    /**
     * Fills the intent from two pairs of parallel arrays: keys with values for plain extras,
     * objectKeys with objects for Serializable ones. Each value is read at its key's index, so a
     * value array shorter than its key array throws ArrayIndexOutOfBoundsException; pairs with an
     * empty key or null value are skipped.
     */
    public static void intentExtras(String[] keys, Object[] values, String[] objectKeys, Serializable[] objects, Intent intent) {
        if (keys != null && values != null) {
            for (int i = 0; i < keys.length; i++) {
                String key = keys[i];
                Object value = values[i];
                if (TextUtils.isEmpty(key) || value == null) {
                    continue;
                }

                // Only Integer, String and Boolean values become extras, and any other type, such
                // as Long, is skipped; keys {"id","name"} with values {5,"a"} give an int extra
                // id=5 and a String extra name="a".
                if (value instanceof Integer) {
                    intent.putExtra(key, (int) value);
                } else if (value instanceof String) {
                    intent.putExtra(key, (String) value);
                } else if (value instanceof Boolean) {
                    intent.putExtra(key, (boolean) value);
                }
            }
        }

        if (objectKeys != null && objects != null) {
            // All objects go into one Bundle that putExtras merges into the intent; when both
            // arrays are non-null the Bundle is added even if every pair was skipped.
            Bundle bundle = new Bundle();
            for (int i = 0; i < objectKeys.length; i++) {
                if (TextUtils.isEmpty(objectKeys[i]) || objects[i] == null) {
                    continue;
                }

                bundle.putSerializable(objectKeys[i], objects[i]);
            }
            intent.putExtras(bundle);
        }
    }

    /**
     * Compares each running service's fully qualified class name with serviceName, so a simple
     * class name never matches; a null context or empty name gives false.
     */
    public static boolean isServiceRunning(Context con, String serviceName) {
        if (con == null || TextUtils.isEmpty(serviceName)) {
            return false;
        }

        ActivityManager myManager = (ActivityManager) con.getSystemService(con.ACTIVITY_SERVICE);
        // Asks for at most 100 entries, so a service beyond that count is not found.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(100);

        if (runningService == null) {
            return false;
        }

        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(serviceName)) {

                return true;
            }
        }
        return false;
    }

    /**
     * 发送验证码变灰
     * @param mTextView
     */
    public static void sendSmsCode(TextView mTextView){
        sendSmsCode(60,mTextView);
    }

    public static void setNotifyNum(TextView mTextView, int num) {
        // Zero hides the badge and any other number shows it; values above 99 read "99+", so 150
        // shows "99+" and 7 shows "7".
        mTextView.setVisibility(num == 0 ? View.GONE : View.VISIBLE);
        mTextView.setText(num > 99 ? "99+" : String.valueOf(num));
    }

    /**
     * 没有参数的跳转
     *
     * @param context
     * @param className
     */
    public static void startActivity(Context context, Class<?> className) {
        // Passes null for every extra array, so intentExtras adds nothing.
        startActivity(context, className, null, null, null, null);
    }

    public static void startRotate180(View view) {
        startRotateAnimation(view, 0, 180);
    }

    public static void startRotateAnimation(View view, int fromDegrees, int toDegrees) {
        // A pivot of 0.5 relative to self on both axes turns the view around its centre;
        // fill-after keeps the end angle after the 200 ms run.
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * 发送验证码变灰
     * @param mTextView
     */
    public static void sendSmsCode(long seconeds,TextView mTextView) {
        // The total becomes milliseconds and each tick is one second, so 60 gives a 60,000 ms
        // timer.
        WzhSmsCountDown mCountDown = new WzhSmsCountDown(seconeds * 1000, 1000, mTextView);
        mCountDown.start();
    }

    /**
     * 发送验证码变灰
     */
    public static class WzhSmsCountDown extends CountDownTimer {

        /**
         * When null, both callbacks return without touching any view.
         */
        public TextView mTextView;

        public WzhSmsCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public WzhSmsCountDown(long millisInFuture, long countDownInterval, TextView view) {
            this(millisInFuture, countDownInterval);
            this.mTextView = view;
        }

        @Override
        public void onFinish() {
            if (mTextView == null) {
                return;
            }
            mTextView.setEnabled(true);
            mTextView.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mTextView == null) {
                return;
            }
            // Keeps the button disabled during the count and shows the whole seconds left,
            // truncated, so 59,400 ms left reads "59s".
            mTextView.setEnabled(false);
            mTextView.setText(millisUntilFinished / 1000 + "s");
        }

    }

    /**
     * 统一跳转接口
     *
     * @param context
     * @param className
     * @param keys
     * @param values
     * @param objectKeys 使用 bundle 携带的对象
     * @param objects
     */
    public static void startActivity(Context context, Class<?> className, String[] keys, Object[] values, String[] objectKeys, Serializable[] objects) {
        // A null context returns without starting anything.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, className);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context,
        // start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentExtras(keys, values, objectKeys, objects, intent);
        context.startActivity(intent);
    }

}
