/*
 * Converts between the server's time text and epoch milliseconds, building a new SimpleDateFormat
 * on every call so that no formatter is shared between threads.
 */
package com.calverio.lib.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Times as the server writes them: "yyyy-MM-dd HH:mm:ss", in the device's time zone.
 */
public class TimeUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 0 when the text cannot be parsed.
     */
    public static long toMillis(String time) {
        try {
            // Locale.US keeps the digits and separators fixed, whatever the device's language is.
            return new SimpleDateFormat(PATTERN, Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat(PATTERN, Locale.US).format(millis);
    }
}
