/*
 * Static helpers for an Android app: hiding the soft keyboard, turning doubles into short strings,
 * keeping the first or last four characters of a string, parsing HTML into styled text on old and
 * new API levels, and testing strings for emptiness.
 */
package com.calverio.lib.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.inputmethod.InputMethodManager;

public class CommonUtils {
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only while an input method is active, and the decor view's token
        // addresses the activity's whole window.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }

    }

    /**
     * 格式化double  如果小数点后数值为0则取整 不为0则保留
     */
    public static String formatDouble(double doubleNum) {
        // A double with no fractional part gives 0 for % 1, so 3.0 becomes "3" while 3.5 stays
        // "3.5".
        if (doubleNum % 1 == 0) {
            int num = (int) doubleNum;
            return String.valueOf(num); //去小数点
        }
        return String.valueOf(doubleNum);
    }

    public static String formatPositiveDouble(double doubleNum) {
        // Zero, negatives and NaN all fail this test and give "0"; for example -2.5 gives "0".
        if (doubleNum > 0)
            return formatDouble(doubleNum);
        return "0";
    }



    public static String getPrefix(String str){
        // Null and strings of four characters or fewer pass through unchanged; "123456" gives
        // "1234".
        if(str != null && str.length() >= 5){
            str = str.substring(0,4);
        }
        return str;
    }

    public static String getSuffix(String str){
        // Keeps the last four characters, so "123456" gives "3456"; null and shorter strings pass
        // through.
        if(str != null && str.length() >= 5){
            int len = str.length();
            str = str.substring(len-4,len);
        }
        return str;
    }



    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String content) {
        // FROM_HTML_MODE_LEGACY on API 24 and up gives the same parsing as the one-argument call
        // used below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(content);
        }
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        // Unlike isEmpty, the literal text "null" also counts as blank, while whitespace such as "
        // " does not.
        if (text == null || "".equals(text) || text.equals("null")) {
            return true;
        }
        return false;
    }
}
