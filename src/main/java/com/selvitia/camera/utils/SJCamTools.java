/*
 * Static helpers for clock and date text, Wi-Fi address lookup, language codes, reading a stream,
 * cutting a substring and parsing integers. Several of them catch exceptions, print the stack
 * trace and return a fallback value instead of throwing. None of them keep any state between
 * calls.
 */
package com.selvitia.camera.utils;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class SJCamTools {

    /**
     * @param seconds 需要转换的整型秒数
     * @return 转换后的时间字符串
     */
    public static String formatTime(int seconds) {
        int h = 0;//时
        int m = 0;//分
        int s = 0;//秒

        // The result works out to h = seconds/3600, m = seconds%3600/60 and s = seconds%60. For
        // example 3725 gives 1, 2 and 5, so "01:02:05"; 125 takes the else branch and gives
        // "00:02:05".
        if (seconds >= 3600) {
            h = seconds / 3600;
            if (seconds % 3600 != 0) {
                if (seconds % 3600 >= 60) {
                    m = seconds % 3600 / 60;
                    if (m % 60 == 0) m = 0;
                    if (seconds % 60 == 0) s = 0;
                    else
                        s = seconds % 3600 % 60;
                } else {
                    s = seconds % 3600;
                    if (s % 3600 == 0) s = 0;
                }
            }
        } else {
            m = seconds / 60;
            if (m % 60 == 0) m = 0;
            if (seconds % 60 == 0) s = 0;
            else
                s = seconds % 60;
        }
        return String.format("%02d:%02d:%02d", h, m, s);
    }

    public static String getWifiRemoteIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // The DHCP server address is used first, with the gateway as the fallback when it reads 0.
        int ip = dhcpInfo.serverAddress;
        if (ip == 0)
            ip = dhcpInfo.gateway;
        return intIPToIp(ip).trim();
    }

    public static String getlanguage() {
        String lang = Locale.getDefault().getLanguage();
        if(TextUtils.isEmpty(lang))
            return "";
        lang = lang.toLowerCase().trim();
        if(TextUtils.equals("zh", lang)) {
            // Any "zh" locale whose country is not CN is reported as "tw".
            lang = "cn".equalsIgnoreCase(Locale.getDefault().getCountry()) ? "cn" : "tw";
        }
        return lang;
    }

    public static String inputStreamToString(InputStream inputStream) {
        String result = "";
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(inputStream, "UTF-8");
            char[] buffer = new char[1024];
            StringBuilder builder = new StringBuilder();
            int length = 0;
            // read returns -1 at end of stream, which ends the loop. On any error the result stays
            // "" because it is assigned only after the loop completes.
            while ((length = reader.read(buffer)) > 0) {
                builder.append(new String(buffer, 0, length));
            }
            result = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    // Closing the InputStreamReader also closes the wrapped stream, so the caller
                    // must not reuse it.
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static String intIPToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "."
                + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    public static boolean isWifiOpened(Context context) {
        return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
    }

    public static int strToInt(String text) {
        return strToInt(text, 0);
    }

    public static String subStr(String src, String startStr, String endStr) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        String result = null;
        try {
            // If startStr is absent, indexOf gives -1 and the cut starts at startStr.length()-1.
            // If endStr is absent after start, substring throws and the method returns "error".
            int start = src.indexOf(startStr) + startStr.length();
            int end = src.indexOf(endStr, start);
            result = src.substring(start, end);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result == null)
            return "error";
        return result;
    }

    public static String toStrDate(long time) {
        String text = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // The input is in seconds, so it is multiplied by 1000 for Date millis and formatted
            // in the default time zone; on failure a fixed fallback string is returned.
            text = simpleDateFormat.format(time * 1000);
        } catch (Exception e) {
            e.printStackTrace();
            text = "2017-7-13";
        }
        return text;
    }

    public static int strToInt(String text, int defValue) {
        int value = defValue;
        try {
            // A null or non-numeric text throws NumberFormatException and leaves defValue as the
            // result.
            value = Integer.parseInt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
