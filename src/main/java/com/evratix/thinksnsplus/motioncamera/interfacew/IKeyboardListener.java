/*
 * Callbacks for the soft keyboard appearing and being hidden.
 */
package com.evratix.thinksnsplus.motioncamera.interfacew;

public interface IKeyboardListener {
    /**
     * 键盘开启后即显示
     */
    void show();

    /**
     * 隐藏
     */
    void hide();
}
