package com.evratix.thinksnsplus.motioncamera.util.command.commandInterface;

public interface IChangeModeListener {
    /**
     * Callback with no arguments, fired for a mode change.
     */
    void changeMode();
}
