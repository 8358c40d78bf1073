/*
 * Formats, parses and measures time values with stateless static helpers, each building its own
 * SimpleDateFormat or Calendar per call. Time zones differ by method: some use the device default,
 * the short "MM/dd" forms use GMT+0, and the Chinese date form uses GMT+8. The elapsed-time
 * helpers subtract a past epoch-millisecond value from the current clock and round up to whole
 * minutes or hours. The weekday and date-part helpers expect "yyyy-MM-dd" strings and index fixed
 * arrays, so malformed input throws.
 */
package com.gardania.client.website.app.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarKit {

    public CalendarKit() {
    }

    /**
     * 得到当前时间（默认时区） 自定义的时间格式
     */
    public static String getCurrentTimeStamp() {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf1.setTimeZone(TimeZone.getDefault());
        return sdf1.format(new Date());
    }

    public static String timeHourStr(long nowtime) {
        // Appends "H" to the rounded-up hour count from timeHour, so 61 elapsed minutes gives
        // "2H".
        return String.valueOf(timeHour(nowtime)) + "H";
    }

    /**
     * Counts calendar days from nowtime to today by comparing DAY_OF_YEAR values and adding whole
     * year lengths while the years differ. For example, Dec 31 of a 365-day year (day 365) against
     * Jan 2 of the next year (day 2) gives dayNow 2 + 365 = 367, and 367 - 365 = 2. A future
     * nowtime gives a negative result.
     */
    public static int dayAfter(long nowtime) {
        Date date = new Date();
        date.setTime(nowtime);
        Calendar calendarNow = Calendar.getInstance();
        int dayNow = calendarNow.get(Calendar.DAY_OF_YEAR);
        Calendar calendarOld = Calendar.getInstance();
        calendarOld.setTimeInMillis(nowtime);
        int dayOld = calendarOld.get(Calendar.DAY_OF_YEAR);
        while (calendarOld.get(Calendar.YEAR) < calendarNow.get(Calendar.YEAR)) {
            // getActualMaximum is taken before the year is advanced, so the length of the earlier
            // year (365 or 366) is added.
            dayNow += calendarOld.getActualMaximum(Calendar.DAY_OF_YEAR);
            calendarOld.add(Calendar.YEAR, 1);
        }
        while (calendarNow.get(Calendar.YEAR) < calendarOld.get(Calendar.YEAR)) {
            dayOld += calendarNow.getActualMaximum(Calendar.DAY_OF_YEAR);
            calendarNow.add(Calendar.YEAR, 1);
        }
        return  (dayNow-dayOld);

    }

    /**
     * 分钟转小时
     */
    public static String min2Hour(String time) {
        // Expects "minutes:seconds"; without a colon, indexOf returns -1 and substring throws.
        long min=Long.parseLong(time.substring(0,time.indexOf(":")));
        long seconds= Long.parseLong(time.substring(time.indexOf(":")+1));
        // Any leftover seconds round up to a full minute, and then any leftover minutes round up
        // to a full hour. "61:30" becomes 62 minutes and then "2H"; "120:00" stays "2H".
        if (seconds>0){
            min=min+1;
        }
        long leftoverMinutes=min%60;
        long hours=min/60;
        if (leftoverMinutes>0){
            hours=hours+1;
        }
        return hours+"H";
    }

    public static long timeHour(long nowtime) {
        Date date = new Date();
        long datatime = date.getTime();
        date.setTime(nowtime);
        // Whole minutes elapsed since nowtime. If nowtime is in the future this is negative, the
        // remainder is not positive, and no rounding up happens.
        long minNum = (datatime - nowtime) / (60 * 1000);
        long leftoverMinutes = minNum % 60;
        long hours = minNum / 60;
        if (leftoverMinutes > 0) {
            hours = hours + 1;
        }
        return hours;
    }

    public static String timeMin(long nowtime) {
        Date date = new Date();
        long datatime = date.getTime();
        date.setTime(nowtime);
        long data = datatime - nowtime;
        long minNum = data / (60 * 1000);
        // Seconds are the remainder after whole minutes and are not zero-padded: 125000 ms gives
        // "2:5".
        long secNum = (data % (60 * 1000)) / 1000;
        return minNum + ":" + secNum;
    }

    //格式化时间为短时间 如:01/01
    public static String formatDate2Short1(long nowtime) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd", Locale.getDefault());
        // GMT+0 means the output shows UTC day and time, not device-local time.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        Date date = new Date();
        date.setTime(nowtime);
        return sdf.format(date);
    }

    //格式化时间为短时间 如:01/01 换行 12:00
    public static String formatDate2Short2(long nowtime) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd\nHH:mm", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        Date date = new Date();
        date.setTime(nowtime);
        return sdf.format(date);
    }

    //格式化时间为短时间 如:01/01 12:00
    public static String formatDate2Short3(long nowtime) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        Date date = new Date();
        date.setTime(nowtime);
        return sdf.format(date);
    }

    public static String formatTodayLess12() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // 获取Calendar
        Calendar calendar = Calendar.getInstance();

        // 设置需要操作的时间
        calendar.setTimeInMillis(new Date().getTime());

        // 减去12个小时
        calendar.add(Calendar.HOUR, -12);

        Date time = calendar.getTime();
        return sdf.format(time);
    }

    //清空时间 只保存天数
    public static long formatDate2Day(long nowtime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        date.setTime(nowtime);
        // Formatting to "yyyy-MM-dd" and parsing back drops the time of day, so the result is
        // local midnight of the same day. 0 is returned only if the parse fails.
        String datess = sdf.format(date);
        try {
            Date dates = sdf.parse(datess);
            return dates.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    //格式化时间 如:2020-01-01 12:00:00
    public static String formatDate(long nowtime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        date.setTime(nowtime);
        return sdf.format(date);
    }

    public static String formatSportDate(String sportDate) {
        // The input has no zone, so it is read in the device default zone. "2020-01-01T12:00:00"
        // becomes "2020年01月01日 12:00:00", and unparseable input returns "".
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
        Date date = null;
        try {
            date = sdf1.parse(sportDate);
            return sdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


    //格式化为中文日期时间(GMT+8) 如:2020年01月01日 12:00:00
    public static String format2CNDate(long nowtime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date date = new Date();
        date.setTime(nowtime);
        return sdf.format(date);
    }

    public static String day2Str(long day) {

        // Month is not padded and day is padded, so Jan 5 gives "1-05", followed by a line break
        // and the weekday name.
        SimpleDateFormat sdf = new SimpleDateFormat("M-dd", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(day);
        String wek = getWeekName(cal.get(Calendar.DAY_OF_WEEK));
        return sdf.format(cal.getTime()) + "\n" + wek;
    }

    public static String day2Str(String day) {
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat sdf = new SimpleDateFormat("M-dd", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf2.parse(day));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String wek = getWeekName(cal.get(Calendar.DAY_OF_WEEK));
        return sdf.format(cal.getTime()) + "\n" + wek;
    }

    private static String getWeekName(int wek) {
        String[] wekDay = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so wek - 1 indexes the array.
        // Values below 1 clamp to index 0, and values above 7 throw
        // ArrayIndexOutOfBoundsException.
        return wekDay[wek - 1 >= 0 ? wek - 1 : 0];
    }

    /**
     * 获取当前时间段--早上,中午,下午,晚上
     */
    public static String getCnTime() {
        String s = "";
        Date date = new Date();
        // Uses local hours 0-23: 0-10 gives morning, 11-12 noon, 13-17 afternoon, 18-23 evening.
        if (date.getHours() < 11) {// 0:00--10:00 早上
            s = "早上";
        } else if (date.getHours() < 13) { // 11:00--12:00 中午
            s = "中午";
        } else if (date.getHours() < 18) { // 13:00 --17:00 下午
            s = "下午";
        } else if (date.getHours() < 24) { // 18:00 --23:00 晚上
            s = "晚上";
        } else {
            s = "";
        }
        return s;
    }

    /**
     * 月日显示补"0"
     */
    public static String formatMonthDay(String string){
        DecimalFormat format2=new DecimalFormat("00");
        // The "00" pattern pads single digits, and RoundingMode.DOWN truncates fractions, so "3"
        // and "3.7" both give "03". Non-numeric input throws NumberFormatException.
        format2.setRoundingMode(RoundingMode.DOWN);
        return format2.format(Double.valueOf(string));
    }

    /**
     * 根据分割的字符串，得到对应的年月日
     */
    public static int getYear(String dateString) {
        // For "2020-01-05", split gives ["2020","01","05"]; getYear returns 2020, getMonth 1 and
        // getDay 5. A string with fewer parts throws ArrayIndexOutOfBoundsException.
        String[] sourceDates = dateString.split("-");
        return Integer.parseInt(sourceDates[0]);
    }

    public static int getMonth(String dateString) {
        String[] sourceDates = dateString.split("-");
        return Integer.parseInt(sourceDates[1]);
    }

    public static int getDay(String dateString) {
        String[] sourceDates = dateString.split("-");
        return Integer.parseInt(sourceDates[2]);
    }
}
