package com.sydedex.core.util;

import com.sydedex.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SydedexTimeUtil {

    /**
     * UTC time from the server as local "yyyy-MM-dd HH:mm" (TimeUtils.formatFromUTC).
     */
    public static String utc2Local(String utcTime) {
        return TimeUtils.formatFromUTC(utcTime);
    }

    /**
     * Epoch millis as local "yyyy-MM-dd HH:mm".
     */
    public static String getTime(long timestamp) {
        return new SimpleDateFormat(TimeUtils.DEFAULT_PATTERN, Locale.CHINA).format(new Date(timestamp));
    }

    /**
     * Now in UTC, e.g. 2016-05-01T10:00:00.000Z.
     */
    public static String getUtcTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
