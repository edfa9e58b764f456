/*
 * Sends a GET command on a worker thread and hands the parsed reply to a listener on the main
 * thread. get stores the dialog choice in the shared mIsShowDialog flag, replaces any open wait
 * dialog with a new one and starts a thread that runs connectUrl. connectUrl reads the whole body
 * as text, parses it with CommandXmlParse and calls onSuccess through WzhUiUtil.postMainThread
 * only when parsing succeeds. A non-200 reply or an IOException shows a failure toast; after a
 * request the dialog is hidden if the flag is set, and always after an IOException.
 */
package com.evratix.thinksnsplus.motioncamera.util.command;

import android.app.Activity;
import android.text.TextUtils;

import com.evratix.thinksnsplus.motioncamera.util.WzhUiUtil;
import com.evratix.thinksnsplus.motioncamera.view.WzhWaitDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpCommand {
    /**
     * Shared by all requests; each get call overwrites it before its thread starts, and connectUrl
     * reads it after the reply.
     */
    public static boolean mIsShowDialog;

    /**
     * 发送执行协议
     *
     * @param url                 要连接的url
     * @param httpCommandListener 成功解析返回结果后的回调
     */
    public static void connectUrl(String url, IHttpCommandListener httpCommandListener) {

        InputStream is = null;
        try {
            URL realUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();
            connection.setRequestMethod("GET");
            // Connecting and reading each time out after 10 seconds, which ends in the IOException
            // branch with the toast and the dialog hidden.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);

            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                is = connection.getInputStream();
                if (is != null) {
                    byte[] buf = new byte[1024];
                    String xml = "";
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        // Each chunk of up to 1024 bytes is decoded on its own with the platform
                        // default charset.
                        xml += new String(buf, 0, len);
                    }

                    System.out.println("xml:" + xml);
                    if (httpCommandListener != null && !TextUtils.isEmpty(xml)) {
                        final CommandModel commandModel = CommandXmlParse.parse(xml);
                        WzhUiUtil.postMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null parse result skips the callback and shows no toast.
                                if (commandModel != null) {
                                    httpCommandListener.onSuccess(commandModel);
                                }
                            }
                        });

                    }
                }
            } else {
                WzhUiUtil.showToast("发送失败");
            }
            if (mIsShowDialog) {
                WzhWaitDialog.hideDialog();
            }
        } catch (IOException e) {
            e.printStackTrace();
            WzhUiUtil.showToast("发送失败");
            WzhWaitDialog.hideDialog();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void get(Activity activity, final String url, IHttpCommandListener httpCommandListener) {
        get(activity, url, true, httpCommandListener);
    }

    public static void get(Activity activity, final String url, boolean isShowDialog, IHttpCommandListener httpCommandListener) {
        mIsShowDialog = isShowDialog;
        if (isShowDialog) {
            WzhWaitDialog.hideDialog();
            WzhWaitDialog.showDialog(activity);
        }
        new Thread() {
            @Override
            public void run() {
                connectUrl(url, httpCommandListener);
            }
        }.start();
    }

    public interface IHttpCommandListener {
        void onSuccess(CommandModel commandModel);
    }
}
