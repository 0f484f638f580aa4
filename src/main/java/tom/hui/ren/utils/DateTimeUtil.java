/*
 * Converts between Date objects and strings through SimpleDateFormat, measures intervals between
 * timestamps, and reports the first and last day of the current month. The string overloads parse
 * with the DATE pattern. getCountDownTime formats the current time with DATE, passes it and the
 * target to calculateIntervalTime, and splits the millisecond gap into hours, minutes and seconds.
 * Each call builds its own formatter, so no formatter is shared between calls.
 */
package tom.hui.ren.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtil {

    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static String DATE = "yyyy-MM-dd HH:mm:ss";
    public static String TIME = "HH:mm:ss";

    public static String getCurrentDateTime(String format) {
        SimpleDateFormat df = new SimpleDateFormat(format);// 设置日期格式
        return df.format(new Date());// new Date()为获取当前系统时间
    }

    public static long calculateIntervalTime(String startTime,
                                              String endTime) throws ParseException {
        // 开始毫秒数
        Date startDate = parseDateTime(startTime);
        long start = startDate.getTime();
        // 结束毫秒数
        Date endDate = parseDateTime(endTime);
        long end = endDate.getTime();
        // The result is positive when endTime is later; for example, times one minute apart give
        // 60000.
        return end - start;
    }

    //计算时间差
    public static String calculateIntervalTime(long startTime,
                                                long endTime) throws ParseException {
        // Integer division drops leftover milliseconds: 125500 ms gives 125 s, which is 2 minutes
        // and 5 seconds, returned as "2:5" with no zero padding.
        long totalSeconds = (endTime - startTime) / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        return String.format("%s:%s", minutes, seconds);
    }

    //倒计时
    public static String getCountDownTime(String time) {
        long remaining = 0;
        try {
            // If either string fails to parse, remaining stays 0 and the result is "0:0:0".
            remaining = calculateIntervalTime(getCurrentDateTime(DATE),time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Hours wrap at 24, so a gap of 25 h 1 min 1 s (90061000 ms) yields "1:1:1". A target that
        // has already passed can give negative parts.
        long hours = remaining/3600000%24;
        long minutes = remaining/60000%60;
        long seconds = remaining/1000%60;
        return String.format("%s:%s:%s",hours,minutes,seconds);
    }


    public static Date parseDateTime(String strDate) throws ParseException {
        return parseDateTime(strDate, DATE);
    }

    public static Date parseDateTime(String strDate, String format)
            throws ParseException {
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.parse(strDate);
    }

    public static String getTheDateTime(long time) {
        java.util.Date currentTime = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat(DATE);
        return formatter.format(currentTime);
    }

    public static String formatDate(Date date, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Date parse(String strDate, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            return sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取当月的 最后一天
     */
    public static Date getLastDayOfMonth() {
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // getActualMaximum follows the length of the current month, for example 29 in a leap-year
        // February. The time of day stays at the current moment.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return cal.getTime();
    }

    /**
     * 获取当月的 第一天
     */
    public static Date getFirstDayOfMonth() {
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getTime();
    }




}
