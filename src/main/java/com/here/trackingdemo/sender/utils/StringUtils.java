package com.here.trackingdemo.sender.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import java.util.regex.Pattern;

public final class StringUtils {

    /**
     * Either case is accepted and version digits are not checked; matches requires the whole
     * string.
     */
    private static final Pattern UUID_PATTERN = Pattern.compile(
            "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}");

    private StringUtils() {
        // Hidden constructor
    }

    /**
     * Applies the style to the first occurrence of the part within the full text; a part that
     * does not occur leaves the text unstyled.
     */
    public static SpannableString getModifiedText(String part, String full, StyleSpan style) {
        SpannableString text = new SpannableString(full);
        // E.g. part "bold" in "make bold text" gives start 5, so the span covers 5 to 9.
        int start = full.indexOf(part);
        if (start >= 0) {
            text.setSpan(style, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * True for the canonical 8-4-4-4-12 hexadecimal form; null is not valid.
     */
    public static boolean isValidUuid(String uuid) {
        return uuid != null && UUID_PATTERN.matcher(uuid).matches();
    }
}
