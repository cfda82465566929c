/*
 * Blocks text input that contains emoji or special symbols by checking every code point of the
 * inserted text against fixed Unicode ranges. Attached as an InputFilter, filter runs on each
 * edit, calls containsEmoji on the source, and containsEmoji asks isEmojiCodePoint about each
 * position.
 */
package com.calverio.lib.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 表情过滤类
 */

public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // One matching code point anywhere in the source replaces the whole insertion with an
        // empty string, so none of it is typed or pasted; otherwise the source passes unchanged.
        return containsEmoji(source.toString()) ? "" : source;
    }

    /**
     * 検出したい文字列に絵文字あるいは特殊記号が含まれているか判別
     */
    public boolean containsEmoji(String source) {
        for (int i = 0; i < source.length(); i++) {
            // At the high half of a surrogate pair codePointAt returns the full supplementary code
            // point, which the last range (0x10000 and up) matches at once.
            int codePoint = source.codePointAt(i);
            if (isEmojiCodePoint(codePoint))
                return true;
        }
        return false;
    }

    /**
     * 是否是表情字符
     */
    public boolean isEmojiCodePoint(int cp) {
        // For example, 0x2614 falls in 0x2600 to 0x27BF and is rejected, while 'A' (0x41) matches
        // no range and is allowed.
        return (cp >= 0x2600 && cp <= 0x27BF) || cp == 0x303D
                || cp == 0x2049 || cp == 0x203C
                || cp >= 0x2000 && cp <= 0x200F
                || cp >= 0x2028 && cp <= 0x202F
                || cp == 0x205F // 間隔
                || cp >= 0x2065 && cp <= 0x206F
                /*
                 * Letterlike Symbols
                 * Miscellaneous Technical
                 * Miscellaneous Symbols and Arrows
                 * Supplemental Arrows-B
                 * Enclosed CJK Letters and Months
                 */
                || (cp >= 0x2100 && cp <= 0x214F)
                || cp >= 0x2300 && cp <= 0x23FF || cp >= 0x2B00 && cp <= 0x2BFF
                || cp >= 0x2900 && cp <= 0x297F || cp >= 0x3200 && cp <= 0x32FF
                /*
                 * Surrogates
                 * Private Use Area
                 * Variation Selectors
                 * Supplementary planes
                 */
                || cp >= 0xD800 && cp <= 0xDFFF || cp >= 0xE000 && cp <= 0xF8FF
                || cp >= 0xFE00 && cp <= 0xFE0F
                || cp >= 0x10000;
    }
}
