/*
 * Logging wrapper over android.util.Log in which every level method funnels into printSegmented.
 * It drops the call when logging is off or when the tag or message is empty. Otherwise it writes
 * the message in pieces of at most 3072 characters through printByLevel, so the platform's
 * per-entry limit does not cut off long text.
 */
package com.calverio.lib.common;

import android.util.Log;

/**
 * 字符串每三千字打印
 * 输出日志
 *
 */
public class LogUtils {

    /**
     * Public and static, so it can be flipped directly or through setEnabled; it switches every
     * tag and level at once.
     */
    public static boolean enabled = true;

    public static void debug(String message) {
        // The one-argument forms all log under the tag "LLog".
        LogUtils.debug("LLog", message);
    }

    public static void debug(String tag, String message) {
        printSegmented(Log.DEBUG, tag, message);
    }

    public static void error(String message) {
        LogUtils.error("LLog", message);
    }

    public static void error(String tag, String message) {
        printSegmented(Log.ERROR, tag, message);
    }

    public static void info(String message) {
        LogUtils.info("LLog", message);
    }

    public static void info(String tag, String message) {
        printSegmented(Log.INFO, tag, message);
    }

    public static void setEnabled(boolean enabled) {
        LogUtils.enabled = enabled;
    }

    private static void printSegmented(int level, String tag, String message) {
        // 记录总长度
        int MAX_LENGTH = 3072;

        if (!LogUtils.enabled) {
            return;
        }

        if (tag == null || tag.length() == 0
                || message == null || message.length() == 0) {
            return;
        }

        if (message.length() <= MAX_LENGTH) {
            printByLevel(level, tag, message);
        } else {
            // Each pass prints the first 3072 characters and keeps the rest. A 7000-character
            // message prints 3072 and 3072 characters, then the final 856 after the loop.
            while (message.length() > MAX_LENGTH) {
                String logContent = message.substring(0, MAX_LENGTH);
                message = message.substring(MAX_LENGTH);
                printByLevel(level, tag, logContent);
            }

            printByLevel(level, tag, message);
        }
    }

    private static void printByLevel(int level, String tag, String message) {
        // A level outside the five handled constants prints nothing.
        switch (level) {
            case Log.VERBOSE:
                Log.v(tag, message);
                break;
            case Log.DEBUG:
                Log.d(tag, message);
                break;
            case Log.INFO:
                Log.i(tag, message);
                break;
            case Log.WARN:
                Log.w(tag, message);
                break;
            case Log.ERROR:
                Log.e(tag, message);
                break;
        }
    }

    public static void verbose(String message) {
        LogUtils.verbose("LLog", message);
    }

    public static void verbose(String tag, String message) {
        printSegmented(Log.VERBOSE, tag, message);
    }

    public static void warn(String tag, String message) {
        printSegmented(Log.WARN, tag, message);
    }
}
