/*
 * Callback told when a LYCameraApi call ends, with the call and its reply.
 */
package com.selvitia.camera.ly;

import retrofit2.Call;

/**
 * Told when a call has finished, with its body or null.
 */
public interface CallbackComplete {
    void onCallbackComplete(Call<LYCamResponse> call, LYCamResponse response);
}
