package com.evratix.thinksnsplus.motioncamera.util.command.commandInterface;

/**
 * isStart tells a started recording apart from a stopped one.
 */
public interface IRecordVideoListener {
    void onRecordSuccess(boolean isStart);
}
