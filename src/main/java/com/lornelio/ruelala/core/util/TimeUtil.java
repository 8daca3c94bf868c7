/*
 * Static helpers for time; the private constructor keeps the class from being instantiated. They
 * cover monotonic timestamps and their difference in seconds, wall-clock seconds, a list of
 * upcoming year strings, the next 12:01 timestamp, parsing a string into a Calendar, and the
 * whole-hour distance from now. The Calendar-based methods use the default time zone and read the
 * clock at call time.
 */
package com.lornelio.ruelala.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeUtil {

    public static final int TWENTY = 20;

    /**
     * Returns monotonic nanoseconds with an arbitrary origin. Only differences between two calls,
     * as taken by getDifferenceInSeconds, are meaningful.
     */
    public static long getNow() {
        return System.nanoTime();
    }

    public static long getCurrentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }


    /**
     * This method will return a {@link List} holding the next {@link #TWENTY}
     * years as {@link String}s.
     *
     * @return the next {@link #TWENTY} years starting with the current year.
     */
    public static List<String> getNextTwentyYears() {
        // A current year Y gives the strings Y through Y+19, twenty entries in ascending order.
        final Integer currentYear = Calendar.getInstance().get(Calendar.YEAR);
        final List<String> years = new ArrayList<>();
        for (int i = currentYear; i < currentYear + TWENTY; i++) {
            years.add(Integer.toString(i));
        }
        return years;
    }

    public static long getNextNoon() {
        Calendar calendar = Calendar.getInstance();
        Date now = new Date();
        calendar.setTime(now);
        // At 11:30 the date stays on today. At 12:00 or later a day is added, so the result is
        // 12:01:00 tomorrow, with the milliseconds kept from now.
        if (calendar.get(Calendar.HOUR_OF_DAY) >= 12) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 1);
        calendar.set(Calendar.SECOND, 0);
        long millis = calendar.getTimeInMillis();
        return millis;
    }

    public static Calendar convertTimeStringToCalendar(String timeString, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);

        Date timeReturn = null;
        Calendar calendar = null;
        try {
            timeReturn = simpleDateFormat.parse(timeString);
            calendar = Calendar.getInstance();
            calendar.setTime(timeReturn);
        } catch (ParseException e) {
            LogSafe.d(TimeUtil.class.getCanonicalName(), "Failed to parse date: " + timeString);
        }

        // Returns null when the string does not match the format.
        return calendar;
    }

    public static int getNumberOfHoursBetween(Calendar calendarUtc) {
        Calendar now = Calendar.getInstance();
        // Takes the absolute difference and truncates it, so 90 minutes either side of now gives
        // 1.
        long millis = TimeUnit.MILLISECONDS.toHours(Math.abs(calendarUtc.getTimeInMillis() - now.getTimeInMillis()));
        return Long.valueOf(millis).intValue();
    }

    private TimeUtil() {
    }

    public static double getDifferenceInSeconds(long start, long end) {
        // Expects nanosecond values from getNow; two values 1,500,000,000 apart give 1.5.
        return (end - start) / 1e9;
    }
}
