/*
 * Shows a centred two-button dialog for the given activity, built from the dialog_app layout. The
 * first showDialog call builds the Dialog and keeps it in mAppDialog, and every later call shows
 * that same Dialog again.
 */
package com.evratix.thinksnsplus.motioncamera.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.motioncamera.util.WzhUiUtil;

public class AppDialog {

    public Activity mActivity;
    public Dialog mAppDialog;

    public AppDialog(Activity context) {
        this.mActivity = context;
    }

    /**
     * Title, texts and listener are applied only while mAppDialog is null, so later calls show the
     * first call's texts and keep its listener. A null or empty second text hides the second
     * button.
     */
    public void showDialog(String title, String first, String second, final OnAppContentListener onAppContentListener) {
        if (mAppDialog == null) {
            mAppDialog = new Dialog(mActivity, R.style.DialogBlackBgStyle);
            View dialogView = WzhUiUtil.getContentView(mActivity, R.layout.dialog_app);
            TextView tvTitle = dialogView.findViewById(R.id.tv_dialog_app_title);
            TextView tvFirst = dialogView.findViewById(R.id.tv_dialog_first);
            TextView tvSecond = dialogView.findViewById(R.id.tv_dialog_second);

            tvTitle.setText(title);
            tvFirst.setText(first);
            if (TextUtils.isEmpty(second)) {
                tvSecond.setVisibility(View.GONE);
            } else {
                tvSecond.setVisibility(View.VISIBLE);
                tvSecond.setText(second);
            }

            tvFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each button dismisses the dialog first and then calls back. With a null
                    // listener, a tap only dismisses.
                    mAppDialog.dismiss();
                    if (onAppContentListener != null) {
                        onAppContentListener.onFirstClick();
                    }
                }
            });
            tvSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAppDialog.dismiss();
                    if (onAppContentListener != null) {
                        onAppContentListener.onSecondClick();
                    }
                }
            });

            mAppDialog.setContentView(dialogView);
            Window window = mAppDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams wl = window.getAttributes();
            // The window is 100 pixels narrower than the width WzhUiUtil.getScreenWidth returns,
            // and centre gravity splits the gap evenly. For example, 1080 gives 980.
            wl.width = WzhUiUtil.getScreenWidth() - 100;
            window.setAttributes(wl);
        }

        mAppDialog.show();
    }

    public interface OnAppContentListener {
        void onFirstClick();

        void onSecondClick();
    }
}
