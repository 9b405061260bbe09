package com.cyvenor.crashhandler.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.util.DeviceInfo;
import com.cyvenor.crashhandler.callback.CrashLogger;
import com.cyvenor.crashhandler.data.CrashReporter;

import xcrash.f;
import xcrash.h;
import xcrash.m;

/**
 * 初始化,并设置监听器
 */
public class CrashInitializer {
    private static final String TAG = "XCrashManager";

    /**
     * When this is null or empty, every backtrace tag becomes the placeholder.
     */
    @Nullable
    static String[] backtraceKeywords;

    /**
     * Starts as true, so CrashSender sends nothing until init runs with isReportPrint false.
     */
    static boolean debugEnabled = true;

    private CrashInitializer() {
    }

    public static void init(@NonNull Context context,
                            h logger,
                            f crashListener,
                            boolean isReportPrint,
                            String[] keywords,
                            boolean enableNative,
                            boolean enableAnr,
                            boolean enableForJava) {
        try {
            // These are set first so that both flags hold even if the builder setup below throws.
            debugEnabled = isReportPrint;
            backtraceKeywords = keywords;
            Log.d(TAG, "xCrash SDK init: start");
            m.a_2 builder = new m.a_2();
            builder.b(3)
                    .c(512)
                    .a(1000)
                    .a(DeviceInfo.getChannelId())
                    .b()
                    .d()
                    .f();
            if (logger != null) {
                builder.a(logger);
            }

            if (isReportPrint) {
                String path = CrashFiles.createReportDir(context, CrashFiles.tombstoneDir);
                // The path is passed only when the directory exists or could be created.
                if (!TextUtils.isEmpty(path))
                    builder.b(path);
            }

            if (enableNative) {
                builder.a(true)
                        .a()
                        .d(10)
                        .a(new String[]{"^main$", "^Binder:.*", ".*Finalizer.*"})
                        .h(10)
                        .a(crashListener);
            }

            if (enableForJava) {
                builder.k(true)
                        .n(10)
                        .c(crashListener)
                        .e();

            }

            if (enableAnr) {
                builder.e(true)
                        .c()
                        .i(10)
                        .b(new String[]{"^xcrash\\.sample$", "^Signal Catcher$", "^Jit thread pool$", ".*(R|r)ender.*", ".*Chrome.*"})
                        .m(10)
                        .b(crashListener);
            }

            int initResult = m.a(context, builder);
            // A nonzero result is only logged, and init never throws to its caller.
            if (initResult != 0 && logger != null) {
                logger.e(TAG, "xCrash init error code:" + initResult);
            }

            Log.d(TAG, "xCrash SDK init: end");
        } catch (Throwable throwable) {
            if (logger != null) {
                // The message may be null, and it is passed as it is.
                logger.e(TAG, throwable.getMessage());
            }
        }


    }

    /**
     * Uploads stored logs. It does nothing while debugEnabled is true or while a previous run is
     * still going.
     */
    public static void send(CrashReporter crashReporter, CrashLogger logger) {
        CrashSender.getInstance().send(crashReporter, logger);
    }


}
