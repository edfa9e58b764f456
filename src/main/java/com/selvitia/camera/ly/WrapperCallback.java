/*
 * Bridges a Retrofit callback for LYCamResponse to the app's SJCamResponseListener, then always
 * notifies the optional CallbackComplete after the listener. A network failure and a response with
 * no body both go to onResponseError. Either listener may be null and is then skipped.
 */
package com.selvitia.camera.ly;

import com.selvitia.camera.core.SJCamResponse;
import com.selvitia.camera.core.callback.SJCamResponseListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WrapperCallback implements Callback<LYCamResponse> {
    public SJCamResponseListener<SJCamResponse> mListener;
    public CallbackComplete mCallbackComplete;

    public WrapperCallback(SJCamResponseListener<SJCamResponse> listener, CallbackComplete complete) {
        this.mListener = listener;
        this.mCallbackComplete = complete;
    }

    @Override
    public void onFailure(Call<LYCamResponse> call, Throwable t) {
        //网络错误处理
        if (mListener != null) {
            mListener.onResponseError();
        }
        if(mCallbackComplete != null){
            // The completion hook gets a null body on network failure, so it cannot tell that case
            // from an empty response.
            mCallbackComplete.onCallbackComplete(call, null);
        }
    }

    @Override
    public void onResponse(Call<LYCamResponse> call, Response<LYCamResponse> response) {
        if (mListener != null) {
            // Retrofit gives a null body for non-2xx responses, so HTTP errors are reported as
            // onResponseError as well.
            if (response.body() != null) {
                mListener.onResponseSuccess(response.body());
            } else {
                mListener.onResponseError();
            }
        }
        if(mCallbackComplete != null){
            mCallbackComplete.onCallbackComplete(call, response.body());
        }
    }
}
