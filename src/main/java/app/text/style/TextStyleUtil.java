/*
 * Static helpers in two groups: gradient shaders for a TextView's text paint, and string and time
 * utilities. Each gradient method replaces the paint's shader and calls invalidate so the change
 * is drawn, and clearGradient removes it. Apart from findMatches, the utilities catch any
 * Throwable, print it and return a fallback.
 */
package app.text.style;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.alibaba.android.arouter.utils.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextStyleUtil {
    /**
     * Used by parseTimeMillis; the default locale and time zone are fixed when the class loads.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public static void clearGradient(TextView textView) {
        textView.getPaint().setShader(null);
        textView.invalidate();
    }

    /**
     * 资源色
     */
    public static void applyResourceGradient(TextView textView, @ColorRes int startColorRes, @ColorRes int endColorRes) {
        if (textView == null || textView.getContext() == null) {
            return;
        }

        Context context = textView.getContext();
        int startColor = context.getResources().getColor(startColorRes);
        int endColor = context.getResources().getColor(endColorRes);
        // Width is estimated as text size times character count, e.g. 14px text with 5 characters
        // gives a 70px gradient; CLAMP keeps the end color past that point.
        float shaderWidth = textView.getPaint().getTextSize() * textView.getText().length();
        LinearGradient linearGradient = new LinearGradient(0, 0, shaderWidth, 0, startColor, endColor, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(linearGradient);
        textView.invalidate();
    }

    /**
     * The colorRes values go to LinearGradient as color ints, not resources; positions may be null
     * or must match the color count, else LinearGradient throws.
     */
    public static void applyRepeatingGradient(TextView textView, int[] colorRes, float[] positions) {
        if (textView == null || textView.getContext() == null) {
            return;
        }

        String textContent = textView.getText().toString();
        Rect bounds = new Rect();
        textView.getPaint().getTextBounds(textContent, 0, textContent.length(), bounds);
        // Uses the measured bounds of the current text, so text set later needs this method called
        // again; REPEAT restarts the colors every width pixels.
        float width = bounds.width();
        LinearGradient shader = new LinearGradient(
                0,
                0,
                width,
                0,
                colorRes,
                positions,
                Shader.TileMode.REPEAT
        );
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }

    public static void applyColorGradient(TextView textView, int startColor, int endColor) {
        if (textView == null || textView.getContext() == null) {
            return;
        }

        // Same width estimate as applyResourceGradient, but the colors are taken as ints directly.
        float shaderWidth = textView.getPaint().getTextSize() * textView.getText().length();
        LinearGradient linearGradient = new LinearGradient(0, 0, shaderWidth, 0, startColor, endColor, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(linearGradient);
        textView.invalidate();
    }

    /**
     * Joins the entries, sorted by key, as key=value pairs separated by '&'; null for null or empty input.
     */
    public static String buildQueryString(Map<String, String> params) {
        try {
            if (params == null || params.size() <= 0) {
                return null;
            }

            // TreeMap sorts keys by natural order; a null key makes it throw, and the catch turns
            // that into a null result.
            TreeMap<String, String> sortedParams = new TreeMap<>(params);
            Set<Map.Entry<String, String>> entries = sortedParams.entrySet();
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : entries) {
                // Null values become empty, e.g. {b=2, a=null} gives "a=&b=2"; keys and values are
                // appended without encoding.
                String value = entry.getValue() != null ? entry.getValue() : "";

                if (builder.length() > 0) {
                    builder.append("&");
                }
                builder.append(entry.getKey()).append("=").append(value);
            }

            return builder.toString();
        } catch (Throwable th) {
            th.printStackTrace();
        }

        return null;
    }

    public static long parseTimeMillis(String time) {
        try {
            // Returns epoch millis for the text read in the default time zone; null or unparsable
            // input is caught and gives 0.
            return dateFormat.parse(time).getTime();
        } catch (Throwable th) {
            th.printStackTrace();
        }

        return 0;
    }

    /**
     * Formats a duration in milliseconds as HH:mm:ss.
     */
    public static String formatDuration(long millis) {
        try {
            // Example: 3725000 ms gives 1 hour, the remainder 125000 gives 2 minutes and 5000
            // gives 5 seconds, so "01:02:05"; hours do not wrap at 24.
            long hours = millis / (1000 * 60 * 60);
            long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
            long seconds = (millis % (1000 * 60)) / 1000;

            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        } catch (Throwable th) {
            th.printStackTrace();
        }

        return "";
    }

    /**
     * Returns every match of the regex in the input, or null when there is none.
     */
    public static List<String> findMatches(String input, String regex) {
        // Empty input returns null before the regex is compiled; an invalid regex otherwise throws
        // PatternSyntaxException, which is not caught.
        if (TextUtils.isEmpty(input)) {
            return null;
        }

        List<String> matches = null;
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);

        while (matcher.find()) {
            String match = matcher.group();
            if (matches == null) {
                matches = new ArrayList<>();
            }
            matches.add(match);
        }

        return matches;
    }
}
