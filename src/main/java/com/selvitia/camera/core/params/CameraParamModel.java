/*
 * Describes one camera's parameter configuration as Gson-mapped fields, down to its rows of
 * settings. It picks the section list that matches the device language, falling back to English,
 * through nested section and row beans. Sections expose their rows sorted by orderNo through the
 * ParamItem and ParamSubItem interfaces. Field names must match the JSON keys exactly, including
 * the capitalised International and Language.
 */
package com.selvitia.camera.core.params;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.selvitia.camera.utils.SJCamTools;

import java.util.Collections;
import java.util.List;

@Keep
public class CameraParamModel implements Params {
    public String logo;
    public String company;
    public String support;
    public int panoramictype;
    public String version;
    public String modify_on;
    public List<InternationalBean> International;
    public String download;
    public String devicename;
    public String firmware;
    public int chip;
    public boolean is_enabled;

    @Override
    public boolean isEnable() {
        return is_enabled;
    }

    @Override
    public int getChip() {
        return chip;
    }

    @Override
    public String getCameraModel() {
        return version;
    }

    @Override
    public List<? extends ParamItem> getParams() {
        // A null or empty language list yields null rather than an empty list, so callers must
        // null-check.
        if (International == null || International.size() == 0) return null;

        String language = SJCamTools.getlanguage();
        InternationalBean english = null;//英文的配置
        // The scan returns at the first entry whose Language matches the device language, ignoring
        // case. For example, with entries [en, zh] and language "zh" it returns the zh sections,
        // and with language "fr" it returns the en ones. If several entries are "en", the last one
        // seen before any match is kept.
        for (InternationalBean ib : International) {
            // Entries without a Language can match neither the device language nor English, so
            // they are skipped.
            if (TextUtils.isEmpty(ib.Language)) continue;

            if (ib.Language.equalsIgnoreCase("en")) {
                english = ib;
            }

            if (ib.Language.equalsIgnoreCase(language)) {
                return ib.section_array;
            }
        }

        // Null when neither the device language nor English is present.
        return (english != null ? english.section_array : null);
    }

    @Override
    public String getSupportUrl() {
        return support;
    }

    @Keep
    public static class InternationalBean {
        public List<SectionArrayBean> section_array;
        public String Language;

        @Keep
        public static class SectionArrayBean implements ParamItem ,Comparable<SectionArrayBean>{
            public String title;
            public int orderNo;
            public List<RowArrayBean> row_array;

            /**
             * Sorts row_array in place on every call, so the caller gets rows in ascending
             * orderNo. If sorting throws, for example on a null list, the list is returned
             * unsorted or as null.
             */
            @Override
            public List<? extends ParamSubItem> getParamSubItem() {
                try {
                    Collections.sort(row_array);//对集合进行排序
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return row_array;
            }

            @Override
            public int getOrderOn() {
                return orderNo;
            }

            @Override
            public String getTitle() {
                return title;
            }
            /**
             * Sections compare by orderNo, but getParams does not sort them, so their list order
             * is as parsed.
             */
            @Override
            public int compareTo(@NonNull SectionArrayBean o) {
                //排序
                return (this.orderNo - o.orderNo);
            }

            @Keep
            public static class RowArrayBean implements ParamSubItem,Comparable<RowArrayBean> {
                public int type;
                public String cmd;
                public int orderNo;
                public int isQuickSettings;
                public String title;
                public String paramValue;
                public List<String> list;

                @Override
                public int getType() {
                    return type;
                }

                @Override
                public String getCmd() {
                    return cmd;
                }

                @Override
                public int getOrderOn() {
                    return orderNo;
                }

                @Override
                public int getQuickSettingsId() {
                    return isQuickSettings;
                }

                @Override
                public String getTitle() {
                    return title;
                }

                @Override
                public String getDefaultValue() {
                    return paramValue;
                }

                @Override
                public List<String> getParams() {
                    return list;
                }

                /**
                 * Ascending by orderNo: rows with 1 and 3 give 1 - 3 = -2, so the row with 1 sorts
                 * first.
                 */
                @Override
                public int compareTo(@NonNull RowArrayBean o) {
                    //排序
                    return (this.orderNo - o.orderNo);
                }
            }
        }
    }
}
