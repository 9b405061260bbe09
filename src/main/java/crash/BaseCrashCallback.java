/*
 * Enriches each crash reported through xcrash's ICrashCallback: it parses the tombstone, computes
 * a crash id, appends five extra sections to the log file and hands the merged map to the
 * subclass's handleCrash. After that it clears the stored last failed H5 URL and sends the whole
 * map to the optional UploadCallback. Any Throwable along the way is caught and reported to the
 * logger instead of propagating.
 */
package crash;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.Map;

import app.util7.DeviceInfo;
import app.util7.HashUtils;
import app.util7.PrefsKeys;

import tracker.UserPathTracker;

import crashreport.UploadCallback;
import xcrash.ICrashCallback;
import xcrash.TombstoneManager;
import xcrash.TombstoneParser;

/**
 * 统一的崩溃回调基类，负责解析日志并写入关键字段。
 */
public abstract class BaseCrashCallback implements ICrashCallback {

    public static final String TAG = "BaseCrashCallback";
    /**
     * Section names written into the tombstone file; onCrash uses the same strings as map keys.
     */
    public static final String KEY_CRASH_ID = "KEY_CRASH_ID";
    public static final String KEY_USER_PATH = "KEY_USER_PATH";
    public static final String KEY_CHANNEL = "KEY_CHANNEL";
    public static final String KEY_LAST_USER_PATH = "KEY_LAST_USER_PATH";
    public static final String KEY_LAST_FAIL_H5URL = "KEY_LAST_FAIL_H5URL";

    @Nullable
    public UploadCallback logger;

    public BaseCrashCallback(@Nullable UploadCallback logger) {
        this.logger = logger;
    }

    @Override
    public void onCrash(String crashLogPath, String emergencyPath) {
        try {
            // The keys stack, backtrace and java stacktrace may be absent; buildCrashId skips null
            // or empty values.
            Map<String, String> map = TombstoneParser.parse(crashLogPath, emergencyPath);

            String crashId = buildCrashId(map.get("stack"), map.get("backtrace"), map.get("java stacktrace"));
            // Each value is appended to the file first and copied into the map later, so file and
            // map carry the same five extras.
            TombstoneManager.appendSection(crashLogPath, KEY_CRASH_ID, crashId);

            String userPath = UserPathTracker.getUserPath();
            TombstoneManager.appendSection(crashLogPath, KEY_USER_PATH, userPath);

            String channel = DeviceInfo.getChannel();
            TombstoneManager.appendSection(crashLogPath, KEY_CHANNEL, channel);

            String lastUserPath = UserPathTracker.getLastUserPath();
            TombstoneManager.appendSection(crashLogPath, KEY_LAST_USER_PATH, lastUserPath);

            String lastFailH5url = PrefsKeys.getString("last_fail_h5url", "");
            TombstoneManager.appendSection(crashLogPath, KEY_LAST_FAIL_H5URL, lastFailH5url);

            map.put("KEY_CRASH_ID", crashId);
            map.put("KEY_USER_PATH", userPath);
            map.put("KEY_CHANNEL", channel);
            map.put("KEY_LAST_USER_PATH", lastUserPath);
            map.put("KEY_LAST_FAIL_H5URL", lastFailH5url);

            // Subclass work runs before the preference reset, so an exception in handleCrash skips
            // the reset and the report and goes straight to the catch.
            handleCrash(map, crashLogPath, emergencyPath);

            // Clearing it keeps the same failed H5 URL off later crashes unless it is stored
            // again.
            PrefsKeys.putString("last_fail_h5url", "");

            Log.e(TAG, "log path: " + (crashLogPath == null ? "(null)" : crashLogPath) + ", emergency: " + (emergencyPath == null ? "(null)" : emergencyPath));
            String report = map.toString();
            if (logger != null) {
                logger.onFailure(TAG, "onCrash:" + report);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            if (logger != null) {
                logger.onFailure(TAG, "onCrash print log parse error:" + t.getMessage());
            }
        }
    }

    /**
     * Concatenates the non-empty device fields, the three stack texts, pid, thread id and current
     * time in ms, then returns the upper-case hex MD5 of that string. Pid, thread id and time are
     * never empty, and the timestamp makes ids differ between crashes with identical stacks unless
     * they fall in the same millisecond. Returns an empty string if anything throws.
     */
    public final String buildCrashId(String stack, String backtrace, String javaStack) {
        try {
            StringBuilder idBuilder = new StringBuilder();
            String pid = Process.myPid() + "";
            String threadId = Thread.currentThread().getId() + "";
            String currentTime = System.currentTimeMillis() + "";
            String versionName = DeviceInfo.getAppVersion();
            String sdkVersion = DeviceInfo.getOsVersion();
            String productModel = DeviceInfo.getModel();
            String buildBrand = DeviceInfo.getBrand();
            String manufacturer = DeviceInfo.getManufacturer();
            String androidId = DeviceInfo.getAndroidId();

            // The order of appends fixes the hashed string; reordering them changes every id.
            if (!TextUtils.isEmpty(versionName)) {
                idBuilder.append(versionName);
            }
            if (!TextUtils.isEmpty(sdkVersion)) {
                idBuilder.append(sdkVersion);
            }
            if (!TextUtils.isEmpty(productModel)) {
                idBuilder.append(productModel);
            }
            if (!TextUtils.isEmpty(buildBrand)) {
                idBuilder.append(buildBrand);
            }
            if (!TextUtils.isEmpty(manufacturer)) {
                idBuilder.append(manufacturer);
            }
            if (!TextUtils.isEmpty(androidId)) {
                idBuilder.append(androidId);
            }
            if (!TextUtils.isEmpty(stack)) {
                idBuilder.append(stack);
            }
            if (!TextUtils.isEmpty(backtrace)) {
                idBuilder.append(backtrace);
            }
            if (!TextUtils.isEmpty(javaStack)) {
                idBuilder.append(javaStack);
            }
            if (!TextUtils.isEmpty(pid)) {
                idBuilder.append(pid);
            }
            if (!TextUtils.isEmpty(threadId)) {
                idBuilder.append(threadId);
            }
            if (!TextUtils.isEmpty(currentTime)) {
                idBuilder.append(currentTime);
            }

            return HashUtils.md5UpperHex(idBuilder.toString());
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * 子类在此处理解析后的崩溃信息。
     */
    public abstract void handleCrash(Map<String, String> map, String crashLogPath, String emergencyPath);
}
