/*
 * Holds one camera setting: its command, its current value paramValue and, for list settings,
 * entries that map a command string to a display value. getDefaultValue finds the entry whose
 * command equals paramValue and records its position in paramValueIndex, which getDefaultId
 * returns. setListCommand and setListValue build or update those entries, and setListValue numbers
 * the commands by position.
 */
package com.selvitia.camera.core;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 相机参数设置详情
 */
public class SJCameraSettingItem implements Serializable {

    /**
     * Kind of control for the setting; SJCamera.getAllCommands leaves out CATEGORY (-1) items.
     */
    public interface Type {
        int LIST = 0;
        int TOGGLE = 1;
        int SEEKBAR = 2;
        int TEXT = 3;
        int WIFISETTING = 4;
        int FORMATSDCARD = 5;
        int RESET = 6;
        int TITLE = 7;
        int CATEGORY = -1;
    }

    public int type;//参数设置的 种类：List、Toggle、seekbar。
    public String cmd;// 命令
    public boolean toggle;// 按扭状态
    public String title;
    public int index;
    public String paramValue;//当前 参数设置的 值 此值为命令
    public int paramValueIndex;
    /**
     * SJCamera treats 1, 2 and 3 as the image, video and timelapse-video resolution items.
     */
    public int isQuickSettings;//快速设置
    public List<Items> list;

    public int getDefaultId() {
        // Called to refresh paramValueIndex; when no entry matches, the index from the last match
        // stays.
        getDefaultValue();
        return paramValueIndex;
    }

    public String getDefaultValue() {
        String defaultValue = "";
        int index = 0;
        // list must be non-null; a null entry (an empty row) matches nothing. Returns "" when no
        // entry's command equals paramValue.
        Iterator<Items> params = list.iterator();
        while (params.hasNext()) {
            Items next = params.next();
            if (next != null && TextUtils.equals(paramValue, next.command)) {
                defaultValue = next.value;
                paramValueIndex = index;
                break;
            }
            index++;
        }
        return defaultValue;
    }

    public void setListCommand(List<String> params) {
        if (params == null) return;
        // When the list already exists, only the first min(list size, params size) commands are
        // overwritten; surplus params are dropped and surplus entries keep their commands.
        if (list == null) {
            list = new ArrayList<>();
            for (String command : params) {
                Items items = new Items();
                items.command = command;
                list.add(items);
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (i < params.size()) {
                    list.get(i).command = params.get(i);
                }
            }
        }
    }

    public void setListValue(List<String> params) {
        if (params == null) return;
        if (list == null) {
            int index = 0;
            list = new ArrayList<>();
            for (String value : params) {
                Items items = new Items();
                items.value = value;
                // Commands become positions as strings, so with values [A, B, C] a paramValue of
                // "1" selects B. This overwrites any commands set by setListCommand, so the order
                // of the two calls decides which commands remain.
                items.command = "" + index;
                list.add(items);
                index++;
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (i < params.size()) {
                    list.get(i).value = params.get(i);
                    list.get(i).command = "" + i;
                }
            }
        }
    }

    public static class Items implements Serializable {
        public String command;
        public String value;
        public boolean isDefault;
    }
}
