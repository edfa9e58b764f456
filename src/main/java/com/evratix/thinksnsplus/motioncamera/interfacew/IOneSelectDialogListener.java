/*
 * Receives the tap on the single text in WzhDialogUtil.showOneSelectDialog.
 */
package com.evratix.thinksnsplus.motioncamera.interfacew;

public interface IOneSelectDialogListener {
    void onSelectClick();
}
