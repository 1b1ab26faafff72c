/*
 * Text helpers: emptiness, colouring braced parts, and wrapping for text direction.
 */
package com.didi.sdk.tools.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.text.BidiFormatter;

import java.util.Locale;

/** Text helpers of the driver SDK. */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * The text with each {@code {part}} shown in the highlight colour, braces removed.
     */
    public static CharSequence htmlExt(String text, String colorHex) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        // Parsed once before the loop; a bad colour string throws IllegalArgumentException.
        int color = Color.parseColor(colorHex);
        int i = 0;
        while (i < text.length()) {
            int open = text.indexOf('{', i);
            int close = open < 0 ? -1 : text.indexOf('}', open);
            // No '{' left, or a '{' with no later '}': the rest goes in as plain text, so
            // "a{b}c{d" gives a, coloured b, then c{d; "{a{b}" colours "a{b".
            if (close < 0) {
                out.append(text, i, text.length());
                break;
            }
            out.append(text, i, open);
            int start = out.length();
            out.append(text, open + 1, close);
            // Exclusive bounds keep the plain text appended next from taking the colour.
            out.setSpan(new ForegroundColorSpan(color), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            i = close + 1;
        }
        return out;
    }

    /** The text wrapped for the direction of the given language. */
    public static CharSequence format(String text, String language) {
        // unicodeWrap adds direction marks only when the text's direction differs from the
        // locale's.
        return BidiFormatter.getInstance(Locale.forLanguageTag(language)).unicodeWrap(text);
    }
}
