package com.rallerel.imgo.util;

import android.graphics.Paint;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * Helpers for building URLs and log texts.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    /** Same as {@link StringUtil#join}. */
    public static String join(String[] parts) {
        return StringUtil.join(parts);
    }

    /** "[a, b, ...]". */
    public static String toArrayString(String[] parts) {
        return Arrays.toString(parts);
    }

    /**
     * The URL with each entry added as a query parameter (URL-encoded); null values are left out.
     */
    public static String appendParams(String url, Map<String, ?> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                builder.appendQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return builder.build().toString();
    }

    /**
     * The URL with one query parameter added (URL-encoded); a null value is left out.
     */
    public static String appendParam(String url, String key, String value) {
        return appendParams(url, Collections.singletonMap(key, value));
    }

    /**
     * The height of one line of text drawn with the paint (descent minus ascent).
     */
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    public static float measureTextWidth(Paint paint, String text) {
        return TextUtils.isEmpty(text) ? 0f : paint.measureText(text);
    }

    /**
     * The text cut to fit the width when drawn with the paint, ending with an ellipsis where it
     * was cut; an empty string for empty text.
     */
    public static String ellipsize(Paint paint, String text, float width) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return TextUtils.ellipsize(text, new TextPaint(paint), width, TextUtils.TruncateAt.END).toString();
    }
}
