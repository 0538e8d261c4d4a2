/*
 * Formats epoch times as text and classifies them against the local calendar day. Millisecond
 * inputs go straight into SimpleDateFormat patterns, while the String inputs are read as seconds
 * and multiplied by 1000 first. formatSmartTime picks its pattern through isToday and isYesterday.
 * Those two compare against inclusive bounds that todayRange and yesterdayRange build in the
 * default time zone and wrap in DayRange. isCloseInTime stands apart and only compares two
 * millisecond values.
 */
package app.common.util;

import android.content.Context;

import app.core2.AppContext;
import app.core2.AppManager;
import app.core2.StringRes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {

    /**
     * Gives month, day and 24-hour time with no year, in the default locale and time zone, e.g.
     * 03-05 14:07. Each call builds its own SimpleDateFormat, so concurrent calls share no
     * formatter state.
     */
    public static String formatShortTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(date);
    }


    /**返回2013-01-09 10:00*/
    public static String formatDateTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }
    /**返回2013-01-09*/
    public static String formatDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * 将秒数转换成日期
     *
     * @param time 秒数
     **/
    public static String formatTimestamp(String time) {
        // Null, blank and any string under five characters give an empty string, so very small
        // second counts are never formatted.
        if (time == null || "".equals(time) || time.length() < 5) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd日 HH:mm");
        // Seconds are converted to milliseconds. A non-numeric string throws
        // NumberFormatException.
        long lcc = Long.valueOf(time);
        return sdf.format(new Date(lcc * 1000));
    }

    /**
     * Parses dateString with the given pattern and returns epoch milliseconds. On ParseException
     * the preset new Date() is kept, so the result is the time of the call rather than an error.
     */
    public static long parseDate(String dateString, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date();
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }
    /**
     * 将秒数转换成距今的时间差
     * @param time 秒数
     * @return 几分钟前、几小时前、几天前，超过31天时返回日期
     * **/
    public static String formatRelativeTime(String time) {
        Context context = AppManager.getContext();
        // The seconds string is parsed as an int, so it must fit the int range and be numeric or
        // NumberFormatException is thrown. Multiplying by 1000L makes the product a long.
        Date date = new Date(Integer.parseInt(time) * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long timeDiff = (new Date()).getTime() - date.getTime();
        // Branches go from the largest unit down and use strict >, so exactly 86,400,000 ms falls
        // to the hour branch and gives 24 plus the hour suffix. Integer division truncates, e.g.
        // 9,000,000 ms gives 2 hours. A future time makes the difference negative and lands in the
        // last branch.
        if(timeDiff > 86400000L * 31L) {
            return sdf.format(date);
        } else if(timeDiff > 86400000L) {
            return timeDiff / 86400000L + context.getString(StringRes.common_3_7_string_71);
        } else if(timeDiff > 3600000L) {
            return timeDiff / 3600000L + context.getString(StringRes.common_3_7_string_72);
        } else if(timeDiff > 60000L) {
            return timeDiff / 60000L + context.getString(StringRes.common_3_7_string_73);
        } else {
            return context.getString(StringRes.common_3_7_string_74);
        }
    }
    //今天只返回时分；昨天返回昨天前缀加时分；其余返回月、日、时分
    public static String formatSmartTime(Date date) {
        // The pattern starts as hour:minute and is only extended for dates outside today; the
        // language check decides both the extension and the formatter locale.
        String dateFormat = "HH:mm";
        boolean isSystemForZh = (Locale.getDefault().getLanguage()).startsWith("zh");
        if (!isToday(date.getTime())) {
            if (isYesterday(date.getTime())){
                if (!isSystemForZh){
                    // Outside Chinese, the yesterday prefix is joined to the already formatted
                    // time instead of going into the pattern, so its text is never read as pattern
                    // letters.
                    return AppContext.getContext().getString(StringRes.date_y)+new SimpleDateFormat(dateFormat, Locale.ENGLISH).format(date);
                }else {
                    dateFormat = AppContext.getContext().getString(StringRes.date_y)+dateFormat;
                }
            }else {
                if (isSystemForZh){
                    // The Chinese form puts the month and day resource strings after the M and d
                    // numbers; other languages get an abbreviated English month name, e.g. Mar 05
                    // 14:07.
                    dateFormat = "M"+ AppContext.getContext().getString(StringRes.date_month)+"d"+ AppContext.getContext().getString(StringRes.date_day)+dateFormat;
                }else {
                    dateFormat = "MMM dd "+dateFormat;
                }
            }
        }
        SimpleDateFormat formatter;
        if (isSystemForZh){
            formatter = new SimpleDateFormat(dateFormat, Locale.CHINESE);
        }else {
            formatter = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        }
        return formatter.format(date);
    }

    /**
     * Both bounds come from fresh Calendar instances in the default zone. The start is truncated
     * to 00:00:00.000 and the end set to 23:59:59.999, so both ends are inclusive for isToday.
     */
    public static DayRange todayRange() {
        Calendar currentDate = Calendar.getInstance();
        currentDate.set(Calendar.HOUR_OF_DAY, 0);
        currentDate.set(Calendar.MINUTE, 0);
        currentDate.set(Calendar.SECOND, 0);
        currentDate.set(Calendar.MILLISECOND, 0);
        long start = currentDate.getTime().getTime();

        currentDate = Calendar.getInstance();
        currentDate.set(Calendar.HOUR_OF_DAY, 23);
        currentDate.set(Calendar.MINUTE, 59);
        currentDate.set(Calendar.SECOND, 59);
        currentDate.set(Calendar.MILLISECOND, 999);
        long end = currentDate.getTime().getTime();

        DayRange range = new DayRange();
        range.setStartMillis(start);
        range.setEndMillis(end);
        return range;
    }

    public static DayRange yesterdayRange() {
        Calendar currentDate = Calendar.getInstance();
        // Stepping back one day before setting the clock fields lets Calendar cross month and year
        // boundaries, e.g. 1 March becomes the last day of February.
        currentDate.add(Calendar.DATE, -1);
        currentDate.set(Calendar.HOUR_OF_DAY, 0);
        currentDate.set(Calendar.MINUTE, 0);
        currentDate.set(Calendar.SECOND, 0);
        currentDate.set(Calendar.MILLISECOND, 0);
        long start = currentDate.getTime().getTime();

        currentDate = Calendar.getInstance();
        currentDate.add(Calendar.DATE, -1);
        currentDate.set(Calendar.HOUR_OF_DAY, 23);
        currentDate.set(Calendar.MINUTE, 59);
        currentDate.set(Calendar.SECOND, 59);
        currentDate.set(Calendar.MILLISECOND, 999);
        long end = currentDate.getTime().getTime();

        DayRange range = new DayRange();
        range.setStartMillis(start);
        range.setEndMillis(end);
        return range;
    }
    /**判断是否是当天时间*/
    public static boolean isToday(long startMillis) {
        DayRange range = todayRange();
        long start = range.getStartMillis();
        long end = range.getEndMillis();
        // Both bounds are inclusive, so exactly midnight and 23:59:59.999 count as today.
        return startMillis >= start && startMillis <= end;
    }
    /**判断是否是昨天时间*/
    public static boolean isYesterday(long startMillis) {
        DayRange range = yesterdayRange();
        long start = range.getStartMillis();
        long end = range.getEndMillis();
        return startMillis >= start && startMillis <= end;
    }

    /**
     * ms to determine how close two messages are in time.
     *
     * 判断两条消息在多长时间内
     */
    private static final long MESSAGE_CLOSEST_TIME = 30 * 1000;

    /**
     * 判断两次消息时间是否接近，进行消息时间显示的判断
     *
     * @return true两者很接近，false 两者并不
     */
    public static boolean isCloseInTime(long time1, long time2) {
        // Takes the absolute difference, so argument order does not matter, then compares
        // strictly: 29,999 ms apart counts as close and 30,000 ms does not.
        long tmp = (time1 - time2 < 0) ? time2 - time1 : time1 - time2;
        return tmp < MESSAGE_CLOSEST_TIME;
    }
    /**
     * Plain holder for an inclusive millisecond span; the fields are public and the accessors only
     * read and write them.
     */
    public static class DayRange {
        public long startMillis;
        public long endMillis;

        public long getEndMillis() {
            return endMillis;
        }

        public long getStartMillis() {
            return startMillis;
        }

        public void setEndMillis(long endMillis) {
            this.endMillis = endMillis;
        }

        public void setStartMillis(long startMillis) {
            this.startMillis = startMillis;
        }
    }

}
