/*
 * Builds and shows the app's stock dialogs from any Activity: a bottom sheet with one or two
 * options plus cancel, a centered single-option box, a bottom list sheet, and a two-button alert.
 * Every method is static and keeps no state between calls: it inflates a layout, sizes the window
 * from the screen width, wires the clicks and calls show. In the custom dialogs an option click
 * dismisses the dialog first and then calls the listener if one was given, so a null listener just
 * closes the dialog.
 */
package com.evratix.thinksnsplus.motioncamera;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.motioncamera.interfacew.IMeasuredViewListener;
import com.evratix.thinksnsplus.motioncamera.interfacew.INormalDialogListener;
import com.evratix.thinksnsplus.motioncamera.interfacew.IOneSelectDialogListener;
import com.evratix.thinksnsplus.motioncamera.interfacew.ISelectIosDialogListener;
import com.evratix.thinksnsplus.motioncamera.util.IBottomTypeDialogListener;
import com.evratix.thinksnsplus.motioncamera.util.WzhAppUtil;
import com.evratix.thinksnsplus.motioncamera.util.WzhFormatUtil;
import com.evratix.thinksnsplus.motioncamera.util.WzhSystemUtil;
import com.evratix.thinksnsplus.motioncamera.util.WzhUiUtil;
import com.evratix.thinksnsplus.motioncamera.view.WzhBaseAdapter;
import com.evratix.thinksnsplus.motioncamera.view.WzhBaseViewHolder;

import java.util.List;

public class WzhDialogUtil {
    /**
     * Bottom-anchored sheet of up to two options and a cancel button, 10 units narrower than the
     * screen, sliding in with the pop_translate_up animation.
     */
    public static void showIosSelectDialog(Activity act, String topTitle, String bottomTitle, ISelectIosDialogListener dialogListener) {
        Dialog dialog = new Dialog(act, R.style.DialogBlackBgStyle);
        View dialogView = View.inflate(act, R.layout.dialog_ios_select, null);
        dialog.setContentView(dialogView);

        Button bt_top_title = dialogView.findViewById(R.id.btn_dialog_first_select);
        Button bt_bottom_title = dialogView.findViewById(R.id.btn_dialog_second_select);
        View v_line = dialogView.findViewById(R.id.v_dialog_line);
        Button bt_bottom_dis = dialogView.findViewById(R.id.btn_dialog_cancel);

        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.pop_translate_up); // 样式
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WzhUiUtil.getScreenWidth() - WzhUiUtil.dip2px(act, 10);
        win.setAttributes(lp);

        // An empty topTitle leaves whatever text the layout gives the first button.
        if (!TextUtils.isEmpty(topTitle)) {
            bt_top_title.setText(topTitle);
        }

        // The second option and its divider line are shown or hidden together, so an empty
        // bottomTitle yields a one-option sheet.
        if (!TextUtils.isEmpty(bottomTitle)) {
            v_line.setVisibility(View.VISIBLE);
            bt_bottom_title.setVisibility(View.VISIBLE);
            bt_bottom_title.setText(bottomTitle);
        } else {
            bt_bottom_title.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        }

