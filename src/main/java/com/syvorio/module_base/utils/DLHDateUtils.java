/*
 * Provides static date helpers. nowDateTime and the methods built on it take "now" from
 * ServerTimeUtils.getServerTime; getNowDate, getNowDaty and every Calendar.getInstance step read
 * the device clock, zone and locale instead. Most conversions go through date2Str and str2Date.
 * Day-truncation helpers format a date as yyyy-MM-dd and parse it back to get local midnight.
 * Parse failures are printed and turned into null, "", 0 or -1, depending on the method, so
 * callers must check the result.
 */
package com.syvorio.module_base.utils;

import com.syvorio.module_base.retrofit.ServerTimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DLHDateUtils {
    public static final Integer int_1 = 1;
    public static final String format_ymd = "yyyy-MM-dd";
    public static final String format_md_hm = "MM-dd HH:mm";
    public static final String format_ymd_hm = "yyyy-MM-dd HH:mm";
    public static final String format_md_hms = "MM-dd HH:mm:ss";
    public static final String format_ymd_hms = "yyyy-MM-dd HH:mm:ss";
    /**
     * The deprecated Date(int,int,int) constructor counts years from 1900 and months from 0, so
     * this is 1990-01-01 00:00 local time, the same day that isDefaultTime treats as "unset".
     */
    public static final Date MIN_DATE = new Date(90, 0, 1);


    public static Date nowDateTime() {
        return ServerTimeUtils.getServerTime();
    }

    public static long getCurrentTime() {
        return nowDateTime().getTime();
    }

    public static String nowStrDate(String format) {
        return date2Str(nowDateTime(), format);
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0..6,
     * which matches the indexes of the week array.
     */
    private static int dayWeek(Date d) {
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.setTime(d);
        int weekIndex = aCalendar.get(Calendar.DAY_OF_WEEK);
        return weekIndex - 1;
    }

    /**
     * strDate is parsed as yyyy-MM-dd; for example, "2013-03-04" is a Monday, giving DAY_OF_WEEK
     * 2, index 1 and "周一".
     */
    public static String getWeekName(String strDate) {
        int index = dayWeek(str2Date(strDate, format_ymd));
        return week[index];
    }

    private static final String[] week = new String[]{"周日","周一","周二","周三","周四","周五","周六"};//0为周日

    /**
     * Both split helpers parse a yyyy-MM-dd string and format it again, so "2013-3-4" comes out
     * zero-padded as "03" or "03-04".
     */
    public static String splitMonth(String strD) {
        return date2Str(str2Date(strD, format_ymd), "MM");
    }

    public static String splitMonthDay(String strD) {
        return date2Str(str2Date(strD, format_ymd), "MM-dd");
    }


    /**
     * @param date 未经格式化的时间
     * @param n    指定的天数
     * @return 返回n天后或n天前的时间
     */
    public static Date dayAddOrSub(Date date, int n) {
        // Calendar.add rolls over month and year boundaries, so Jan 31 plus 1 gives Feb 1, and a
        // negative n moves backwards; the time of day is kept.
        Calendar now = Calendar.getInstance();
        now.setTime(date);
        now.add(Calendar.DATE, n);
        return now.getTime();
    }

    /**
     * @param date 未经格式化的时间
     * @param n    指定的月数
     * @return 返回n月后或n月前的时间
     */
    public static Date monthAddOrSub(Date date, int n) {
        // When the target month is shorter, the day is clamped: Jan 31 plus 1 month gives Feb 28,
        // or Feb 29 in a leap year.
        Calendar now = Calendar.getInstance();
        now.setTime(date);
        now.add(Calendar.MONTH, n);
        return now.getTime();
    }

    public static String date2YMD(Date date) {
        return date2Str(date, "yyyy-MM-dd");
    }

    /**
     * Returns "" for a null date and also when the pattern is invalid, because the constructor's
     * exception is caught and printed.
     */
    public static String date2Str(Date date, String format) {
        String result = "";
        if (date != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                result = sdf.format(date);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns null on a ParseException. Parsing stops once the pattern is matched, so trailing
     * text is ignored: "2013-03-04 10:00" with yyyy-MM-dd gives midnight on 2013-03-04. Other
     * exceptions, such as those from a null argument, are not caught.
     */
    public static Date str2Date(String strD, String format) {
        //yyyy-MM-dd  yyyy-MM-dd HH:mm:ss
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            return sdf.parse(strD);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the device clock rather than server time and builds text such as "3月4日  周一", with two
     * spaces before the weekday.
     */
    public static String getNowDate() {
        Calendar calendar = Calendar.getInstance();

        int month = calendar.get(Calendar.MONTH) + 1;
        int day_of_month = calendar.get(Calendar.DAY_OF_MONTH);
        int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);
        String week = DLHDateUtils.week[day_of_week - 1];
        return month + "月" + day_of_month + "日" + "  " + week;
    }

    /**
     * Both sides are cut to local midnight, so only the calendar day counts: today returns false
     * and tomorrow returns true.
     */
    public static boolean isAfterNowDate(String date) {
        Date someDate = DLHDateUtils.str2Date(date, DLHDateUtils.format_ymd);
        Date now = DLHDateUtils.str2Date(nowStrDate(DLHDateUtils.format_ymd), DLHDateUtils.format_ymd);
        if (someDate.getTime() > now.getTime())
            return true;
        return false;
    }

    /**
     * 格式化为年月日及星期
     */
    public static String dateFormatYMDW(Date date) {//2013年3月4日 周一
        // The single-letter M and d patterns are not zero-padded, giving "2013年3月4日 周一 " with a
        // trailing space. For a null date, dayWeek throws, and the catch turns that into a null
        // result.
        StringBuilder str = new StringBuilder("");
        try {
            str.append(date2Str(date, "yyyy"));
            str.append("年");
            str.append(date2Str(date, "M"));
            str.append("月");
            str.append(date2Str(date, "d"));
            str.append("日 ");
            str.append(week[dayWeek(date)]);
            str.append(" ");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return str.toString();
    }

    /**
     * 设置毫秒到具体时间
     *
     * @param sd 毫秒
     * @param fm 日期格式
     * @return 时间
     */

    public static String ms2date(long sd, String fm) {
        // When fm is null, the default pattern uses hh, the 1–12 hour field, with no AM/PM marker.
        Date dat = new Date(sd);
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(dat);
        String s = (fm == null) ? "yyyy-MM-dd hh:mm:ss" : fm;
        SimpleDateFormat format = new SimpleDateFormat(s);
        return format.format(gc.getTime());
    }

    //计算两个日期之间相差的天数
    public static int daysBetween(Date smdate, Date bdate) {
        // Formatting each date and parsing it back drops its time of day, so 2013-03-04 23:00 to
        // 2013-03-05 01:00 counts as 1 day. The result is negative when bdate is earlier, and a
        // parse failure returns 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            smdate = sdf.parse(sdf.format(smdate));
            bdate = sdf.parse(sdf.format(bdate));
            Calendar cal = Calendar.getInstance();
            cal.setTime(smdate);
            long time1 = cal.getTimeInMillis();
            cal.setTime(bdate);
            long time2 = cal.getTimeInMillis();
            long between_days = (time2 - time1) / (1000 * 3600 * 24);
            return Integer.parseInt(String.valueOf(between_days));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    //计算两个日期之间相差的天数
    public static int daysBetween(String smdate, String bdate) throws ParseException {
        // Does the same calculation on yyyy-MM-dd strings, but a parse failure is thrown to the
        // caller instead of returning 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(sdf.parse(smdate));
        long time1 = cal.getTimeInMillis();
        cal.setTime(sdf.parse(bdate));
        long time2 = cal.getTimeInMillis();
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * @param date 未经格式化的时间
     * @param n    指定的年数
     * @return 返回n年后或n年前的时间
     */
    public static Date dateAddYear(Date date, int n) {
        // Adds n*12 months, so Feb 29 plus 1 year becomes Feb 28.
        Calendar now = Calendar.getInstance();
        now.setTime(date);
        now.add(Calendar.MONTH, n * 12);
        return now.getTime();
    }

    /**
     * @param date 未经格式化的时间
     * @param n    指定的月数
     * @return 返回n月后或n月前的时间
     */
    public static Date dateAddMonth(Date date, int n) {
        Calendar now = Calendar.getInstance();
        now.setTime(date);
        now.add(Calendar.MONTH, n);
        return now.getTime();
    }

    /**
     * @param date 未经格式化的时间
     * @param n    指定的天数
     * @return 返回n天后或n天前的时间
     */
    public static Date dateAddDay(Date date, int n) {
        Calendar now = Calendar.getInstance();
        now.setTime(date);
        now.add(Calendar.DATE, n);
        return now.getTime();
    }



    /**
     * Splits ms into days, hours, minutes, seconds and milliseconds by taking successive
     * remainders, and prints only the units that are not zero. For example, 90061001 gives
     * "1天1小时1分1秒1毫秒", and 0 gives "". A null ms throws when it is unboxed.
     */
    public static String formatTime(Long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day).append("天");
        }
        if (hour > 0) {
            sb.append(hour).append("小时");
        }
        if (minute > 0) {
            sb.append(minute).append("分");
        }
        if (second > 0) {
            sb.append(second).append("秒");
        }
        if (milliSecond > 0) {
            sb.append(milliSecond).append("毫秒");
        }
        return sb.toString();
    }

    /**
     * 转换时间输出到分钟
     * @param ms
     * @return
     */
    public static String formatTime2HM(Long ms) {
        // Uses the same breakdown but stops at minutes and drops any leftover seconds: 3719000 ms
        // (1 h 1 min 59 s) gives "1小时1分", and anything under a minute gives "".
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day).append("天");
        }
        if (hour > 0) {
            sb.append(hour).append("小时");
        }
        if (minute > 0) {
            sb.append(minute).append("分");
        }
        return sb.toString();
    }

    /**
     * 将时间串转时间戳
     */
    public static long getMilliseconds(String timeStr) {
        // Returns -1 for any failure, including null input or text that is not in yyyy-MM-dd
        // HH:mm:ss form.
        try {
            SimpleDateFormat format = new SimpleDateFormat(format_ymd_hms);
            Date date = format.parse(timeStr);
            return date.getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    public static String getYMDHMS() {
        return nowStrDate(format_ymd_hms);
    }

    public static String getYMD() {
        return nowStrDate(format_ymd);
    }

    public static String getYMD(Date date) {
        return date2Str(date, format_ymd);
    }

    /**
     * Gives 00:00:00 local time on the date's day; a null date becomes "", which fails to parse,
     * so the result is null.
     */
    public static Date getStartDate(Date date) {
        String ymd = date2Str(date, format_ymd);
        return str2Date(ymd + " 00:00:00", format_ymd_hms);
    }

    /**
     * The result has zero milliseconds, so instants in the last 999 ms of the day fall after it.
     */
    public static Date getEndDate(Date date) {
        String ymd = date2Str(date, format_ymd);
        return str2Date(ymd + " 23:59:59", format_ymd_hms);
    }


    /**
     * 获取日期的下x天
     * 当前日期基础上 获取x天数
     *
     * @param date
     * @return
     */
    public static long getDateStartTimestamp(Date date, int n) {
        // Shifts by n days first and then zeroes the time fields, so n=1 gives the start of
        // tomorrow in local time and n=0 gives today's midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, n);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static Date getYMDDate() {
        // "Today" comes from server time, but the day is cut at midnight in the device's time
        // zone.
        String ymd = DLHDateUtils.date2Str(DLHDateUtils.nowDateTime(), format_ymd);
        return DLHDateUtils.str2Date(ymd, format_ymd);
    }

    public static Date getYMDDate(Date date) {
        String ymd = DLHDateUtils.date2Str(date, format_ymd);
        return str2Date(ymd, format_ymd);
    }

    /**
     * 获取date距离当前时间毫秒数差
     */
    public static long getTimeDiffOfMillisecond(Date date) {
        // Positive when date is later than server time, negative when it is earlier.
        return (date.getTime() - DLHDateUtils.nowDateTime().getTime());
    }

    public static String getAppointmentStr(Date date) {
        String dateStr = date2Str(date, format_md_hm);
        return dateStr;
    }
    public static String getAppointmentStr2(Date date) {
        String dateStr = date2Str(date, "HH:mm");
        return dateStr;
    }
    /**
     *      0-当前时间在dt0-dt1之间，
     *     -1--当前时间在dt0之前
     *     1--当前时间在dt1之后
     */
    public static int isBetween(Date dt0, Date dt1) {
        // Both bounds are inclusive: now equal to dt0 or dt1 returns 0. A null bound is treated as
        // open. With only dt0, the result is -1 before it and 0 otherwise. With only dt1, the
        // result is 0 strictly before it and 1 at or after it. When both are null, the result is
        // -1.
        long cur = nowDateTime().getTime();
        if (dt0 != null && dt1 != null) {
            long d0 = cur - dt0.getTime();
            long d1 = cur - dt1.getTime();
            if (d0 < 0) return -1;
            else if (d0 >= 0 && d1 <= 0) return 0;
            else if (d1 > 0) return 1;
        } else if (dt0 != null && dt1 == null) {
            long d0 = cur - dt0.getTime();
            if (d0 < 0) return -1;
            else return 0;
        } else if (dt0 == null && dt1 != null) {
            long d1 = cur - dt1.getTime();
            if (d1 < 0) return 0;
            return 1;
        }
        return -1;
    }

    public static long getDays(Date beginDate,Date endDate){
        // Whole days, truncated and made non-negative whatever the argument order, so 36 hours
        // gives 1.
        long d = (endDate.getTime() - beginDate.getTime()) / (24 * 60 * 60 * 1000);
        return Math.abs(d);
    }
    public static int getMonthsAdd1(Date beginDate,Date endDate){
        // Counts the calendar months spanned, inclusively and ignoring the day: Jan 31 to Feb 1
        // gives 2, two dates in the same month give 1, and the argument order does not matter.
        final Calendar bef = Calendar.getInstance();
        final Calendar aft = Calendar.getInstance();
        bef.setTime(beginDate);
        aft.setTime(endDate);
        final int result = aft.get(Calendar.MONTH) - bef.get(Calendar.MONTH);
        final int month = (aft.get(Calendar.YEAR) - bef.get(Calendar.YEAR)) * 12;
        return  Math.abs(month + result)+1;
    }
    /**
     * 是否为默认时间（为空或为1990-01-01）
     * @param d
     * @return
     */
    public static boolean isDefaultTime(Date d) {
        // Compares only the local yyyy-MM-dd text, so any time on 1990-01-01, including MIN_DATE,
        // counts as the default.
        if (d==null) return true;
        if (date2YMD(d).equals("1990-01-01"))
            return true;
        return false;
    }

    /**
     * 时间比较
     * @param dt1
     * @param dt2
     * @return
     * dt1<dt2 --> -1
     * dt1>dt2 --> 1
     * dt1==dt2 --> 0
     */
    public static int compareTo(Date dt1, Date dt2) {
        // Both dates must be non-null; instants that are equal to the millisecond give 0.
        if (dt1.before(dt2)) return -1;
        else if (dt1.after(dt2)) return 1;
        else return 0;
    }

    public static int getNowDaty(){
       // Day of the month (1–31) from the device clock, not from server time.
       return Calendar.getInstance().get(Calendar.DATE);
    }

    /**
     * function:计算两个日期相差的天数
     *
     * @param date1
     * @param date2
     * @return
     *
     */
    public static int differentDaysByMillisecond(Date date1, Date date2)
    {
        // Unlike daysBetween(Date, Date), this keeps the time of day and truncates toward zero, so
        // 23:00 to 01:00 the next day gives 0.
        int days = (int) ((date2.getTime() - date1.getTime()) / (1000*3600*24));

        return days;
    }

    /**
     * 从年月日转date
     *
     * @param year
     * @param monthOfYear
     * @param dayOfMonth
     * @return
     */
    public static Date ymd2Date(int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is 0-based, as Calendar.MONTH expects (0 = January). set does not clear the
        // hour, minute, second or millisecond, so those come from the current device time.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);
        return calendar.getTime();
    }

    /**
     *     获取今年1月1日
     * @return
     * @throws Exception
     */
    public static Date getThisYear() throws Exception {
        //获取当前年份
        SimpleDateFormat format3 = new SimpleDateFormat("yyyy");
        // The year comes from server time, and parsing "yyyy-01-01" gives midnight on January 1 in
        // the local zone; the declared exception can only be that parse's ParseException.
        String time1 = format3.format(DLHDateUtils.nowDateTime());
        //时间格式转换
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        //获取的是当年的年初时间
        Date startTime = format.parse(time1+"-01-01");
        return startTime;
    }

    /**
     * @param date 未经格式化的时间
     * @return "yyyy-MM-dd 00:00:00"
     */
    public static String getStartDateStr(Date date) {
        // Builds the string only; a null date yields " 00:00:00".
        String ymd = date2Str(date, format_ymd);
        return ymd + " 00:00:00";
    }

    /**
     * @param date 未经格式化的时间
     * @return "yyyy-MM-dd 23:59:59"
     */
    public static String getEndDateStr(Date date) {
        String ymd = date2Str(date, format_ymd);
        return ymd + " 23:59:59";
    }
    /**
     *        当前月的第一天开始
     * @param date：当前时间
     * @param monthlyRevision：本月往前滚动的时间，为负数，为正数往未来的时候算
     * @return
     */
    public static Date getMonthFirstDay(Date date, int monthlyRevision){
        //HH:24小时制，hh:12小时制
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Adds monthlyRevision months and then sets the day to 1: 2013-03-31 with -1 becomes
        // 2013-02-28 and then 2013-02-01. The first 10 characters (yyyy-MM-dd) are kept, and the
        // time is replaced with 00:00:00 before parsing, which gives local midnight.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        //java.util.Calendar.MONTH为月份  可以进行加减操作,参数传正负数（正数此处为正向的算未来的，负数为负向的算过去的）
        cal.add(Calendar.MONTH, monthlyRevision);
        cal.set(Calendar.DAY_OF_MONTH, 1);//得到该月的第一天为1号
        String date2Str = dateFormat.format(cal.getTime());
        String startTime = date2Str.substring(0, 10) + " 00:00:00";
        return str2Date(startTime,format_ymd_hms);
    }
}
