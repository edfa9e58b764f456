/*
 * Keeps one process-wide camera in a static field. initCamera creates an LYCamera only when
 * SJCamera.isLYCamera accepts the context, and otherwise leaves the field null. release shuts the
 * camera down and clears it, so a later initCamera can create a new one.
 */
package com.selvitia.camera.core;

import android.content.Context;

import com.selvitia.camera.ly.LYCamera;

public final class SJCamManager {

    public static SJCamera sjCamera;

    public static boolean hasCamera(){
        return sjCamera != null;
    }

    @SuppressWarnings("unchecked")
    public static <C extends SJCamera> C getCamera(){
        return (C) sjCamera;
    }
    
    public static void initCamera(Context context){
        if (sjCamera != null){
            return;
        }
        if (SJCamera.isLYCamera(context.getApplicationContext())) {
            sjCamera = new LYCamera();
            return;
        }
    }

    public static void release(){
        if (sjCamera != null){
            sjCamera.release();
            sjCamera = null;
        }
    }
}
