/*
 * Wraps one OkHttpClient to send GET, form POST and multipart requests and to download files,
 * handing results back on the main thread through a Handler. Each request is enqueued
 * asynchronously. handleRequest checks the HTTP status and body, then posts to the main looper,
 * where handleResponse reads the resultCode/resultMessage/resultData JSON envelope and either
 * converts resultData to the callback's mType or calls onError. Code 1005 instead calls the
 * abstract accountLogout, which subclasses supply. Downloads stream to path/fileName and report
 * start, percent progress, failure or success through OnDownloadFileListener.
 */
package com.evratix.thinksnsplus.motioncamera.util.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.evratix.thinksnsplus.motioncamera.util.WzhUiUtil;
import com.evratix.thinksnsplus.motioncamera.view.WzhWaitDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must supply accountLogout. All request methods share the one client, handler and Gson
 * built in the constructor.
 */
public abstract class WzhOkHttp {

    /**
     * Seconds, applied to the connect, read and write timeouts in the constructor.
     */
    public final long TIME_OUT = 30L;//请求超时时间
    /**
     * Used for every File part in wzhPostFile, whatever the file's real extension.
     */
    public final MediaType FILE_TYPE = MediaType.parse("image/jpg");

    /**
     * Keys of the JSON envelope that handleResponse reads from each JSON reply.
     */
    public final String RESULT_CODE = "resultCode"; // 结果码
    public final String RESULT_MESSAGE = "resultMessage"; // 错误信息
    public final String RESULT_DATA = "resultData"; // 数据

    /**
     * Static, so it is shared by every instance. Only the error branch of handleResponse writes
     * it, and a later success leaves the old value in place.
     */
    static public int resultCode = 0;

    /**
     * When a reply carries this code, handleResponse calls accountLogout and does not call
     * onError.
     */
    public final int OTHER_LOGIN = 1005;//其他设备登录了此账号，将被迫退出登录
    public final int SUCCESS_CODE = 0;

    /**
     * One client for all calls, so its timeouts and redirect setting apply to every request.
     */
    public OkHttpClient mOkHttpClient;
    /**
     * OkHttp runs its callbacks on its own threads. Anything that touches the dialog or the
     * request callbacks is posted through this handler.
     */
    public Handler mHandler;
    public Gson mGson;

    public WzhOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.followRedirects(true);

