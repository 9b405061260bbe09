/*
 * Rewrites the startTime parameter of a scheme string so that it carries the current playback
 * position. extractNumber pulls the first decimal number out of the old parameter, and replace
 * turns it into milliseconds and adds it to the position.
 */
package com.rallerel.oversea.ralnotix.utils;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RalnotixSchemeUtil {
    public static String extractNumber(String input) {
        // A null input throws here.
        input = input.trim();
        Pattern pattern = Pattern.compile("\\d+(\\.\\d+)?");
        Matcher matcher = pattern.matcher(input);
        // Takes the first digit run with an optional fractional part. For example,
        // "startTime=12.5" gives "12.5"; no digits gives "".
        if (matcher.find()) {
            return matcher.group(0); // 返回找到的第一个匹配的数字字符串
        }
        return "";
    }

    @WithTryCatchRuntime()
    public static String replace(String schema, int currentPos) {
        int index = schema.indexOf("startTime");
        String realSchema = schema;
        if (index == -1) {
            // With no startTime present, the raw position is appended.
            realSchema = realSchema + "&startTime=" + currentPos;
        } else {
            int endIndex = realSchema.indexOf("&", index);
            // The parameter runs up to the next "&" or, if there is none, to the end of the
            // string.
            int length = endIndex != -1 ? endIndex : realSchema.length();
            String oldStartTimeParam = realSchema.substring(index, length);
            String startTime = extractNumber(oldStartTimeParam);
            int time = 0;
            try {
                // Text with no number yields "", which throws and leaves time at 0; fractions are
                // truncated.
                time = (int) Float.parseFloat(startTime);
            } catch (Exception ignored) {
            }
            // The old value is treated as seconds. For example, "startTime=3.7" with currentPos
            // 500 gives 3 → 500 + 3000 = 3500.
            time = currentPos + time * 1000;
            // String.replace swaps every occurrence of the old parameter text.
            realSchema = realSchema.replace(oldStartTimeParam, "startTime=" + time);
        }
        return realSchema;
    }
}
