/*
 * Keeps at most one static progress dialog. showDialog replaces any open dialog and hideDialog
 * closes it. Both post their work to the main thread, so the order of posting decides what ends up
 * on screen.
 */
package com.evratix.thinksnsplus.motioncamera.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import com.evratix.thinksnsplus.motioncamera.util.WzhUiUtil;

/**
 * The wait dialog shown while a camera command runs: one at a time, over the activity given,
 * not cancelable by the user. Both calls may come from any thread; the work is done on the main
 * thread.
 */
public class WzhWaitDialog {
    /**
     * Within this class it is touched only from the posted runnables, so only on the main thread.
     */
    public static Dialog sDialog;

    public static void showDialog(final Activity activity) {
        WzhUiUtil.postMainThread(new Runnable() {
            @Override
            public void run() {
                // Closing the previous dialog first keeps only one on screen and leaves sDialog
                // pointing at the newest.
                dismiss();
                sDialog = new Dialog(activity);
                sDialog.setCancelable(false);
                sDialog.setContentView(new ProgressBar(activity));
                sDialog.show();
            }
        });
    }

    public static void hideDialog() {
        WzhUiUtil.postMainThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    private static void dismiss() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