        // 生成OkHttpClient实例
        mOkHttpClient = builder.build();
        // Bound to the main looper, so posted runnables run on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        mGson = new Gson();
    }

    /**
     * The raw response text goes to the callback as is, with no envelope parsing or resultCode
     * check.
     */
    public void wzhGetImgSize(String url, final WzhRequestCallback callback) {
        System.out.println("url-->:" + url);
        Request request = new Request.Builder().url(url).get().build();
        handleRequestImgSize(request, true, callback);
    }

    /**
     * Error toasts are on, and the wait dialog is closed on success.
     */
    public void wzhGet(String url, final WzhRequestCallback callback) {
        System.out.println("url-->:" + url);
        Request request = new Request.Builder().url(url).get().build();
        handleRequest(request, true, true, callback);
    }

    /**
     * Shorthand with both showErrorMsg and closeDialog set to true.
     */
    public void wzhPost(String url, Map<String, String> params, final WzhRequestCallback callback) {
        wzhPost(url, params, true, true, callback);
    }

    public void wzhPost(
            String url
            , Map<String, String> params
            , boolean showErrorMsg
            , boolean closeDialog
            , final WzhRequestCallback callback) {
        // An empty or null url returns at once, so neither onResponse nor onError is called.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> map : params.entrySet()) {
                String value = map.getValue();
                // Null or empty values are left out of the form rather than sent blank. For
                // example, {a:"1", b:""} sends only a=1.
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                builder.add(map.getKey(), value);
            }
            // Logging happens only when there is at least one parameter.
            System.out.println("url-->:" + url + "\nmap-->" + params);
        }
        RequestBody requestBody = builder.build();//FormBody默认encode是utf-8
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        handleRequest(request, showErrorMsg, closeDialog, callback);
    }

    /**
     * Sends a multipart form in which File values become file parts and every other value becomes
     * a text field.
     */
    public void wzhPostFile(String url, Map<String, Object> params, final WzhRequestCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Null or empty params return before any request is made, and the callback is never
        // called.
        if (params == null || params.isEmpty()) {
            return;
        }

        for (Map.Entry<String, Object> map : params.entrySet()) {
            Object value = map.getValue();
            if (value instanceof File) {
                builder.addFormDataPart(
                        map.getKey()
                        , ((File) value).getName()
                        , RequestBody.create(FILE_TYPE, (File) value));
            } else {
                // Values that are not Files are cast to String, so each value must be a File or a
                // String.
                builder.addFormDataPart(map.getKey(), (String) value);
            }
        }
        System.out.println("url-->:" + url + "\nmap-->" + params);
        RequestBody requestBody = builder.build();

        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        handleRequest(request, true, true, callback);
    }

    /**
     * Each non-empty parameter becomes a form part, and each non-empty image path becomes a file
     * part under the field name given by filename.
     */
    public void wzhPostMultiImageAppendPath(
            String url
            , Map<String, String> params
            , List<String> imagePathList
            , String filename
            , final WzhRequestCallback callback) {
        if (url == null) {
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        StringBuffer sb = new StringBuffer(url);
        RequestBody fileBody;
        MediaType PNG = MediaType.parse("image/png");
        MediaType JPG = MediaType.parse("image/jpg");

        if (params != null) {
            sb.append('?');
            for (Map.Entry<String, String> map : params.entrySet()) {
                String key = map.getKey();
                String param = map.getValue();
                // Parameters with empty values are not added as parts.
                if (!TextUtils.isEmpty(param)) {
                    builder.addPart(
                            Headers.of("Content-Disposition", "form-data; name=\"" + key + "\"")
                            , RequestBody.create(null, param));
                }
                if (sb.charAt(sb.length() - 1) != '?') {
                    sb.append('&');
                }
                sb.append(key);
                sb.append('=');
                sb.append(param);
            }
        }
        if (imagePathList != null) {
            for (String imagePath : imagePathList) {
                sb.append("&");
                sb.append(imagePath);
                // Empty paths are skipped, so they add no part.
                if (!TextUtils.isEmpty(imagePath)) {
                    MediaType mediaType;
                    String fileName;
                    // The type comes from whether ".jpg" appears anywhere in the path, and
                    // everything else is treated as PNG. For example, "a.jpg.png" is sent as JPG.
                    // The part's filename is always upload.jpg or upload.png, never the original
                    // file name.
                    if (imagePath.contains(".jpg")) {
                        fileName = "upload.jpg";
                        mediaType = JPG;
                    } else {
                        fileName = "upload.png";
                        mediaType = PNG;
                    }
                    fileBody = RequestBody.create(mediaType, new File(imagePath));
                    builder.addPart(
                            Headers.of(
                                    "Content-Disposition",
                                    "form-data;name=\"" + filename
                                            + "\";filename=\"" + fileName + "\"")
                            , fileBody);
                }
            }
        }
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        handleRequest(request, true, true, callback);
    }

    /**
     * Enqueues the request. Network errors and non-2xx replies end in onError after the dialog is
     * hidden. A 2xx JSON body is passed to handleResponse on the main thread.
     */
    private void handleRequest(final Request request
            , final boolean showErrorMsg
            , final boolean closeDialog
            , final WzhRequestCallback callback) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The toast runs before the post, while hiding the dialog and calling onError
                // happen on the main thread.
                e.printStackTrace();
                if (showErrorMsg) {
                    WzhUiUtil.showToast("请检查网络");
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        WzhWaitDialog.hideDialog();
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is closed and then reported as a failed request: the dialog is
                // hidden and onError is called.
                if (response == null || !response.isSuccessful()) {
                    if (response != null) {
                        response.close();
                    }
                    // Calls onFailure directly, so a bad status gets the same toast, dialog hide
                    // and onError as a network error.
                    onFailure(call, new IOException("Unexpected response " + response));
                    return;
                }
                // string() reads the whole body into memory and closes it, so no separate close is
                // needed on this path.
                final String result = response.body().string();
                // An empty body hides the dialog and shows a toast, but neither onResponse nor
                // onError is called.
                if (TextUtils.isEmpty(result)) {
                    WzhWaitDialog.hideDialog();
                    WzhUiUtil.showToast("请检查网络");
                    return;
                }
                // Posted so that handleResponse, and so the caller's callback, runs on the main
                // thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // When closeDialog is false, the wait dialog stays open after success.
                            // A JSON parse error still hides it.
                            if (closeDialog) {
                                WzhWaitDialog.hideDialog();
                            }
                            // Malformed JSON, or resultData that Gson cannot read as the
                            // callback's type, lands in the catch below. The caller's callback is
                            // not invoked in that case.
                            handleResponse(result, showErrorMsg, callback);
                        } catch (JSONException | JsonParseException e) {
                            e.printStackTrace();
                            WzhWaitDialog.hideDialog();
                            WzhUiUtil.showToast("请检查网络");
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow as handleRequest, but the body goes to handleResponseImgSize unparsed, and the
     * dialog is always hidden on success.
     */
    private void handleRequestImgSize(final Request request
            , final boolean showErrorMsg
            , final WzhRequestCallback callback) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (showErrorMsg) {
                    WzhUiUtil.showToast("请检查网络");
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        WzhWaitDialog.hideDialog();
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response == null || !response.isSuccessful()) {
                    if (response != null) {
                        response.close();
                    }
                    onFailure(call, new IOException("Unexpected response " + response));
                    return;
                }
                final String result = response.body().string();
                // Unlike handleRequest, an empty body here shows only a toast. The dialog stays
                // open and the callback is not called.
                if (TextUtils.isEmpty(result)) {
                    WzhUiUtil.showToast("请检查网络");
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            WzhWaitDialog.hideDialog();
                            handleResponseImgSize(result, showErrorMsg, callback);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            WzhUiUtil.showToast("请检查网络");
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns before parsing when there is no callback. A reply with code 0 and resultData gives
     * onResponse, and any other code gives onError. For example,
     * {"resultCode":0,"resultData":{"id":3}} is read by Gson as mType, or passed as the text
     * {"id":3} when mType is String.class.
     */
    private void handleResponse(String result, boolean showErrorMsg, WzhRequestCallback callback) throws JSONException {
        if (callback == null) {
            return;
        }

        JSONObject json = new JSONObject(result);
        System.out.println("json:" + result);
        // A JSON reply without resultCode ends here, and neither callback method is called.
        if (!json.has(RESULT_CODE)) {
            return;
        }
        // Code 0 without resultData does not count as success. It goes to the else branch, which
        // stores 0 and calls onError.
        if (SUCCESS_CODE == json.optInt(RESULT_CODE) && json.has(RESULT_DATA)) {
            // optString turns a nested object or array into its JSON text, which Gson then reads
            // again as mType.
            String data = json.optString(RESULT_DATA);
            Type mType = callback.mType;
            // Compared by identity, so only an exact String.class skips Gson.
            if (mType == String.class) {
                callback.onResponse(data);
            } else {
                callback.onResponse(mGson.fromJson(data, mType));
            }
        } else {
            // Forced logout does not show a toast, does not update resultCode and does not call
            // onError.
            if (json.optInt(RESULT_CODE) == OTHER_LOGIN) {
                accountLogout();
                return;
            }
            if (json.has(RESULT_CODE)) {
                // Stores the code so that callers can read it from the static field after onError.
                resultCode = json.optInt(RESULT_CODE);
            } else {
                resultCode = SUCCESS_CODE;
            }
            if (json.has(RESULT_MESSAGE)) {
                String errorMsg = json.optString(RESULT_MESSAGE);
                System.out.println("errorMsg:" + errorMsg);
                // The message is always logged, but it is shown as a toast only when showErrorMsg
                // is set.
                if (showErrorMsg) {
                    WzhUiUtil.showToast(errorMsg);
                }
            }
            callback.onError();
        }
    }

    /**
     * Passes the raw text through without parsing, so JSONException is never thrown from here.
     */
    private void handleResponseImgSize(String result, boolean showErrorMsg, WzhRequestCallback callback) throws JSONException {
        if (callback == null) {
            return;
        }
        callback.onResponse(result);
    }

    /**
     * Called on the main thread when a reply carries OTHER_LOGIN.
     */
    abstract public void accountLogout();

    /**
     * Downloads with GET and writes to path + "/" + fileName. FileOutputStream replaces any
     * existing file. Every listener event is posted to the main thread.
     */
    public void wzhDownloadFile(String httpUrl, String path, String fileName, final OnDownloadFileListener onDownloadFileListener) {
        Request request = new Request.Builder().url(httpUrl).build();
        System.out.println("httpUrl:" + httpUrl);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // The toast is shown before the failure is posted to the listener.
                WzhUiUtil.showToast("下载失败");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onDownloadFileListener != null) {
                            onDownloadFileListener.onDownloadFail(call);
                        }
                    }

                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A null response reports nothing to the listener.
                if (response != null) {
                    if (response.isSuccessful()) {

                        InputStream inputStream = response.body().byteStream();
                        // A null stream is reported as a failure before onDownloadStart is sent.
                        if (inputStream == null) {
                            WzhUiUtil.showToast("下载失败");
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (onDownloadFileListener != null) {
                                        onDownloadFileListener.onDownloadFail(call);
                                    }
                                }
                            });
                            return;
                        }
                        // Start is posted before any bytes are read, so it comes before every
                        // onDownloading event.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (onDownloadFileListener != null) {
                                    onDownloadFileListener.onDownloadStart(call);
                                }
                            }
                        });
                        // Returns -1 when the server sends no length, which the progress code
                        // turns into 0.
                        long total = response.body().contentLength();

                        // Both streams are closed even when reading or writing fails midway.
                        try (InputStream in = inputStream;
                             FileOutputStream fos = new FileOutputStream(path + "/" + fileName)) {
                            // Reads 1 KB at a time and posts one progress event per read, so large
                            // files produce many posts and the same percent can repeat.
                            byte[] buff = new byte[1024];

                            long sum = 0;

                            int len;
                            while ((len = inputStream.read(buff)) != -1) {
                                fos.write(buff, 0, len);
                                sum += len;
                                // Multiplying by 1.0f forces float division. Without it, long division
                                // would give 0 until the end. Example: sum 512, total 2048 gives 25.
                                // An unknown length (-1, a chunked body) reports 0.
                                final int process = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;

                                mHandler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (onDownloadFileListener != null) {
                                            onDownloadFileListener.onDownloading(call, process);
                                        }
                                    }
                                });

                            }
                        } catch (IOException e) {
                            // A download cut off midway is reported like any other failed one; a
                            // cancelled one ends silently, as before.
                            if (!call.isCanceled()) {
                                onFailure(call, e);
                            }
                            return;
                        }

                        // Posted only after the try block has closed both streams, so the file is
                        // complete when success arrives.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (onDownloadFileListener != null) {
                                    onDownloadFileListener.onDownloadSuccess(call);
                                }
                            }
                        });

                    } else {
                        // A non-2xx answer (e.g. 404) is closed and reported as a failed download.
                        response.close();
                        // Goes through onFailure, so the listener gets onDownloadFail after the
                        // toast.
                        onFailure(call, new IOException("Unexpected response " + response));
                    }
                }
            }

        });

    }

    /**
     * Events arrive on the main thread: start, then any number of downloading updates with a
     * percent from 0 to 100, then success or fail. A fail can follow start when the stream breaks
     * midway.
     */
    public interface OnDownloadFileListener {

        void onDownloadStart(Call call);

        void onDownloading(Call call, int process);

        void onDownloadFail(Call call);

        void onDownloadSuccess(Call call);
    }

}
