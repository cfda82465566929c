/*
 * Fluent wrapper over SpannableStringBuilder: of copies the text into a builder, each setter adds
 * one span over a start-to-end range and returns the same SpanBuilder so calls chain, and build
 * hands out the underlying builder. Spans added after build still show in the returned object,
 * since it is the same instance.
 */
package com.calverio.lib.common;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class SpanUtils {
    /**
     * @param charSequence 要setSpan的内容
     */
    public static SpanBuilder of(@NonNull CharSequence charSequence) {
        return new SpanBuilder(charSequence);
    }


    public static class SpanBuilder {
        private SpannableStringBuilder mBuilder;

        private SpanBuilder(@NonNull CharSequence charSequence) {
            mBuilder = new SpannableStringBuilder(charSequence);
        }

        public SpannableStringBuilder build() {
            return mBuilder;
        }


        /**
         * start and end follow setSpan rules: end is exclusive and indexes outside the text throw.
         */
        public SpanBuilder setForegroundColor(@ColorInt int color, int start, int end) {
            // SPAN_INCLUSIVE_INCLUSIVE makes text later inserted at either edge of the range take
            // the color too.
            mBuilder.setSpan(new ForegroundColorSpan(color)
                    , start
                    , end
                    , Spanned.SPAN_INCLUSIVE_INCLUSIVE
            );
            return this;
        }


        public SpanBuilder setAbsoluteSize(int px, int start, int end) {
            // The true flag makes the size be read in dip rather than pixels, so 14 gives 14dp
            // whatever the parameter name says.
            mBuilder.setSpan(new AbsoluteSizeSpan(px, true)
                    , start
                    , end
                    , Spanned.SPAN_INCLUSIVE_INCLUSIVE
            );
            return this;
        }


        public SpanBuilder setStrikethrough(int start, int end) {
            mBuilder.setSpan(new StrikethroughSpan()
                    , start
                    , end
                    , Spanned.SPAN_INCLUSIVE_INCLUSIVE
            );
            return this;
        }

    }
}
