/*
 * Sends camera commands over HTTP with Retrofit on OkHttp, against CAM_HOST with 5 s connect and
 * 10 s read timeouts. Each command has a blocking form that returns the parsed LYCamResponse or
 * null, and an enqueued form that reports to a listener. Every call is kept in mCalls until it
 * finishes, so release can cancel whatever is still pending and stop the thread pool. Completed
 * LYCamResponse results with a body are forwarded to mResponseCallback.
 */
package com.selvitia.camera.ly;

import androidx.annotation.Nullable;

import com.selvitia.camera.core.SJCamResponse;
import com.selvitia.camera.core.callback.SJCamResponseListener;
import com.tortetec.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class LYCameraProtocol implements CallbackComplete {

    public static final String CAM_HOST = "http://" + Util.getHostName() + "/";
    public static final int CAM_EVENT_PORT = 3333;
    public static final String CAM_HOST_IP = Util.getDeviceIp();
    public static final int CONNECT_TIMEOUT = 5;
    public static final int READ_TIMEOUT = 10;
    /**
     * Created lazily by execute on first use and shut down by release.
     */
    public ExecutorService mThreadPool;

    public final LYCameraApi mCameraApi;
    /**
     * Synchronized list of in-flight calls; release holds its lock while iterating, as
     * Collections.synchronizedList requires.
     */
    public List<Call> mCalls;
    public ResponseCallback mResponseCallback;

    public static final String URL_PHOTO = "http://" + CAM_HOST_IP + ":8192";
    public static final String URL_VIDEO = "rtsp://" + CAM_HOST_IP + ":554/xxx.mp4";


    public LYCameraProtocol() {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .build();

        // 创建 Retrofit 对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CAM_HOST)

                .addConverterFactory(LYCameraResponseConverterFactory.create())
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

        mCameraApi = retrofit.create(LYCameraApi.class);

        mCalls = Collections.synchronizedList(new ArrayList<Call>());
    }

    public void execute(Runnable runnable) {
        if (mThreadPool == null) mThreadPool = Executors.newCachedThreadPool();
        mThreadPool.execute(runnable);
    }

    private void addCallAndEnqueue(Call call, SJCamResponseListener listener) {

        mCalls.add(call);
        // WrapperCallback gets both the listener and this protocol as CallbackComplete.
        call.enqueue(new WrapperCallback(listener, this));

    }

    @Nullable
    private LYCamResponse getLYCamResponse(Call<LYCamResponse> call) {
        try {
            mCalls.add(call);
            Response<LYCamResponse> response = call.execute();
            //callback complete
            onCallbackComplete(call, response.body());
            return response.body();
        } catch (Exception e) {
            e.printStackTrace();
            mCalls.remove(call);
            return null;
        }

    }

    public void getMediaList(String meidaUrl, final SJCamResponseListener<String> listener) {

        Call<String> call = mCameraApi.getMediaList(meidaUrl);
        //执行异步请求
        mCalls.add(call);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {

                //接收到服务器返回的数据
                if (listener != null) listener.onResponseSuccess(response.body());
                mCalls.remove(call);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                //网络请求失败
                if (listener != null) listener.onResponseError();
                mCalls.remove(call);
            }
        });
    }

    @Override
    public void onCallbackComplete(Call<LYCamResponse> call, LYCamResponse response) {
        //callback complete
        mCalls.remove(call);
        // Only non-null responses are forwarded, so onResponseCallback never gets null from here.
        if (mResponseCallback != null && response != null)
            mResponseCallback.onResponseCallback(response);
    }

    public void release() {
        if (mCalls != null) {
            synchronized (mCalls) {
                for (Call call : mCalls) {
                    call.cancel();
                }

                mCalls.clear();
            }
        }
        // shutdownNow interrupts running tasks, such as a blocking syncConnection, as well as
        // stopping queued ones.
        if (mThreadPool != null) mThreadPool.shutdownNow();

    }

    public LYCamResponse sendCmd(Map<String, String> map) {
        return getLYCamResponse(mCameraApi.sendCmd(map));
    }

    public LYCamResponse sendCmdWithPar(int cmd, Object par) {
        return getLYCamResponse(mCameraApi.sendCmdWithPar(cmd, par));
    }

    public LYCamResponse sendCmdWithStr(int cmd, String str) {
        return getLYCamResponse(mCameraApi.sendCmdWithStr(cmd, str));
    }

    public LYCamResponse sendCmd(int cmd) {
        return getLYCamResponse(mCameraApi.sendCmd(cmd));
    }

    public void sendCmd(Map<String, String> map, SJCamResponseListener<SJCamResponse> listener) {
        addCallAndEnqueue(mCameraApi.sendCmd(map), listener);
    }

    public void sendCmdWithPar(int cmd, Object par, SJCamResponseListener<SJCamResponse> listener) {
        addCallAndEnqueue(mCameraApi.sendCmdWithPar(cmd, par), listener);
    }

    public void sendCmdWithStr(int cmd, String str, SJCamResponseListener<SJCamResponse> listener) {
        addCallAndEnqueue(mCameraApi.sendCmdWithStr(cmd, str), listener);
    }

    public void sendCmd(int cmd, SJCamResponseListener<SJCamResponse> listener) {
        addCallAndEnqueue(mCameraApi.sendCmd(cmd), listener);
    }

    public void setResponseCallback(ResponseCallback responseCallback) {
        this.mResponseCallback = responseCallback;
    }

}
