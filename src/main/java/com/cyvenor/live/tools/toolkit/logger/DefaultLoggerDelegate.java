/*
 * Sends log lines to Android's Log under a fallback tag, and appends a throwable's full stack
 * trace to the message when one is given.
 */
package com.cyvenor.live.tools.toolkit.logger;

import android.text.TextUtils;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class DefaultLoggerDelegate extends LoggerDelegate {
    private static final String UNKNOWN = "unknown";

    @Override
    public void println(int priority, String tag, String text) {
        if (text == null) {
            text = "";
        }
        // A non-empty tag is kept. An empty or null tag becomes the inherited default tag, or
        // "unknown" when that default is null.
        if (mDefaultTag == null && TextUtils.isEmpty(tag)) {
            tag = UNKNOWN;
        } else if (TextUtils.isEmpty(tag)) {
            tag = mDefaultTag;
        }
        Log.println(priority, tag, text);
    }

    @Override
    public void println(int priority, String tag, String text, Throwable tr) {
        // Concatenating with "" turns a null text into "null". The trace is appended with no
        // separator, so text "x" with a null throwable logs just "x".
        println(priority, tag, new StringBuffer("" + text).append(getStackTraceString(tr)).toString());
    }

    @Override
    public void writeLogger(String fileName, String threadId) {
    }

    private String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        return sw.toString();
    }
}
