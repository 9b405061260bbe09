/*
 * Configures and starts xCrash. It first stores the print flag and backtrace keywords in static
 * fields that CrashSender reads later. It then builds init parameters with every handler off and
 * turns on the Java, ANR and native handlers the caller asks for, each reporting to the same
 * callback. Init error codes and any throwable go to the optional logger rather than being thrown.
 * send hands the upload of saved logs to the CrashSender singleton.
 */
package com.cyvenor.crashhandler.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.util.DeviceInfo;
import com.cyvenor.crashhandler.callback.CrashLogger;
import com.cyvenor.crashhandler.data.CrashReporter;

import xcrash.ICrashCallback;
import xcrash.ILogger;
import xcrash.XCrash;

/**
 * 初始化,并设置监听器
 */
public class CrashInitializer {
    private static final String TAG = "XCrashManager";

    /**
     * Read by CrashSender when it tags native backtraces; null or empty makes every tag unknown.
     */
    @Nullable
    static String[] backtraceKeywords;

    /**
     * Mirrors isReportPrint from init; while it is true, CrashSender.send returns without
     * uploading. It starts as true, so send does nothing until init runs with the flag off.
     */
    static boolean debugEnabled = true;

    private CrashInitializer() {
    }

    public static void init(@NonNull Context context,
                            ILogger logger,
                            ICrashCallback crashListener,
                            boolean isReportPrint,
                            String[] keywords,
                            boolean enableNative,
                            boolean enableAnr,
                            boolean enableForJava) {
        try {
            debugEnabled = isReportPrint;
            backtraceKeywords = keywords;
            Log.d(TAG, "xCrash SDK init: start");
            XCrash.InitParameters builder = new XCrash.InitParameters();
            // Placeholders, log upkeep delay and the channel id (used as app version) are set
            // first. All three handlers are disabled here, so only the ones enabled by the flags
            // below will run.
            builder.setPlaceholderCountMax(3)
                    .setPlaceholderSizeKb(512)
                    .setLogFileMaintainDelayMs(1000)
                    .setAppVersion(DeviceInfo.getChannelId())
                    .disableJavaCrashHandler()
                    .disableNativeCrashHandler()
                    .disableAnrCrashHandler();
            if (logger != null) {
                builder.setLogger(logger);
            }

            // Only with printing on are logs redirected to the tombstones directory; if that
            // directory can't be made, the log directory is left unset.
            if (isReportPrint) {
                String path = CrashFiles.createReportDir(context, CrashFiles.tombstoneDir);
                if (!TextUtils.isEmpty(path))
                    builder.setLogDir(path);
            }

            if (enableForJava) {
                // Each enabled handler is set to rethrow, keeps at most 10 logs and reports to the
                // same crashListener. The white lists choose which other threads get dumped, up to
                // 10 of them.
                builder.setJavaRethrow(true)
                        .enableJavaCrashHandler()
                        .setJavaLogCountMax(10)
                        .setJavaDumpAllThreadsWhiteList(new String[]{"^main$", "^Binder:.*", ".*Finalizer.*"})
                        .setJavaDumpAllThreadsCountMax(10)
                        .setJavaCallback(crashListener);
            }

            if (enableAnr) {
                builder.setAnrRethrow(true)
                        .setAnrLogCountMax(10)
                        .setAnrCallback(crashListener)
                        .enableAnrCrashHandler();

            }

            if (enableNative) {
                builder.setNativeRethrow(true)
                        .enableNativeCrashHandler()
                        .setNativeLogCountMax(10)
                        .setNativeDumpAllThreadsWhiteList(new String[]{"^xcrash\\.sample$", "^Signal Catcher$", "^Jit thread pool$", ".*(R|r)ender.*", ".*Chrome.*"})
                        .setNativeDumpAllThreadsCountMax(10)
                        .setNativeCallback(crashListener);
            }

            // A non-zero result is only reported, never thrown, and nothing is reported without a
            // logger.
            int initResult = XCrash.init(context, builder);
            if (initResult != 0 && logger != null) {
                logger.e(TAG, "xCrash init error code:" + initResult);
            }

            Log.d(TAG, "xCrash SDK init: end");
        } catch (Throwable throwable) {
            if (logger != null) {
                logger.e(TAG, throwable.getMessage());
            }
        }


    }

    /**
     * Uploads run on the CrashSender singleton, which ignores the call while a run is active or
     * debugEnabled is true.
     */
    public static void send(CrashReporter crashReporter, CrashLogger logger) {
        CrashSender.getInstance().send(crashReporter, logger);
    }


}
