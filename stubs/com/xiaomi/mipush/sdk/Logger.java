/*
 * Stand-in for Xiaomi's com.xiaomi.mipush.sdk.Logger (the Xiaomi push SDK, a vendor jar that no
 * registry serves).
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

/** Where the push SDK writes its log; it keeps the logger the app sets. */
public class Logger {

    private static volatile LoggerInterface logger;

    private Logger() {
    }

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }
}
