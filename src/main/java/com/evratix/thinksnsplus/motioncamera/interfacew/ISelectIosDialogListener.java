/*
 * Receives which of the two options in WzhDialogUtil.showIosSelectDialog was tapped.
 */
package com.evratix.thinksnsplus.motioncamera.interfacew;

public interface ISelectIosDialogListener {
    /**
     * 第一项被点击
     */
    void onFirstSelect();

    /**
     * 第二项被点击
     */
    void onSecondSelect();
}
