/*
 * Receives the confirm and cancel clicks of WzhDialogUtil's two-button alert.
 */
package com.evratix.thinksnsplus.motioncamera.interfacew;

public interface INormalDialogListener {
    void onOk();
    void onCancel();
}
