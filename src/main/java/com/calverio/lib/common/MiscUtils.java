/*
 * Assorted helpers: styled CharSequences (a header followed by enlarged bold content, or lines
 * each drawn with a drawable margin), masking the second half of a string, and lookups of the
 * current process name, screen aspect ratio, app version and whether a package is installed, plus
 * setting TextView text with an empty fallback. The methods are independent of each other;
 * maskString and formatNumber rely on CommonUtils.isBlank and formatDouble.
 */
package com.calverio.lib.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DrawableMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import com.calverio.lib.R;

public class MiscUtils {


    /**
     * 构建标题样式，内容文字放大加粗
     * @param header 头部文字
     * @param content 内容文字
     */
    public static CharSequence buildHighlightedText(String header, String content) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString(content);
        // Both spans cover only the content, not the header appended before it; the content is
        // drawn at 1.8 times the surrounding size.
        spannableString.setSpan(new RelativeSizeSpan(1.8f),0,spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        stringBuilder.append(header);
        // One space separates the parts, so header "Total" and content "42" give "Total 42" with
        // only "42" enlarged and bold.
        stringBuilder.append(" ");
        stringBuilder.append(spannableString);
        return stringBuilder;
    }


    /**
     * 掩码处理
     */
    public static String maskString(String content) {
        // Null, "" and the text "null" are returned as they are.
        if (CommonUtils.isBlank(content))
            return content;

        int length = content.length();

        // Keeps the first length/2 characters and stars the rest, so odd lengths get the extra
        // star: "abcde" gives "ab***"; a single character is left unchanged.
        if (content.length() > 1) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(content.substring(0, length/2));
            for (int i = 0; i < length - length/2; i++) {
                buffer.append("*");
            }
            content = buffer.toString();
        }
        return content;
    }

    public static String getProcessName( Context cxt) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
            // Walks the running processes for the entry whose pid equals this process's; any
            // exception on the way ends in the "" below.
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached when no running entry matches the pid.
        return "";
    }



    /**
     * 格式化数字
     */
    public static String formatNumber(double doubleNum) {
        // Same rule as CommonUtils.formatPositiveDouble: non-positive input gives "0", otherwise
        // 2.0 gives "2" and 2.5 gives "2.5".
        if (doubleNum > 0)
            return CommonUtils.formatDouble(doubleNum);
        return "0";
    }


    public static float getScreenAspectRatio(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int displayWidth = outMetrics.widthPixels;
            int displayHeight = outMetrics.heightPixels;
            // Long side over short side, so orientation does not matter: 1080 by 2340 pixels gives
            // 2340 / 1080, about 2.1667; the 1.0f makes the division floating point.
            return Math.max(displayWidth, displayHeight) * 1.0f / Math.min(displayWidth, displayHeight);
        }

        // 0 signals that no WindowManager was available.
        return 0f;
    }

    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        // This placeholder is what comes back when the package lookup throws
        // NameNotFoundException.
        String name = "VersionName";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {}

        return name;
    }

    /**
     * 判断某个应用软件是否安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean isInstalled = false;
        try {
            // A successful lookup is the whole test; NameNotFoundException leaves the result
            // false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        }catch(PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return isInstalled;
    }


    /**
     * 构建 文字 文字兼容 行与行之间背景错落的样式
     */
    public static CharSequence buildMarginText(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            // Empty or null input gives null, not an empty CharSequence.
            return null;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Each line becomes its own span followed by "\n", so the result always ends with a
        // newline even when the input did not.
        String[] lines = str.split("\n");
        // One Drawable instance is shared by the margin spans of every line.
        Drawable marginDrawable =  context.getResources().getDrawable(R.drawable.shape_block_padding);
        for (String s : lines) {
            DrawableMarginSpan drawableMarginSpan = new DrawableMarginSpan(marginDrawable);
            SpannableString spannableString = new SpannableString(s);
            spannableString.setSpan(drawableMarginSpan,0,s.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString).append("\n");
        }
        return spannableStringBuilder;
    }


    public static void setTextOrEmpty(TextView tv, CharSequence content) {
        // Null and empty content both set "", clearing any earlier text.
        if (!TextUtils.isEmpty(content))
            tv.setText(content);
        else tv.setText("");
    }
}
