/*
 * Wraps a camera reply made of tagged text and reads single fields by extracting the text between
 * tag pairs. Numeric tags are converted with fallback defaults, and getStrings gathers every
 * <String> line.
 */
package com.selvitia.camera.ly;

import android.text.TextUtils;

import com.selvitia.camera.core.SJCamResponse;
import com.selvitia.camera.utils.SJCamTools;

import java.util.ArrayList;
import java.util.List;

public class LYCamResponse extends SJCamResponse {

    public LYCamResponse() {
    }


    public LYCamResponse(String data) {
        createData(data);
    }

    public void createData(String data) {
        // Passes the reply through TextUtils.replace to drop the literal backslash-n text. This is
        // the two characters, not a newline character.
        this.mData = TextUtils.replace(data, new String[]{"\\n"}, new String[]{""}).toString();
    }
    public String getData() {
        return mData;
    }

    public String mData;

    public boolean isNull() {
        return TextUtils.isEmpty(mData);
    }

    @Override
    public int getCmd() {
        // Passes 0 as the fallback to strToInt, and getStatus passes -1, so a missing status can
        // be told apart from a zero status.
        return SJCamTools.strToInt(SJCamTools.subStr(mData, "<Cmd>", "</Cmd>"), 0);
    }

    public int getStatus() {
        return SJCamTools.strToInt(SJCamTools.subStr(mData, "<Status>", "</Status>"), -1);
    }

    @Override
    public String getValue() {
        return SJCamTools.subStr(mData, "<Value>", "</Value>");
    }


    public String getName() {
        return SJCamTools.subStr(mData, "<NAME>", "</NAME>");
    }

    public String getFpath() {
        return SJCamTools.subStr(mData, "<FPATH>", "</FPATH>");
    }


    public String getString() {
        return SJCamTools.subStr(mData, "<String>", "</String>");
    }


    @Override
    public String getSource() {
        return mData;
    }


    @Override
    public <T> T getParam() {
        // An unchecked cast of the <String> text to whatever type the caller assigns it to.
        return (T) getString();
    }

    @Override
    public int getStateCode() {
        return getStatus();
    }

    public String[] getStrings() {
        // As a regex, "\\n" splits on real newline characters, so each <String> line is read
        // separately. Lines not starting with <String> are ignored, and the result can be an empty
        // array.
        String[] array = mData.split("\\n");
        if (array != null && array.length != 0) {
            List list = new ArrayList();

            for (String s : array) {
                if (s.startsWith("<String>")) {
                    list.add(SJCamTools.subStr(s, "<String>", "</String>"));
                }
            }
            return (String[]) list.toArray(new String[list.size()]);
        }
        return null;
    }


}
