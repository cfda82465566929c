/*
 * Validation helpers built on java.util.regex. matches rejects null or empty input before running
 * Pattern.matches, and getPasswordStrength scores a password by testing patterns in order.
 */
package com.calverio.lib.common;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 检测正则是否匹配
 */
public final class RegexUtils {

    public static boolean isEmail(CharSequence input) {

        return matches(
                "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", input);
    }

    public static boolean isSixDigitCode(CharSequence input) {
        // Requires exactly six digits from 0 to 9 and nothing else.
        return matches("^\\d{6}$", input);
    }

    public static boolean matches(String regex, CharSequence input) {
        if (input == null || input.length() <= 0) {
            return false;
        } else {
            return Pattern.matches(regex, input);
        }
    }

    public static int getPasswordStrength(String password) {

        // The first pattern that matches decides the score, so order matters. "abc123" scores 90,
        // "123456" and "abcdef" score 20, and "ab12!" scores 0 because of the symbol. \w admits
        // underscore, so "abc_12" scores 90.
        if (TextUtils.equals("", password)) {
            // 弱
            return 0;
        } else if (password.matches("^\\d+$")) {
            // 弱 纯数字
            return 20;
        } else if (password.matches("^[A-Za-z]+$")) {
            // 弱 纯字母
            return 20;
        } else if (password.matches("^\\d{6,16}$")) {
            // 中 数字长度在6-16
            return 60;
        } else if (password.matches("^[A-Za-z]{6,16}$")) {
            // 中 字母长度在6-16
            return 60;
        } else if (password.matches("(?!^\\d+$)(?!^[A-Za-z]+$)^\\w{6,16}$")) {
            // 高 数字和字母组合 且长度在6-16
            return 90;
        } else {
            // 弱
            return 0;
        }
    }
}
