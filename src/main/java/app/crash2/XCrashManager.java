/*
 * Configures and starts xcrash once, and records two static settings that CrashSender reads.
 * enabled makes uploads and custom reports do nothing while true, and backtraceFilters holds the
 * keywords matched against native backtraces. The app version given to xcrash joins version name
 * and build with SEPARATOR, and CrashSender splits it again with SPLIT_REGEX. All three handlers
 * are disabled first and then re-enabled per flag, each set to rethrow and keep at most ten logs.
 */
package app.crash2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.MgtvCrashHandler;

import app.util7.DeviceInfo;

import crash.EmptyCrashCallback;
import crash.JavaCrashCallback;
import crash.NullCrashCallback;
import crashreport.UploadCallback;

import xcrash.ILogger;
import xcrash.XCrash;

public class XCrashManager {

    /**
     * Defaults to true, so CrashSender.start and reportCustomError do nothing until init sets it
     * false.
     */
    public static boolean enabled = true;
    @Nullable
    public static String[] backtraceFilters;
    public static final String TAG = "XCrashManager";
    public static final String SEPARATOR = "+++";
    /**
     * Regex form of SEPARATOR; each + is escaped because it is a quantifier in a regex.
     */
    public static final String SPLIT_REGEX = "\\+\\+\\+";
    public static final String LAST_FAIL_H5URL_KEY = "last_fail_h5url";

    public static void init(@NonNull Context ctx, ILogger logger, boolean enableCrash, String[] keywords,
                            boolean enableJavaCrash,
                            boolean enableNativeCrash, boolean enableANR) {
        // Every failure is caught and reported only through logger, so with a null logger failures
        // stay silent.
        try {
            enabled = enableCrash;
            backtraceFilters = keywords;

            UploadCallback callback = MgtvCrashHandler.getInstance().getInfoCallback();
            Log.d(TAG, "xCrash SDK init: start");
            XCrash.InitParameters builder = new XCrash.InitParameters();
            builder.
                    setPlaceholderCountMax(3).
                    setPlaceholderSizeKb(512).
                    setLogFileMaintainDelayMs(1000).setAppVersion(DeviceInfo.getVersionName() + SEPARATOR + DeviceInfo.getBuildVersion()).
                    disableJavaCrashHandler().disableNativeCrashHandler().disableAnrCrashHandler();
            if (null != logger) {
                builder.setLogger(logger);
            }
            if (enableCrash) {
                String logDir = StorageUtils.getExternalDirPath(ctx, StorageUtils.tombstoneDirName);
                // The log directory is set only when enableCrash is true and the external folder
                // was resolved; otherwise the builder's default is kept.
                if (!TextUtils.isEmpty(logDir)) {
                    builder.setLogDir(logDir);
                }
            }
            if (enableJavaCrash) {
                builder.
                        setJavaRethrow(true).enableJavaCrashHandler().
                        setJavaLogCountMax(10).setJavaDumpAllThreadsWhiteList(new String[]{"^main$", "^Binder:.*", ".*Finalizer.*"}).
                        setJavaDumpAllThreadsCountMax(10).setJavaCallback(new JavaCrashCallback(callback));
            }
            if (enableANR) {
                builder.
                        setAnrRethrow(true).setAnrLogCountMax(10).
                        setAnrCallback(new EmptyCrashCallback(callback)).enableAnrCrashHandler();
            }
            if (enableNativeCrash) {
                builder.
                        setNativeRethrow(true).enableNativeCrashHandler().
                        setNativeLogCountMax(10).setNativeDumpAllThreadsWhiteList(new String[]{
                                "^xcrash\\.sample$",
                                "^Signal Catcher$",
                                "^Jit thread pool$",
                                ".*(R|r)ender.*",
                                ".*Chrome.*"
                        }).
                        setNativeDumpAllThreadsCountMax(10).setNativeCallback(new NullCrashCallback(callback));
            }
            int errorCode = XCrash.init(ctx, builder);
            // XCrash.init returns zero on success; a nonzero code is logged as an error.
            if (0 != errorCode && null != logger) {
                logger.e(TAG, "xCrash init error code:" + errorCode);
            }
            Log.d(TAG, "xCrash SDK init: end");
        } catch (Throwable throwable) {
            if (null != logger) {
                logger.e(TAG, throwable.getMessage());
            }
        }
    }

}
