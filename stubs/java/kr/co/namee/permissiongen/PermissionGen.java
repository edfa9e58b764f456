/*
 * Stand-in for the runtime-permission helper library: asks the system for the permissions that
 * are not granted yet, then calls the activity's @PermissionSuccess or @PermissionFail method for
 * the request code.
 */
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionGen {
    public static void needPermission(Activity activity, int requestCode, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            call(activity, PermissionSuccess.class, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults counts as refused here and calls the @PermissionFail method. The
        // library calls @PermissionSuccess in that case, because it counts only denied entries.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        call(activity, granted ? PermissionSuccess.class : PermissionFail.class, requestCode);
    }

    private static void call(Activity activity, Class<? extends Annotation> kind, int requestCode) {
        for (Method method : activity.getClass().getDeclaredMethods()) {
            Annotation mark = method.getAnnotation(kind);
            int code = mark instanceof PermissionSuccess ? ((PermissionSuccess) mark).requestCode()
                    : mark instanceof PermissionFail ? ((PermissionFail) mark).requestCode() : -1;
            if (mark != null && code == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(activity);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }
}
