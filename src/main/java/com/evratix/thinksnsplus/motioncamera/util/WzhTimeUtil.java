/*
 * Converts between date strings, epoch milliseconds and display text, always through
 * SimpleDateFormat in the default time zone, usually with the pattern yyyy-MM-dd HH:mm:ss. Static
 * helpers build unit durations, format the current or a given time, describe how long ago
 * something was published and split a remaining span into days, hours, minutes and seconds.
 * WzhDownTime turns getCountDownTime into a live countdown. setDownTime computes the text and
 * reports it through onDownTimeListener with one shared DownTimeInfo. Its Handler then runs
 * setDownTime again every second until the target passes.
 */
package com.evratix.thinksnsplus.motioncamera.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WzhTimeUtil {

    /**
     * 秒
     * @param second
     * @return
     */
    public static long secondMillisecond(int second){
        // The units build on each other: minuteMillisecond(1) is 60,000, hourMillisecond(1) is
        // 3,600,000 and dayMillisecond(1) is 86,400,000.
        return second * 1000;
    }

    /**
     * 分钟
     * @param minute
     * @return
     */
    public static long minuteMillisecond(int minute){
        return minute * secondMillisecond(60);
    }

    /**
     * 时
     * @param hour
     * @return
     */
    public static long hourMillisecond(int hour){
        return  hour * minuteMillisecond(60);
    }

    /**
     * 天
     * @param day
     * @return
     */
    public static long dayMillisecond(int day){
        return day * hourMillisecond(24);
    }

    /**
     * Parses a yyyy-MM-dd HH:mm:ss string; null or unparseable input prints the stack trace and
     * returns 0.
     */
    public static long allDateTimeMillisecond(String  count){
        long time=0;
        try
        {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = formatter.parse(count);
            time = date.getTime();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return time;
    }
    /**
     * 日期、时间转化成长整型 long
     *
     * @param sDate 字符串的日期、时间
     * @param pDef 返回的日期时间格式
     * @return 返回long形式的日期时间
     */
    public static long convertStringDate2long(String sDate, String pDef) {
        // An invalid pattern throws IllegalArgumentException from the SimpleDateFormat
        // constructor, which sits outside the try; a failed parse returns 0.
        long dataL = 0;
        SimpleDateFormat formatter = new SimpleDateFormat(pDef);
        try {
            Date date = formatter.parse(sDate);
            dataL = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataL;
    }

    /**
     * 获取当前日期
     *
     * @return 当前日期字符串
     */
    public static String getCurrentDate() {
        return getTime("yyyy-MM-dd");
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static String getCurrentTime() {
        return getTime("HH:mm:ss");
    }

    public static String getCurrentYear() {
        return getTime("yyyy");
    }

    /**
     * 获取当前日期 时间 时-分
     *
     * @return
     */
    public static String getCurrentHourMinute() {
        return getTime("HH:mm");
    }


    /**
     * 获取当前日期时间
     */
    public static String getCurrentDateTime() {
        return getTime("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 获取date的 日期
     */
    public static String getDate(long date) {
        return getTime(date, "yyyy-MM-dd");
    }

    /**
     * 获取date的日期时间
     */
    public static String getDateTime(long date) {
        return getTime(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 获取时间
     *
     * @param pDef
     * @return 返回String格式
     */
    public static String getTime(String pDef) {

        // An empty pattern gives "" instead of a formatted time.
        if (TextUtils.isEmpty(pDef)) {
            return "";
        }

        Date date = new Date();// 当前时间
        SimpleDateFormat sdtf = new SimpleDateFormat(pDef);
        return sdtf.format(date);
    }

    /**
     * 字符串日期 获取是星期几
     *
     * @param date
     * @return
     */
    public static String getWeekOfDate(String date) {
        String[] weekDaysName = {"0", "1", "2", "3", "4", "5", "6"};

        if(TextUtils.isEmpty(date)){
            return "";
        }

        // Only the full date-time pattern is accepted; a date-only string fails to parse and the
        // method returns "".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date newDate=null;
        try {
            newDate = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if(newDate == null){
            return "";
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(newDate);

        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so after subtracting 1
        // Sunday maps to "0" and Saturday to "6".
        return weekDaysName[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 获取date的日期以及时间
     *
     * @param date
     * @param pDef
     * @return 返回String格式
     */
    public static String getTime(long date, String pDef) {
        if (TextUtils.isEmpty(pDef)) {
            return "";
        }

        SimpleDateFormat sdtf = new SimpleDateFormat(pDef);

        // DateFormat.format(Object) accepts the boxed long as epoch milliseconds.
        return sdtf.format(date);
    }

    public static String getPublishTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }

        // An unparseable time becomes 0, so the elapsed span covers everything since the epoch and
        // the result falls through to the date-prefix branch.
        long publishTime = convertStringDate2long(time, "yyyy-MM-dd HH:mm:ss");

        long value = System.currentTimeMillis() - publishTime;
        long seconds = value / 1000;

        // Traced: 45 s gives "45秒前", and 5400 s gives 90 minutes and then 1 hour, "1小时前"; under 10
        // s, including a future time with a negative span, gives the just-now text.
        if (seconds < 10) {
            return "刚刚";
        } else if (seconds < 60) {
            return seconds + "秒前";
        } else {
            long min = seconds / 60;
            if (min < 60) {
                return min + "分钟前";
            } else {
                long hour = min / 60;
                if (hour < 24) {
                    return hour + "小时前";
                } else {
                    // Counts whole 24-hour periods of the full span, not calendar days: exactly 1
                    // gives the yesterday text, 2 to 29 give "N天前", and 30 or more give the
                    // yyyy-MM-dd prefix of the original string.
                    long day = value / (1000 * 60 * 60 * 24);

                    if (day == 1) {
                        return "昨天";
                    } else if (day < 30) {
                        return day + "天前";
                    } else {
                        return subYearMonthDay(time);
                    }
                }
            }
        }
    }

    public static String subYearMonthDay(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }

        // Strings shorter than 11 characters come back as they are; longer ones keep their first
        // 10, the yyyy-MM-dd part of yyyy-MM-dd HH:mm:ss.
        if (time.length() < 11) {
            return time;
        }

        return time.substring(0, 10);
    }

    /**
     * @param time
     * @return 截取 年月日 时分
     */
    public static String subYmdHourMin(String time) {
        // Unlike subYearMonthDay, empty input gives null here; the first 16 characters are
        // yyyy-MM-dd HH:mm.
        if (TextUtils.isEmpty(time)) {
            return null;
        }

        if (time.length() < 16) {
            return time;
        }

        return time.substring(0, 16);
    }

    /**
     * @param time
     * @return 截取 时分秒
     */
    public static String subHourMinSecond(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }

        if (time.length() < 11) {
            return time;
        }

        // Index 11 skips "yyyy-MM-dd " and leaves HH:mm:ss.
        return time.substring(11);
    }

    /**
     *获取倒计时时间
     * @param addTime 增加的时间
     * @return
     */
    public static String getCountDownTime(String time, long addTime) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }


        // The target is the parsed time plus addTime milliseconds; an unparseable time counts from
        // 0.
        long targetMillisecond = allDateTimeMillisecond(time);//目标时间
        targetMillisecond += addTime;



        // The current time is formatted and parsed back so it loses its milliseconds too, keeping
        // the difference a whole number of seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dates = new Date();
        String curDate = sdf.format(dates);//现在时间

        long currentTimeMillisecond = allDateTimeMillisecond(curDate);//现在时间

        long countMiss = targetMillisecond - currentTimeMillisecond;

        long oneDay = dayMillisecond(1);
        long oneHour = hourMillisecond(1);
        long oneMinues = minuteMillisecond(1);
        long oneSecond = secondMillisecond(1);

        // Splits the span from the largest unit down: 90,061,000 ms is 1 day, then 1 hour, 1
        // minute and 1 second, giving "1天01时01分01秒".
        long overDay = countMiss / oneDay;
        countMiss = countMiss - overDay * oneDay;

        long overHour = countMiss / oneHour;
        countMiss = countMiss - overHour * oneHour;

        long overMinute = countMiss / oneMinues;
        countMiss = countMiss - overMinute * oneMinues;

        long overSecond = countMiss / oneSecond;

        // A past target makes countMiss negative, and truncating division then gives non-positive
        // parts; a negative hour, minute or second returns null, which WzhDownTime treats as
        // expired. The day part appears only when it is positive.
        if(overHour < 0 || overMinute < 0 || overSecond < 0){
            return null;
        }else{
            return (overDay > 0 ? overDay + "天" : "") + WzhFormatUtil.formatterStr((int)overHour) + "时" +
                    WzhFormatUtil.formatterStr((int) overMinute) + "分" +
                    WzhFormatUtil.formatterStr((int) overSecond) + "秒";
        }


    }

    /**
     * Receives the same DownTimeInfo object on every update, so a kept reference always shows the
     * latest values.
     */
    public interface onDownTimeListener {
        void onDownTime(DownTimeInfo downTimeInfo);
    }

    /**
     * A non-static inner class with a private constructor, so only code inside WzhTimeUtil can
     * create it; WzhDownTime holds one instance and setDownTime changes it in place.
     */
    public class DownTimeInfo implements Serializable{
        public String downTime;
        public String sourceDate;
        public long addTime;
        public boolean isOverTime;

        private DownTimeInfo() {
        }

        public long getAddTime() {
            return addTime;
        }

        public String getDownTime() {
            return downTime;
        }

        public String getSourceDate() {
            return sourceDate;
        }

        public boolean isOverTime() {
            return isOverTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public void setDownTime(String downTime) {
            this.downTime = downTime;
        }

        public void setOverTime(boolean overTime) {
            isOverTime = overTime;
        }

        public void setSourceDate(String sourceDate) {
            this.sourceDate = sourceDate;
        }
    }

    /**
     * A non-static inner class, so it needs an enclosing WzhTimeUtil instance. Create it on a
     * thread with a Looper, because new Handler() without arguments binds to the current thread's
     * Looper.
     */
    public class WzhDownTime {

        public final int DOWN_TIME_HANDLER = 999;
        public  Handler mHandler;
        public DownTimeInfo mDownTimeInfo;
        public onDownTimeListener mOnDownTimeListener;

        public WzhDownTime() {
            // Each DOWN_TIME_HANDLER message schedules one setDownTime call a second later, and
            // that call sends the next message through startDownTime, giving one update per
            // second.
            mHandler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == DOWN_TIME_HANDLER) {
                        this.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mDownTimeInfo != null) {
                                    // Reuses the saved source time and offset; after expiry the
                                    // source is "", so setDownTime returns at its empty check.
                                    setDownTime(mDownTimeInfo.getSourceDate(), mDownTimeInfo.getAddTime(), mOnDownTimeListener);
                                }

                            }
                        }, 1000);

                    }
                }
            };

            mDownTimeInfo = new DownTimeInfo();
        }

        public void setDownTime(String registTime, long addTime, onDownTimeListener listener) {

            if (TextUtils.isEmpty(registTime)) {
                return;
            }

            mOnDownTimeListener = listener;

            // Clearing pending messages and runnables first keeps a single chain running, so a new
            // time replaces the current countdown instead of starting a second one.
            mHandler.removeCallbacksAndMessages(null);

            String countDownTime = WzhTimeUtil.getCountDownTime(registTime, addTime);

            // A null from getCountDownTime means expired: the info shows the overtime text, its
            // source is cleared and ticking stops, and the listener still receives this final
            // state.
            if (TextUtils.isEmpty(countDownTime)) {
                mDownTimeInfo.setDownTime("已超时");
                mDownTimeInfo.setOverTime(true);
                mDownTimeInfo.setAddTime(0L);
                mDownTimeInfo.setSourceDate("");

                stopDownTime();
            } else {
                mDownTimeInfo.setDownTime(countDownTime);

                mDownTimeInfo.setOverTime(false);
                mDownTimeInfo.setAddTime(addTime);
                mDownTimeInfo.setSourceDate(registTime);

                startDownTime();
            }

            if (listener != null) {
                listener.onDownTime(mDownTimeInfo);
            }
        }


        public void startDownTime() {
            if (mHandler == null) {
                return;
            }
            mHandler.sendEmptyMessage(DOWN_TIME_HANDLER);
        }

        public void stopDownTime() {
            if (mHandler == null) {
                return;
            }

            // Removes both the pending message and any delayed runnable, so no more setDownTime
            // calls arrive.
            mHandler.removeCallbacksAndMessages(null);
        }

    }


    public static String getHMSTime(int intTime) {
        int second;
        int minute;
        int hour;

        // Splits a count of seconds: 3725 gives 5 seconds and 62 minutes, then 1 hour and 2
        // minutes, "01:02:05"; hours of 100 or more print in full.
        second = intTime % 60;
        minute = intTime / 60;

        hour = minute / 60;
        minute = minute % 60;

        String strSecond = WzhFormatUtil.formatterStr(second);
        String strMinute = WzhFormatUtil.formatterStr(minute);
        String strHour = WzhFormatUtil.formatterStr(hour);

        return strHour + ":" + strMinute + ":" + strSecond;
    }
}
