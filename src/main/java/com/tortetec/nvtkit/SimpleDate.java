/*
 * Subclasses Date to carry only a calendar day. valueOf parses a dash-separated year-month-day
 * string, toString formats it back, and the hour, minute and second accessors throw
 * IllegalArgumentException.
 */
package com.tortetec.nvtkit;

import java.util.Date;

public class SimpleDate extends Date {
    public static final long VERSION_ID = 1511598038487230103L;

    public SimpleDate(int year, int month, int day) {
        super(year, month, day);
    }

    public SimpleDate(long date) {
        super(date);
    }

    /**
     * For a string shaped YYYY-MM-DD, firstDash is 4, first is 5, second is 7, and the day is
     * substring(8). A string without two dashes, or one ending at the second dash, leaves date
     * null and reaches the final throw.
     */
    public static SimpleDate valueOf(String s) {
        int first;
        int second;
        SimpleDate date = null;
        if (s == null) {
            throw new IllegalArgumentException();
        }
        int firstDash = s.indexOf('-');
        if (firstDash <= 0 || (second = s.indexOf('-', first = firstDash + 1)) <= 0 || second >= s.length() - 1) {
            date = null;
        } else {
            String year = s.substring(0, firstDash);
            String month = s.substring(first, second);
            String day = s.substring(second + 1);
            // parseInt throws NumberFormatException on non-digits, and since that is a subclass of
            // IllegalArgumentException, every rejection reaches callers as that type.
            if (year.length() != 4 || month.length() < 1 || month.length() > 2 || day.length() < 1 || day.length() > 2) {
                date = null;
            } else {
                int y = Integer.parseInt(year);
                int m = Integer.parseInt(month);
                int d = Integer.parseInt(day);
                // Day 31 passes for any month. The Date constructor is lenient, so a day past the
                // month's end rolls into the following month.
                if (m < 1 || m > 12 || d < 1 || d > 31) {
                    date = null;
                } else {
                    // Date's constructor takes years since 1900 and a zero-based month, hence the
                    // two offsets.
                    date = new SimpleDate(y - 1900, m - 1, d);
                }
            }
        }
        if (date != null) {
            return date;
        }
        throw new IllegalArgumentException();
    }

    /**
     * The time-of-day getters and setters reject every call, so code that treats this as a full
     * Date fails at its first hour access.
     */
    public int getHours() {
        throw new IllegalArgumentException();
    }

    public int getMinutes() {
        throw new IllegalArgumentException();
    }

    public int getSeconds() {
        throw new IllegalArgumentException();
    }

    public void setHours(int hours) {
        throw new IllegalArgumentException();
    }

    public void setMinutes(int minutes) {
        throw new IllegalArgumentException();
    }

    public void setSeconds(int seconds) {
        throw new IllegalArgumentException();
    }

    /**
     * setTime still accepts full millisecond values, so a time of day stored this way is kept even
     * though the hour getters throw.
     */
    public void setTime(long time) {
        super.setTime(time);
    }

    /**
     * Each digit is written into a fixed template. For example, month 3 gives '0' and '3' at
     * indexes 5 and 6. A year outside 0 to 9999 produces a digit that Character.forDigit cannot
     * map, so that position becomes '\0'.
     */
    public String toString() {
        int year = super.getYear() + 1900;
        int month = super.getMonth() + 1;
        int date = super.getDate();
        char[] result = "2000-00-00".toCharArray();
        result[0] = Character.forDigit(year / 1000, 10);
        result[1] = Character.forDigit((year / 100) % 10, 10);
        result[2] = Character.forDigit((year / 10) % 10, 10);
        result[3] = Character.forDigit((year / 1) % 10, 10);
        result[5] = Character.forDigit(month / 10, 10);
        result[6] = Character.forDigit(month % 10, 10);
        result[8] = Character.forDigit(date / 10, 10);
        result[9] = Character.forDigit(date % 10, 10);
        return new String(result);
    }
}
