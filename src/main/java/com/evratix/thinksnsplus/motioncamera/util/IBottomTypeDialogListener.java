/*
 * Callback that receives the picked item's position from a bottom list dialog.
 */
package com.evratix.thinksnsplus.motioncamera.util;

/**
 * The choice made in WzhDialogUtil's bottom list dialog: the position of the picked item.
 */
public interface IBottomTypeDialogListener {
    void onTypeItemClick(int position);
}
