/*
 * Stand-in for the live-view video library's size callback (a video renderer is not rebuilt
 * here): what a screen showing the camera's live view implements.
 */
package org.videolan.libvlc;

public interface VideoInterface {
    void setSize(int width, int height);
}