        // Cancel only dismisses; no listener method is called for it.
        bt_bottom_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bt_top_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogListener != null) {
                    dialogListener.onFirstSelect();
                }
            }
        });
        bt_bottom_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogListener != null) {
                    dialogListener.onSecondSelect();
                }
            }
        });
        dialog.show();
    }


    /**
     * Centered box whose only text is itself the button; the width is the screen minus 50 units
     * and the gravity is left at the style default.
     */
    public static void showOneSelectDialog(Activity act, String text, IOneSelectDialogListener dialogListener) {
        final Dialog dialog = new Dialog(act, R.style.DialogBlackBgStyle);
        View dialogView = WzhUiUtil.getContentView(act, R.layout.dialog_one_select);
        TextView tv_dialog_get = dialogView.findViewById(R.id.tv_dialog_os_content);
        dialog.setContentView(dialogView);

        // Null or empty text is shown as an empty string rather than any text from the layout.
        tv_dialog_get.setText(TextUtils.isEmpty(text) ? "" : text);


        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WzhUiUtil.getScreenWidth() - WzhUiUtil.dip2px(act, 50);
        win.setAttributes(lp);

        tv_dialog_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogListener != null) {
                    dialogListener.onSelectClick();
                }
            }
        });
        dialog.show();
    }


    /**
     * Full-width bottom sheet listing the strings in list, with a cancel footer; a row tap reports
     * its index, e.g. for list ["Photo","Video"] a tap on Video gives onTypeItemClick(1).
     */
    public static void showBottomTypeDialog(Activity act, List<String> list, IBottomTypeDialogListener dialogListener) {
        final Dialog dialog = new Dialog(act, R.style.DialogBlackBgStyle);
        View dialogView = View.inflate(act, R.layout.dialog_list, null);
        SwipeRecyclerView recyclerView = dialogView.findViewById(R.id.rv_dialog_type);
        // Caps the list height once it is measured: with a screen height of 1920 and dip2px(act,
        // 20) returning 60, a list measuring 1500 is fixed at 1020 and scrolls, while one
        // measuring 800 keeps its own height.
        WzhAppUtil.getViewWidthHeight(recyclerView, new IMeasuredViewListener() {
            @Override
            public void onMeasureWH(int width, int height) {
                if (height - (WzhUiUtil.getScreenHeight() / 2 + WzhUiUtil.dip2px(act, 20)) > 0) {
                    // These LinearLayout params assume the list's parent in dialog_list is a
                    // LinearLayout.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WzhUiUtil.getScreenHeight() / 2 + WzhUiUtil.dip2px(act, 20));
                    recyclerView.setLayoutParams(params);
                    recyclerView.requestLayout();
                }
            }
        });
        dialog.setContentView(dialogView);
        recyclerView.setLayoutManager(new LinearLayoutManager(act));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The cancel row is a footer with its own click handler, so it never reaches onItemClick;
        // it is added before setAdapter is called.
        View footV = WzhUiUtil.getContentView(act, R.layout.item_foot_text);
        TextView tv_footv = footV.findViewById(R.id.tv_item_ft_cancel);
        tv_footv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        recyclerView.addFooterView(footV);

        recyclerView.setAdapter(new WzhBaseAdapter<String>(list, R.layout.item_text) {
            @Override
            public void updateItemView(WzhBaseViewHolder holder, String bean, int p) {
                holder.setText(R.id.tv_item_text, bean);
            }

            // The list is fixed, so there is nothing to load on demand.
            @Override
            public void loadMoreData() {

            }

            @Override
            public void onItemClick(View v, String bean, int p) {
                dialog.dismiss();
                if (dialogListener != null) {
                    dialogListener.onTypeItemClick(p);
                }
            }
        });
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.pop_translate_up); // 样式
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WzhUiUtil.getScreenWidth();
        win.setAttributes(lp);
        dialog.show();
    }


    /**
     * The shorter overloads use the app icon; this one also passes null button labels so the
     * default texts apply.
     */
    public static void showNormalDialog(Activity act, String title, String msg, INormalDialogListener dialogListener) {
        showNormalDialog(act, WzhSystemUtil.getAppIcon(act), title, msg, null, null, dialogListener);
    }

    public static void showNormalDialog(Activity act, String title, String msg, String cancelTip, String confirmTip, INormalDialogListener dialogListener) {
        showNormalDialog(act, WzhSystemUtil.getAppIcon(act), title, msg, cancelTip, confirmTip, dialogListener);
    }

    /**
     * An iconRes of 0 means no icon. changeTextNotNull is given 取消 and 确定 as the fallback labels
     * for absent tips, and the AlertDialog buttons close the dialog themselves after the listener
     * runs.
     */
    public static void showNormalDialog(Activity act, @DrawableRes int iconRes, String title, String msg, String cancelTip, String confirmTip, final INormalDialogListener dialogListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        if (iconRes != 0) {
            // 设置Dialog的图标
            builder.setIcon(iconRes);
        }
        builder.setTitle(WzhFormatUtil.changeTextNotNull(title)); // 设置Dialog标题
        builder.setMessage(WzhFormatUtil.changeTextNotNull(msg)); // 设置Dialog提示内容
        if (dialogListener == null) {
            return;
        }
        builder.setNegativeButton(WzhFormatUtil.changeTextNotNull(cancelTip, "取消"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialogListener.onCancel();
            }
        });

        builder.setPositiveButton(WzhFormatUtil.changeTextNotNull(confirmTip, "确定"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialogListener.onOk();
            }
        });
        builder.show();
    }

    /**
     * Notice that the account was signed out; both callbacks are empty, so either button only
     * closes the alert.
     */
    public static void showOffLineDialog(Activity act) {
        WzhDialogUtil.showNormalDialog(act,
                "账号下线",
                "您的账号在别处登录或者登录过期",
                new INormalDialogListener() {
                    @Override
                    public void onOk() {
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


}
