package com.sydedex.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * UTC forms the server sends, e.g. 2016-05-01T10:00:00.000Z or 2016-05-01T10:00:00Z.
     */
    private static final String[] UTC_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd HH:mm:ss"
    };

    /**
     * UTC time as local time in DEFAULT_PATTERN.
     */
    public static String formatFromUTC(String utc) {
        return formatFromUTC(utc, DEFAULT_PATTERN);
    }

    /**
     * UTC time as local time in the given pattern. An empty input gives "", and a text that does
     * not parse is returned unchanged.
     */
    public static String formatFromUTC(String utc, String pattern) {
        if (TextUtils.isEmpty(utc)) {
            return "";
        }
        Date date = parseUTC(utc);
        if (date == null) {
            return utc;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * True when the UTC time lies before now; false when it is empty or does not parse.
     */
    public static boolean isPast(String utc) {
        Date date = TextUtils.isEmpty(utc) ? null : parseUTC(utc);
        return date != null && date.getTime() < System.currentTimeMillis();
    }

    /**
     * Chat time label for epoch millis: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this
     * year, else "yyyy-MM-dd HH:mm".
     */
    public static String getCustomTime(long timestamp) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timestamp);
        Date date = time.getTime();
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            return new SimpleDateFormat(DEFAULT_PATTERN, Locale.CHINA).format(date);
        }
        int days = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        } else if (days == 1) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    static Date parseUTC(String utc) {
        for (String pattern : UTC_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(utc);
            } catch (ParseException e) {
                // try the next form
            }
        }
        return null;
    }
}
