/*
 * Formats and constrains text. Input helpers attach a filter or a watcher to an EditText to block
 * spaces or keep at most two decimals. Static helpers handle zero padding, decimal and byte-size
 * formatting, and comma splitting and joining, with no shared state. getMemory picks a unit and
 * hands the same byte string to getKbMemory, getMbMemory or getGbMemory, and the decimal helpers
 * all go through getDecimalPoint.
 */
package com.evratix.thinksnsplus.motioncamera.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WzhFormatUtil {
    /**
     * 设置输入框不能输入空格
     *
     * @param editText
     */
    public static void canNoInputSpace(EditText editText) {

        // Returning null keeps the typed or pasted text as it is; otherwise the returned text,
        // with every space removed, replaces it, so pasting "a b c" inserts "abc".
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                if (text.contains(" ")) {
                    return text.replace(" ", "");
                } else {
                    return null;
                }
            }
        };

        // Added to the field's own filters, such as a length limit, rather than replacing them.
        InputFilter[] filters = Arrays.copyOf(editText.getFilters(), editText.getFilters().length + 1);
        filters[filters.length - 1] = filter;
        editText.setFilters(filters);


    }

    public static String changeTextNotNull(String data) {
        // Null or empty input gives "".
        return changeTextNotNull(data, null);
    }

    public static String formatterStr(int value) {
        // Pads one-digit values to two characters: 5 gives "05" and 12 gives "12".
        if (value < 10) {
            return "0" + value;
        } else {
            return String.valueOf(value);
        }
    }

    public static String get1DecimalPoint(float result) {
        // One decimal place, so 3.14159 gives "3.1".
        return getDecimalPoint(result, false);
    }

    /**
     * 转换成小数点后两位
     *
     * @param result
     * @return
     */
    public static String get2DecimalPoint(float result) {

        // Two decimal places, so 0.5 gives "0.50".
        return getDecimalPoint(result, true);

    }

    public static List<String> getCommaSplit(String originUrl) {
        // Empty or null input gives null, not an empty list.
        if (TextUtils.isEmpty(originUrl)) {
            return null;
        }

        List<String> urls = new ArrayList<>();

        if (!originUrl.contains(",")) {
            urls.add(originUrl);
            return urls;
        }

        // String.split drops trailing empty pieces but keeps inner ones: "a,b," gives [a, b] and
        // "a,,b" gives [a, "", b].
        String[] strings = originUrl.split(",");

        for (int i = 0; i < strings.length; i++) {

            if (strings[i] == null) {
                continue;
            }

            urls.add(strings[i]);

        }

        return urls;
    }

    public static String getDecimalPoint(float data, boolean is2point) {
        // These patterns always print at least one integer digit and a fixed number of decimals;
        // DecimalFormat rounds half-even and uses the default locale's decimal separator.
        DecimalFormat decimalFormat = new DecimalFormat(is2point ? "##0.00" : "##0.0");

        return decimalFormat.format(data);
    }

    /**
     * Reads size as a byte count, so non-numeric text throws NumberFormatException from
     * parseDouble; "#.##" prints at most two decimals and drops trailing zeros.
     */
    public static String getGbMemory(String size) {
        if (TextUtils.isEmpty(size)) {
            size = "0";
        }
        double size_l = Double.parseDouble(size) / 1024 / 1024 / 1024;
        DecimalFormat df = new DecimalFormat("#.##");
        String format = df.format(size_l);
        return format + " " + "G";
    }

    /**
     * For example, 1536 bytes gives "1.5 K".
     */
    public static String getKbMemory(String size) {
        if (TextUtils.isEmpty(size)) {
            size = "0";
        }
        double size_l = Double.parseDouble(size) / 1024;
        DecimalFormat df = new DecimalFormat("#.##");
        String format = df.format(size_l);
        return format + " " + "K";

    }

    public static String getMbMemory(String size) {
        if (TextUtils.isEmpty(size)) {
            size = "0";
        }
        double size_l = Double.parseDouble(size) / 1024 / 1024;
        DecimalFormat df = new DecimalFormat("#.##");
        String format = df.format(size_l);
        return format + " " + "M";

    }

    /**
     * Picks the unit from the kilobyte value: below 1024 it is K, below 1024*1024 it is M,
     * otherwise G; 2,097,152 bytes is 2048 KB, so getMbMemory returns "2 M".
     */
    public static String getMemory(String size) {
        if (TextUtils.isEmpty(size)) {
            size = "0";
        }
        double size_l = Double.parseDouble(size) / 1024;
        String memory;
        if (size_l < 1024) {
            memory = getKbMemory(size);
        } else if (size_l < 1024 * 1024) {
            memory = getMbMemory(size);
        } else {
            memory = getGbMemory(size);
        }

        return memory;
    }

    public static boolean hasList(List data) {
        return data != null && !data.isEmpty();
    }

    /**
     * 拼接用逗号隔开的字符串
     *
     * @param datas
     * @return
     */
    public static String joinComma(List<String> datas) {

        if (!hasList(datas)) {
            return "";
        }

        // Puts a comma between elements but not after the last, so [a, b] gives "a,b"; a null
        // element is appended as "null".
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < datas.size(); i++) {
            builder.append(datas.get(i));
            if (i < datas.size() - 1) {
                builder.append(",");
            }
        }

        return builder.toString();
    }

    /**
     * Rewrites the field inside onTextChanged to allow at most two decimals and no leading zero
     * before a digit.
     */
    public static void printf2Point(final EditText mEdittext) {
        mEdittext.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                String edt = s.toString();

                if (edt.contains(".")) {
                    // Counts the characters after the dot; "1.234" has three, so the text becomes
                    // "1.23" with the cursor at the end. Each setText fires this watcher again,
                    // and the corrected text passes every check, which ends the repeat.
                    if (s.length() - 1 - edt.indexOf(".") > 2) {
                        s = edt.subSequence(0,
                                edt.indexOf(".") + 3);
                        mEdittext.setText(s);
                        mEdittext.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (edt.trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEdittext.setText(s);
                    mEdittext.setSelection(2);
                }

                // A leading zero may only be followed by a dot: "0.5" stays, while "05" is cut
                // back to "0".
                if (edt.startsWith("0")
                        && edt.trim().length() > 1) {
                    if (!edt.substring(1, 2).equals(".")) {
                        mEdittext.setText(s.subSequence(0, 1));
                        mEdittext.setSelection(1);
                    }
                }
            }
        });
    }

    /**
     * Empty data is replaced by replaced, or by "" when replaced is empty too; non-empty data is
     * returned unchanged.
     */
    public static String changeTextNotNull(String data, String replaced) {
        if (TextUtils.isEmpty(data)) {
            if (TextUtils.isEmpty(replaced)) {
                data = "";
            } else {
                data = replaced;
            }
        }
        return data;
    }

}
