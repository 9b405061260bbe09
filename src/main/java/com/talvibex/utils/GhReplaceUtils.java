/*
 * Inserts replace into orignal at index from, deleting nothing, then trims both ends.
 */
package com.talvibex.utils;

public class GhReplaceUtils {
    public static String replace(String orignal, int from, String replace) {
        StringBuffer orignalBuffer = new StringBuffer(orignal);
        orignalBuffer.replace(from, from, replace);
        return orignalBuffer.toString().trim();
    }
}
