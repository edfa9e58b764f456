/*
 * A JUnit rule that gives each test a fresh NvtCamera, publishes its host in the camera.host
 * system property and clears ProfileItem's lists; after the test it drains the main looper and
 * stops the camera.
 */
package com.evratix.thinksnsplus.motioncamera;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tortetec.util.ProfileItem;

import org.junit.rules.ExternalResource;

import java.io.IOException;

import standin.NvtCamera;

/** Starts the camera stand-in for each test and points the app's camera.host setting at it. */
public class CameraStandIn extends ExternalResource {
    public NvtCamera camera;

    @Override
    protected void before() throws IOException {
        camera = new NvtCamera(0);
        System.setProperty("camera.host", camera.host());
        // ProfileItem.clearAllLists is a static call, so without it lists filled by an earlier
        // test would carry into this one.
        ProfileItem.clearAllLists();
    }

    @Override
    protected void after() {
        // Runs what the clicks left queued, such as the click listener's re-enabling.
        shadowOf(Looper.getMainLooper()).idle();
        // The camera stops only after the looper is drained, so queued work still finds it
        // running.
        camera.stop();
    }
}
