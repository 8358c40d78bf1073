/*
 * Static helpers that build, shift, parse and reformat date and time strings with SimpleDateFormat
 * and Calendar, and count time elapsed since a millisecond moment. Every call creates its own
 * formatter and Calendar, so calls share no state. Most parsing helpers print the ParseException
 * and return an empty string. A few fall back differently: a null Date, 0, today's date, or an
 * exception thrown from the next step. The zone varies by method: some read or print in UTC, GMT+0
 * or GMT+8, and the rest use the device default zone.
 */
package com.example.electronicsports.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarKit {

    /**
     * 获取当前时间戳
     *
     * @return 时间戳
     */
    public static String getCurrentTimeStamp() {
        // The stamp is in device local time on a 24-hour clock, with no zone written in the text.
        SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFmt.setTimeZone(TimeZone.getDefault());
        return dateFmt.format(new Date());
    }

    /**
     * 获取当前日期
     *
     * @return 当前日期
     */
    public static String getTodayDate() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        return df.format(c.getTime());
    }

    public static String getBeforeDayDate(String Date){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Calendar calendar = Calendar.getInstance();
        Date date=null;
        try {
            date = dateFormat.parse(Date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If Date does not parse as yyyy-MM-dd, date stays null and calendar.setTime throws a
        // NullPointerException instead of returning.
        calendar.setTime(date);
        // Calendar is lenient, so day 0 of a month is normalised to the previous month's last day,
        // and the year steps back when the month was January.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
        return dateFormat.format(calendar.getTime());
    }

    public static String getAfterDayDate(String Date){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Calendar calendar = Calendar.getInstance();
        Date date=null;
        try {
            date = dateFormat.parse(Date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        // Going past the last day of a month rolls over to day 1 of the next month, and into the
        // next year after December.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
        return dateFormat.format(calendar.getTime());
    }

    public static String timeHourStr(long startDateSml) {
        // The count is rounded up to whole hours, so 61 minutes elapsed gives "2H".
        long timeHour = CalendarKit.timeHour(startDateSml);
        return timeHour + "H";
    }

    /**
     * DAY_OF_YEAR values are subtracted, with the days of the years in between added, so a
     * moment of the previous year counts across the year end.
     */
    public static int dayAfter(long startDateSml) {
        Date startDate = new Date();
        startDate.setTime(startDateSml);
        Calendar c = Calendar.getInstance();
        int todayInYear = c.get(Calendar.DAY_OF_YEAR);

        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(startDateSml);
        int startDateInYear = start.get(Calendar.DAY_OF_YEAR);
        // Worked case: the start falls on day 360 of a 365-day year and today is day 3 of the next
        // year. The first loop adds 365 to today, giving 368 - 360 = 8. The second loop covers a
        // start in a later year and gives a negative count. Time of day is ignored.
        while (start.get(Calendar.YEAR) < c.get(Calendar.YEAR)) {
            todayInYear += start.getActualMaximum(Calendar.DAY_OF_YEAR);
            start.add(Calendar.YEAR, 1);
        }
        while (c.get(Calendar.YEAR) < start.get(Calendar.YEAR)) {
            startDateInYear += c.getActualMaximum(Calendar.DAY_OF_YEAR);
            c.add(Calendar.YEAR, 1);
        }

        return todayInYear - startDateInYear;
    }

    public static String min2Hour(String timeStr) {
        int timeIn60 = 60;
        // timeStr must contain a colon; otherwise indexOf returns -1 and substring throws. For
        // "90:30", the part before the colon is 90, and the nonzero part after it adds 1, making
        // 91. Then 91 % 60 = 31 rounds up to "2H". "120:00" gives exactly "2H", and "0:00" gives
        // "0H".
        long hour = Long.parseLong(timeStr.substring(0, timeStr.indexOf(":")));
        //时分相除有余加一
        if (Long.parseLong(timeStr.substring(timeStr.indexOf(":") + 1)) > 0) {
            hour += 1;
        }
        if (hour % timeIn60 > 0) {
            hour = hour / timeIn60 + 1;
        } else {
            hour = hour / timeIn60;
        }

        return hour + "H";
    }

    public static long timeHour(long startDateSml) {
        long hour = 0;
        long timeMillis = new Date().getTime() - startDateSml;//毫秒差
        // Any leftover minute rounds up: 61 minutes gives 61 / 60 + 1 = 2, and 59 seconds gives 0
        // minutes, so 0. For a start in the future the remainder is negative, so division
        // truncates: -90 minutes gives -1.
        if (timeMillis / (60 * 1000) % 60 > 0) {
            hour = timeMillis / (60 * 1000) / 60 + 1;
        } else {
            hour = timeMillis / (60 * 1000) / 60;
        }

        return hour;
    }

    public static String timeMin(long startDateSml) {
        long min = 0;
        long sec = 0;
        long timeMillis = new Date().getTime() - startDateSml;//毫秒差
        // Seconds are not zero-padded: 65,000 ms elapsed gives "1:5", and 3,600,000 ms gives
        // "60:0".
        long elapsedMinutes = timeMillis / (1000 * 60);
        long remainderMillis = timeMillis % (1000 * 60);
        min = elapsedMinutes;
        sec = remainderMillis / 1000;

        return min + ":" + sec;
    }

    /**
     * Long || String
     * 毫秒
     * ~格式化短日期：MM/dd
     *
     * @param startDateMill 开始时间
     */
    public static String formatDate2Short1(long startDateMill) {
        SimpleDateFormat datetime = new SimpleDateFormat("MM/dd", Locale.getDefault());
        // Printed in GMT+0, not device local time, so the shown day can differ from the local day
        // near midnight. The two helpers below print in the same zone.
        datetime.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        Date date = new Date();
        date.setTime(startDateMill);
        return datetime.format(date);
    }

    /**
     * Long || String
     * 毫秒
     * ~格式化短日期：MM/dd 换行 HH:mm
     *
     * @param startDateMill 开始时间
     */
    public static String formatDate2Short2(long startDateMill) {
        // The newline is part of the pattern, so the result is two lines of text.
        SimpleDateFormat datetime = new SimpleDateFormat("MM/dd\nHH:mm", Locale.getDefault());
        datetime.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        Date date = new Date();
        date.setTime(startDateMill);
        return datetime.format(date);
    }

    /**
     * Long || String
     * 毫秒
     * ~格式化短日期：MM/dd HH:mm
     *
     * @param startDateMill 开始时间
     */
    public static String formatDate2Short3(long startDateMill) {
        SimpleDateFormat datetime = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
        datetime.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        Date date = new Date();
        date.setTime(startDateMill);
        return datetime.format(date);
    }

    public static String formatTodayLess12(){
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar c = Calendar.getInstance();
        long startDateMill = new Date().getTime();
        c.setTimeInMillis(startDateMill);
        // Moves twelve hours back from now in the default zone, so before noon the result is
        // yesterday's date and from noon onward it is today's.
        c.add(Calendar.HOUR, -12);
        String todayFormat = ymd.format(c.getTime());

        return todayFormat;
    }

    /**
     * Long || String
     * 毫秒
     * ~格式化短日期：yyyy-MM-dd
     *
     * @param startDateMill 开始时间
     */
    public static long formatDate2Day(long startDateMill) {
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        String startTimeFormat;
        long startTimeSml = 0;

        Date date = new Date();
        date.setTime(startDateMill);
        // Formatting to yyyy-MM-dd and parsing back drops the time of day: a moment at 15:30 local
        // becomes local midnight of the same day. If parsing failed, 0 would be returned.
        startTimeFormat = ymd.format(date);

        try {
            Date startTimeDate = ymd.parse(startTimeFormat);
            startTimeSml = startTimeDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startTimeSml;
    }

    /**
     * Long
     * 毫秒
     * ~格式化起止日期：yyyy-MM-dd HH:mm:ss
     *
     * @param startDateMill 开始时间
     */
    public static String formatDate(long startDateMill) {
        // Device default zone, unlike the GMT+0 short formats above.
        SimpleDateFormat ymdhms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        Date date = new Date();
        date.setTime(startDateMill);

        return ymdhms.format(date);
    }

    /**
     * String
     * ~格式化起止日期：yyyy-MM-dd'T'HH:mm:ss
     *
     * @param startDate 开始时间
     * @param withSeconds 是否显示秒
     */
    public static String formatSportDate(String startDate, boolean withSeconds) {
        // The input has no zone, so it is read in the device default zone. Unparsable input
        // returns "". withSeconds only decides whether seconds are shown.
        SimpleDateFormat ymdhms = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        SimpleDateFormat ymdhm;
        if (withSeconds) {
            ymdhm = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
        } else {
            ymdhm = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
        }
        String startTimeFormat;

        try {
            Date startTimeDate = ymdhms.parse(startDate);
            startTimeFormat = ymdhm.format(startTimeDate);
        } catch (ParseException e) {
            e.printStackTrace();
            startTimeFormat = "";
        }

        return startTimeFormat;
    }

    public static String format2CNDate(long startDateMill) {
        SimpleDateFormat datetime = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
        // The output is always in GMT+8, whatever the device zone is.
        datetime.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date date = new Date();
        date.setTime(startDateMill);
        return datetime.format(date);
    }

    /**
     * String
     * ~格式化起止日期：yyyy-MM-dd HH:mm
     *
     * @param startDate 开始时间
     */
    public static String format2ENDate(String startDate) {
        SimpleDateFormat ymdhms = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        SimpleDateFormat ymdhm = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        String startTimeFormat;

        try {
            // Both formatters use the device zone, so only the layout changes: seconds are dropped
            // and the T becomes a space. parse reads from the start of the text and ignores
            // anything after the seconds.
            Date startTimeDate = ymdhms.parse(startDate);
            startTimeFormat = ymdhm.format(startTimeDate);
        } catch (ParseException e) {
            e.printStackTrace();
            startTimeFormat = "";
        }

        return startTimeFormat;
    }

    /**
     * String
     * ~格式化起止日期：yyyy-MM-dd'T'HH:mm:ss'Z'
     *
     * @param startDate 开始时间
     */
    public static String formatUTCENDate(String startDate) {
        SimpleDateFormat ymdhms = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        // The input must end in a literal Z and is read as UTC, then printed in the device zone.
        // On a device at UTC+8, "T00:30:00Z" prints as 08:30.
        ymdhms.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat ymdhm = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

        String startTimeFormat;

        try {
            Date startTimeDate = ymdhms.parse(startDate);
            startTimeFormat = ymdhm.format(startTimeDate);
        } catch (ParseException e) {
            e.printStackTrace();
            startTimeFormat = "";
        }

        return startTimeFormat;
    }

    /**
     * String
     * ~格式化起止日期：yyyy-MM-dd'T'HH:mm:ss'Z'
     *
     * @param startDate 开始时间
     */
    public static Date returnDateUTCENDate(String startDate) {
        SimpleDateFormat ymdhms = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        ymdhms.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat ymdhm = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date startTimeDate = null;

        try {
            // Returns null when the text does not parse, so callers must check for it.
            startTimeDate = ymdhms.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return startTimeDate;
    }

    /**
     * String
     * ~格式化时间：yyyy-MM-dd HH:mm:ss
     *
     * @param startDate 开始时间
     */
    public static String formatUTCENDateSeconds(String startDate) {
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        // No Z is required, and any trailing text is ignored. The time is read as UTC and printed
        // in the device zone with seconds.
        ymd.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat hms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        String startTimeFormat;

        try {
            Date startTimeDate = ymd.parse(startDate);
            startTimeFormat = hms.format(startTimeDate);
        } catch (ParseException e) {
            e.printStackTrace();
            startTimeFormat = "";
        }

        return startTimeFormat;
    }

    public static String formatUTCDateToString(String startDate) {
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat hms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        String startTimeFormat;

        try {
            // Parses and prints with the same pattern and zone. The result therefore differs from
            // the input only where lenient parsing normalises a field, such as minute 60 becoming
            // the next hour. Otherwise it is "" for unparsable text.
            Date startTimeDate = ymd.parse(startDate);
            startTimeFormat = hms.format(startTimeDate);
        } catch (ParseException e) {
            e.printStackTrace();
            startTimeFormat = "";
        }

        return startTimeFormat;
    }

    /**
     * String
     * ~格式化时间：yyyy-MM-dd HH:mm:ss
     *
     * @param startDate 开始时间
     */
    public static String formatUTCENDateSecondsWithoutZ(String startDate) {
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        // Handled the same way as formatUTCENDateSeconds: the text is read as UTC, and trailing
        // text such as Z is ignored.
        ymd.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat hms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        String startTimeFormat;

        try {
            Date startTimeDate = ymd.parse(startDate);
            startTimeFormat = hms.format(startTimeDate);
        } catch (ParseException e) {
            e.printStackTrace();
            startTimeFormat = "";
        }

        return startTimeFormat;
    }


    /**
     * String
     * ~格式化极简日期：yyyy-MM-dd'T'HH:mm:ss
     *
     * @param startDate 开始时间
     * @param chineseFormat 是否使用中文日期格式
     */
    public static String changeFormatDate(String startDate, boolean chineseFormat) {
        // chineseFormat chooses the year/month/day pattern with Chinese unit characters. Otherwise
        // the result is yyyy-MM-dd. Unparsable input returns "".
        SimpleDateFormat ymdhms = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        SimpleDateFormat ymd;
        if (chineseFormat) {
            ymd = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        } else {
            ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
        String startTimeFormat;

        try {
            Date startTimeDate = ymdhms.parse(startDate);
            startTimeFormat = ymd.format(startTimeDate);
        } catch (ParseException e) {
            e.printStackTrace();
            startTimeFormat = "";
        }

        return startTimeFormat;
    }


    public static String day2Str(long day) {
        // "M" does not pad the month while "dd" pads the day, so the first line looks like 3-05,
        // followed by the short weekday name on a second line.
        SimpleDateFormat ymd = new SimpleDateFormat("M-dd", Locale.getDefault());

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day);

        String weekDay = getWeekName(c.get(Calendar.DAY_OF_WEEK));

        return ymd.format(c.getTime()) + "\n" + weekDay;
    }

    /**
     * 转化日期格式 yyyy-MM-dd->M-dd
     *
     * @param day 格式化日期
     * @return 格式化日期
     */
    public static String day2Str(String day) {
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat md = new SimpleDateFormat("M-dd", Locale.getDefault());
        Calendar c = Calendar.getInstance();
        try {
            // If day does not parse, c keeps the current time, so today's date and weekday are
            // returned.
            Date date = ymd.parse(day);
            c.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String weekDay = getWeekName(c.get(Calendar.DAY_OF_WEEK));

        return md.format(c.getTime()) + "\n" + weekDay;
    }

    /**
     * 获取周几
     *
     * @param w 周几
     * @return 周几
     */
    private static String getWeekName(int w) {
        String wStr;
        String[] weekName = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // Calendar's DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
        // indexes this Sunday-first array. Values below 1 are clamped to Sunday.
        w--;
        if (w < 0) {
            w = 0;
        }

        wStr = weekName[w];

        return wStr;
    }


    public static String day2Str_1(String day) {
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat md = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        Calendar c = Calendar.getInstance();
        try {
            Date date = ymd.parse(day);
            c.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String weekDay = getWeekName_1(c.get(Calendar.DAY_OF_WEEK));

        // Same fallback to today as day2Str(String) when parsing fails. Four spaces separate the
        // date from the long weekday name.
        return md.format(c.getTime()) + "    " + weekDay;
    }

    /**
     * 获取周几
     *
     * @param w 周几
     * @return 周几
     */
    private static String getWeekName_1(int w) {
        String wStr;
        String[] weekName = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        w--;
        if (w < 0) {
            w = 0;
        }

        wStr = weekName[w];

        return wStr;
    }

    public static String getCnTime() {
        Date date = new Date();
        String sTime = "";
        // Hours 0–10, 11–12, 13–17 and 18–23 map to the four periods in device local time.
        // getHours never goes past 23, so the empty string is not returned.
        if (date.getHours() < 11) {
            sTime = "早上";
        } else if (date.getHours() < 13) {
            sTime = "中午";
        } else if (date.getHours() <18) {
            sTime = "下午";
        } else if(date.getHours() < 24) {
            sTime = "晚上";
        }
        return sTime;
    }

    public static String formatMonthDay(String mdStr) {
        DecimalFormat fmt = new DecimalFormat("00");
        fmt.setRoundingMode(RoundingMode.DOWN);
        // The text is read as a double, truncated and padded to at least two digits: "7" gives
        // "07", "7.9" gives "07", and "123" stays "123". Non-numeric text throws
        // NumberFormatException.
        return fmt.format(Double.valueOf(mdStr));
    }

    public static int getYear(String yearMonthDay) {
        // Takes the first field before a hyphen. getMonth and getDay take the second and third
        // fields and throw ArrayIndexOutOfBoundsException when there are too few. Any field with
        // non-digit text throws NumberFormatException.
        return Integer.parseInt(yearMonthDay.split("-")[0]);
    }

    public static int getMonth(String yearMonthDay) {
        return Integer.parseInt(yearMonthDay.split("-")[1]);
    }

    public static int getDay(String yearMonthDay) {
        return Integer.parseInt(yearMonthDay.split("-")[2]);
    }
}
