/*
 * Collects crash dumps that xcrash left on disk, turns each into a CrashInfo, and uploads them one
 * at a time through CrashUploader. start hands collectAndSend to a worker, which reads Java,
 * native and ANR tombstones in that order and builds a record for each with the matching build
 * method. sendCrashLogs then walks the list by index, zipping each dump when a zip directory is
 * known. It deletes the dump and the zip only when the server answers ok. The sending flag keeps
 * runs from overlapping and is cleared when the list is exhausted or when collection or scheduling
 * fails.
 */
package app.crash2;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.crashhandler.data.CrashData;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.core.AppContext;
import app.util7.DeviceInfo;
import app.util7.FileUtil;
import app.util7.HashUtils;
import app.util7.TimeUtil;

import crashreport.ResponseCallback;
import crashreport.UploadCallback;
import lorridex.CrashUploader;
import tracker.UserPathTracker;

import xcrash.TombstoneManager;
import xcrash.TombstoneParser;

public class CrashSender {

    public static final String TAG = "CrashSender";
    public static final String UNKNOWN = "unknown";
    /**
     * Pattern for the "Start time" and "Crash time" values, with milliseconds and a numeric zone
     * offset such as +0800.
     */
    public static final String TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    public static final Gson GSON = new Gson();
    @Nullable
    public static String zipDirPath = null;
    /**
     * volatile so that the worker thread's reset to false is seen by a later start on another
     * thread. It is set true only in start.
     */
    public volatile boolean sending = false;
    @Nullable
    public UploadCallback infoCallback;
    public CrashUploader crashUploader;

    public CrashSender() {
        zipDirPath = StorageUtils.getExternalDirPath(AppContext.getContext(), StorageUtils.zipDirName);
        crashUploader = new CrashUploader();
    }

    /**
     * The instance is created once, when InstanceHolder is first initialised, and that runs the
     * constructor's directory setup.
     */
    public static CrashSender getInstance() {
        return InstanceHolder.getInstance();
    }

    public final void log(String msg) {
        try {
            Log.d(TAG, "CrashSender msg:" + msg);
            if (null != infoCallback) {
                infoCallback.onSuccess(TAG, msg);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Java dumps are listed first, then native, then ANR, so uploads follow that order. An
     * exception while reading or parsing any file jumps to the catch, which drops the whole batch
     * unsent and clears sending.
     */
    public final void collectAndSend() {
        try {
            File[] nativeCrashDumpFiles = TombstoneManager.getNativeTombstones();
            File[] anrDumpFiles = TombstoneManager.getAnrTombstones();
            File[] javaDump = TombstoneManager.getJavaTombstones();
            List<CrashInfo> allCrashInfo = new ArrayList<>();
            for (File file : javaDump) {
                String path = file.getAbsolutePath();
                CrashInfo crashInfo = buildJavaCrashInfo(TombstoneParser.parse(path, null), path);
                allCrashInfo.add(crashInfo);
            }
            for (File file : nativeCrashDumpFiles) {
                String path = file.getAbsolutePath();
                CrashInfo crashInfo = buildNativeCrashInfo(TombstoneParser.parse(path, null), path);
                allCrashInfo.add(crashInfo);
            }
            for (File file : anrDumpFiles) {
                String path = file.getAbsolutePath();
                CrashInfo crashInfo = buildDumpInfo(TombstoneParser.parse(path, null), path);
                allCrashInfo.add(crashInfo);
            }
            // An empty list ends at once, because index 0 fails the bounds check and sending is
            // cleared.
            sendCrashLogs(allCrashInfo, 0);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            sending = false;
        }
    }

    // Uploads the entries one after another; each callback moves on to the next index.
    public final void sendCrashLogs(final List<CrashInfo> crashInfos, final int crashIndex) {
        // Runs past the end, or meets a null list or uploader, land in the else branch. With three
        // entries the chain visits indices 0, 1 and 2, and index 3 clears sending.
        if (null != crashInfos && 0 <= crashIndex && crashIndex < crashInfos.size() && null != crashUploader) {
            try {
                final CrashInfo info = crashInfos.get(crashIndex);
                // Fields not taken by the constructor are copied afterwards, so a new CrashInfo
                // field is uploaded only if it is also copied here.
                final CrashData data = new CrashData(info.logType, info.backtrace, info.stack, info.crashTime,
                        info.appVersion, info.subVersion, info.crashId);
                data.soJavaStack = info.soJavaStack;
                data.userPath = info.userPath;
                data.pname = info.pname;
                data.appForeground = info.appForeground;
                data.lastUserPath = info.lastUserPath;
                data.appLaunchTime = info.appLaunchTime;
                data.errorH5Url = info.errorH5Url;

                // The serialized record is sent as upload metadata next to the file.
                final String crashDataString = data.toString();
                Log.d(TAG, "xCrash sendCrashLogs crashDataString:" + crashDataString + ",index:" + crashIndex);

                // Zipping is skipped when zipDirPath is null or empty. zipDumpFile can also return
                // null, and either way the raw dump file is sent.
                File zipFile = TextUtils.isEmpty(zipDirPath) ? null : StorageUtils.zipDumpFile(new File(info.filePath), zipDirPath);
                final File logFile = zipFile != null ? zipFile : new File(info.filePath);
                crashUploader.uploadFile(crashDataString, logFile, new ResponseCallback() {
                    @Override
                    public void onSuccess(String entity) {
                        try {
                            // Accepts, case-insensitively, ok, ok wrapped in double quotes, or ok
                            // padded with whitespace. Any other body leaves the dump and zip on
                            // disk for the next run.
                            if ("\"ok\"".equalsIgnoreCase(entity) || "ok".equalsIgnoreCase(entity) || "ok".equalsIgnoreCase(entity.trim())) {
                                boolean isDeleteDumpFile = TombstoneManager.deleteTombstone(info.filePath);
                                boolean isDeleteZipFile = FileUtil.deleteFile(zipFile);
                                CrashSender.this.log("isDeleteZipFile: " + isDeleteZipFile + " isDeleteDumpFile: " + isDeleteDumpFile);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Moves on whether or not the body was ok.
                        sendCrashLogs(crashInfos, crashIndex + 1);
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg, Throwable throwable) {
                        String throwableMsg = throwable != null ? throwable.getMessage() : "";
                        CrashSender.this.log("dump post fail" + throwableMsg);
                        // A failed upload still advances, and its dump stays on disk.
                        sendCrashLogs(crashInfos, crashIndex + 1);
                    }
                });
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                log("dump process and post fail" + throwable.getMessage());
                // A failure building, zipping or submitting this entry skips only this entry, so
                // the chain continues.
                sendCrashLogs(crashInfos, crashIndex + 1);
            }
        } else {
            sending = false;
        }
    }

    /**
     * Does nothing while a run is in progress or while XCrashManager.enabled is true. Otherwise it
     * claims the flag and stores the callback before scheduling, so every message from the run
     * reaches that callback.
     */
    public void start(UploadCallback callback) {
        if (!sending && !XCrashManager.enabled) {
            sending = true;
            infoCallback = callback;
            try {
                ThreadManager.execute(new Runnable() {
                    @Override
                    public void run() {
                        collectAndSend();
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
                // If scheduling throws, the flag is released so a later start can try again.
                sending = false;
            }
        }
    }

    /**
     * Record for an ANR dump: the stack is the main thread's section and backtrace is fixed to
     * unknown. logType is "4" when a version was read and "2" when appVersion stayed unknown.
     * errorH5Url is not set here.
     */
    public final CrashInfo buildDumpInfo(Map<String, String> keyValues, String dumpFile) {
        CrashInfo crashInfo = new CrashInfo();
        crashInfo.stack = getMainThreadStack(keyValues);
        crashInfo.backtrace = UNKNOWN;
        crashInfo.appVersion = UNKNOWN;
        crashInfo.subVersion = UNKNOWN;
        String version = getAppVersion(keyValues);
        if (!TextUtils.isEmpty(version)) {
            // getAppVersion never returns empty, so this branch always runs. Example:
            // "6.1.0+++123" gives appVersion "6.1.0" and subVersion "123". A missing key yields
            // "unknown", which leaves appVersion unknown and picks logType "2".
            String[] arr = version.split(XCrashManager.SPLIT_REGEX);
            if (arr.length > 0) {
                crashInfo.appVersion = arr[0];
            }
            if (arr.length > 1) {
                crashInfo.subVersion = arr[1];
            }
        }
        crashInfo.crashTime = getCrashTime(keyValues);
        crashInfo.crashId = getCrashId(keyValues);
        crashInfo.logType = UNKNOWN.equals(crashInfo.appVersion) ? "2" : "4";
        crashInfo.filePath = dumpFile;

        crashInfo.userPath = getUserPath(keyValues);
        crashInfo.pname = getPname(keyValues);
        crashInfo.appForeground = getForeground(keyValues);
        crashInfo.lastUserPath = getLastUserPath(keyValues);
        crashInfo.appLaunchTime = getCrashDuration(keyValues);
        return crashInfo;
    }

    public final String getMainThreadStack(@NonNull Map<String, String> keyValues) {
        String otherThreads = keyValues.get("other threads");
        if (TextUtils.isEmpty(otherThreads)) {
            return UNKNOWN;
        }
        // Thread sections are separated by blank lines.
        String[] threads = otherThreads.split("(?<=\\n)\\s*?\\n", 20);
        for (String thread : threads) {
            String temp = TextUtils.isEmpty(thread) ? "" : thread.trim();
            // A section is matched by a leading quoted thread name, and the first match wins. The
            // returned text is trimmed.
            if (temp.startsWith("\"main\"")) {
                return temp;
            }
        }
        return UNKNOWN;
    }

    /**
     * Whole seconds from start to crash, truncated. Example: a difference of 90500 ms gives "90".
     * A missing or unparsable time throws inside the try, leaving the string empty, so unknown is
     * returned.
     */
    public final String getCrashDuration(@NonNull Map<String, String> keyValues) {
        String crashDuration = "";
        try {
            String startTime = keyValues.get("Start time");
            String crashTime = keyValues.get("Crash time");
            SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT, Locale.US);
            Date date1 = sdf.parse(startTime);
            Date date2 = sdf.parse(crashTime);
            long diff = date2.getTime() - date1.getTime();
            crashDuration = String.valueOf(diff / 1000);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(crashDuration) ? UNKNOWN : crashDuration;
    }

    /**
     * Uses KEY_CRASH_ID, trimmed, when present. Otherwise it hashes with md5UpperHex the non-empty
     * parts in this order: the current device's app, OS and kernel versions, then stack,
     * backtrace, java stacktrace and crash time. Reordering the appends changes every derived id.
     * Any exception yields an empty id.
     */
    public final String getCrashId(Map<String, String> keyValues) {
        try {
            String keyCrashId = keyValues.get("KEY_CRASH_ID");
            if (TextUtils.isEmpty(keyCrashId)) {
                StringBuilder builder = new StringBuilder();
                String crashTime = keyValues.get("Crash time");
                String appVersion = DeviceInfo.getAppVersion();
                String osVersion = DeviceInfo.getOsVersion();
                String kernelVersion = DeviceInfo.getKernelVersion();
                String stack = keyValues.get("stack");
                String backtrace = keyValues.get("backtrace");
                String javaStacktrace = keyValues.get("java stacktrace");
                if (!TextUtils.isEmpty(appVersion)) {
                    builder.append(appVersion);
                }
                if (!TextUtils.isEmpty(osVersion)) {
                    builder.append(osVersion);
                }
                if (!TextUtils.isEmpty(kernelVersion)) {
                    builder.append(kernelVersion);
                }
                if (!TextUtils.isEmpty(stack)) {
                    builder.append(stack);
                }
                if (!TextUtils.isEmpty(backtrace)) {
                    builder.append(backtrace);
                }
                if (!TextUtils.isEmpty(javaStacktrace)) {
                    builder.append(javaStacktrace);
                }
                if (!TextUtils.isEmpty(crashTime)) {
                    builder.append(crashTime);
                }
                return HashUtils.md5UpperHex(builder.toString());
            } else {
                return keyCrashId.trim();
            }
        } catch (Throwable throwable) {
            return "";
        }
    }

    /**
     * Joins with | every filter keyword found as a substring of the backtrace, in filter order.
     * Example: filters {"libc", "art"} with both present give "libc|art". No backtrace, no filters
     * or no match give unknown.
     */
    public final String getMatchedKeywords(@NonNull Map<String, String> keyValues) {
        String backtrace = keyValues.get("backtrace");
        if (TextUtils.isEmpty(backtrace)) {
            return UNKNOWN;
        }
        String[] tempArray = XCrashManager.backtraceFilters;
        if (null == tempArray || tempArray.length == 0) {
            return UNKNOWN;
        }
        StringBuilder builder = new StringBuilder();
        for (String temp : tempArray) {
            if (backtrace.contains(temp)) {
                builder.append(temp);
                builder.append("|");
            }
        }
        // A length of 1 would be a lone "|" from an empty keyword, which is also treated as no
        // match.
        if (builder.length() > 1) {
            return builder.substring(0, builder.length() - 1);
        }
        return UNKNOWN;
    }

    /**
     * Reformats the time through TimeUtil. If parsing fails, the raw string is returned unchanged.
     */
    public final String getCrashTime(@NonNull Map<String, String> keyValues) {
        String crashTime = keyValues.get("Crash time");
        if (TextUtils.isEmpty(crashTime)) {
            return UNKNOWN;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT, Locale.US);
            Date date = sdf.parse(crashTime);
            if (null != date) {
                crashTime = TimeUtil.formatTime(date.getTime());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return crashTime;
    }

    public final String getAppVersion(@NonNull Map<String, String> keyValues) {
        String version = keyValues.get("App version");
        return TextUtils.isEmpty(version) ? UNKNOWN : version;
    }

    public final String getForeground(@NonNull Map<String, String> keyValues) {
        String foreground = keyValues.get("foreground");
        return TextUtils.isEmpty(foreground) ? UNKNOWN : foreground;
    }

    /**
     * Record for a Java crash: the stack is the Java stacktrace, logType is "0" (or "2" with an
     * unknown version), and backtrace is left unset.
     */
    public final CrashInfo buildJavaCrashInfo(Map<String, String> keyValues, String dumpFile) {
        CrashInfo crashInfo = new CrashInfo();
        crashInfo.stack = getJavaStack(keyValues);
        crashInfo.appVersion = UNKNOWN;
        crashInfo.subVersion = UNKNOWN;
        String version = getAppVersion(keyValues);
        if (!TextUtils.isEmpty(version)) {
            String[] arr = version.split(XCrashManager.SPLIT_REGEX);
            if (arr.length > 0) {
                crashInfo.appVersion = arr[0];
            }
            if (arr.length > 1) {
                crashInfo.subVersion = arr[1];
            }
        }
        crashInfo.crashTime = getCrashTime(keyValues);
        crashInfo.crashId = getCrashId(keyValues);
        crashInfo.logType = UNKNOWN.equals(crashInfo.appVersion) ? "2" : "0";
        crashInfo.filePath = dumpFile;

        crashInfo.userPath = getUserPath(keyValues);
        crashInfo.pname = getPname(keyValues);
        crashInfo.appForeground = getForeground(keyValues);
        crashInfo.lastUserPath = getLastUserPath(keyValues);
        crashInfo.appLaunchTime = getCrashDuration(keyValues);
        crashInfo.errorH5Url = getLastFailH5Url(keyValues);
        return crashInfo;
    }

    /**
     * URL-encodes the Java stack as UTF-8 for the native record's soJavaStack. If encoding throws,
     * the result is an empty string rather than unknown.
     */
    public final String getEncodedJavaStack(@NonNull Map<String, String> keyValues) {
        String javaStack = keyValues.get("java stacktrace");
        String result = "";
        try {
            if (TextUtils.isEmpty(javaStack)) {
                result = UNKNOWN;
            } else {
                result = URLEncoder.encode(javaStack, "UTF-8");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }

    public final String getJavaStack(@NonNull Map<String, String> keyValues) {
        String javaStack = keyValues.get("java stacktrace");
        return TextUtils.isEmpty(javaStack) ? UNKNOWN : javaStack;
    }

    public final String getLastFailH5Url(@NonNull Map<String, String> keyValues) {
        String lastFailH5Url = keyValues.get("KEY_LAST_FAIL_H5URL");
        return TextUtils.isEmpty(lastFailH5Url) ? UNKNOWN : lastFailH5Url;
    }

    public final String getLastUserPath(@NonNull Map<String, String> keyValues) {
        String lastUserPath = keyValues.get("KEY_LAST_USER_PATH");
        return TextUtils.isEmpty(lastUserPath) ? UNKNOWN : lastUserPath;
    }

    /**
     * Record for a native crash: the stack holds the matched filter keywords rather than a trace,
     * backtrace holds the raw backtrace, and logType is "5" (or "2").
     */
    public final CrashInfo buildNativeCrashInfo(Map<String, String> keyValues, String dumpFile) {
        CrashInfo crashInfo = new CrashInfo();
        crashInfo.stack = getMatchedKeywords(keyValues);
        crashInfo.backtrace = getBacktrace(keyValues);
        crashInfo.appVersion = UNKNOWN;
        crashInfo.subVersion = UNKNOWN;
        String version = getAppVersion(keyValues);
        if (!TextUtils.isEmpty(version)) {
            String[] arr = version.split(XCrashManager.SPLIT_REGEX);
            if (arr.length > 0) {
                crashInfo.appVersion = arr[0];
            }
            if (arr.length > 1) {
                crashInfo.subVersion = arr[1];
            }
        }
        crashInfo.crashTime = getCrashTime(keyValues);
        crashInfo.crashId = getCrashId(keyValues);
        crashInfo.logType = UNKNOWN.equals(crashInfo.appVersion) ? "2" : "5";
        crashInfo.filePath = dumpFile;

        crashInfo.soJavaStack = getEncodedJavaStack(keyValues);
        crashInfo.userPath = getUserPath(keyValues);
        crashInfo.pname = getPname(keyValues);
        crashInfo.appForeground = getForeground(keyValues);
        crashInfo.lastUserPath = getLastUserPath(keyValues);
        crashInfo.appLaunchTime = getCrashDuration(keyValues);
        crashInfo.errorH5Url = getLastFailH5Url(keyValues);
        return crashInfo;
    }

    public final String getPname(@NonNull Map<String, String> keyValues) {
        String pname = keyValues.get("pname");
        return TextUtils.isEmpty(pname) ? UNKNOWN : pname;
    }

    public final String getBacktrace(@NonNull Map<String, String> keyValues) {
        String backtrace = keyValues.get("backtrace");
        return TextUtils.isEmpty(backtrace) ? UNKNOWN : backtrace;
    }

    public final String getUserPath(@NonNull Map<String, String> keyValues) {
        String userPath = keyValues.get("KEY_USER_PATH");
        return TextUtils.isEmpty(userPath) ? UNKNOWN : userPath;
    }

    public void onInfoCollected(Map<String, String> keyValues, String type) {

    }

    public void onExtraCollected(Map<String, String> keyValues, String type) {

    }

    public void onSourceCollected(Map<String, String> keyValues, String type) {

    }

    /**
     * Sends a handled throwable at once as a form post instead of a file upload. Like start, it
     * runs only when XCrashManager.enabled is false. The form fields are the keys of the JSON from
     * CrashData.toString, read back by Gson as a String map. An empty stack trace or an empty map
     * sends nothing.
     */
    public void reportCustomError(Throwable throwable) {
        try {
            if (XCrashManager.enabled) {
                return;
            }
            String stackTraceString = Log.getStackTraceString(throwable);
            if (TextUtils.isEmpty(stackTraceString)) {
                return;
            }
            CrashData crashData = new CrashData("1", "", stackTraceString, "");
            crashData.userPath = UserPathTracker.getUserPath();
            // The anonymous TypeToken subclass keeps the Map<String, String> type that Gson needs
            // at runtime.
            Map<String, String> map = GSON.fromJson(crashData.toString(), new TypeToken<Map<String, String>>() {
            }.getType());
            if (map != null && !map.isEmpty()) {
                crashUploader.postForm(map, new ResponseCallback() {
                    @Override
                    public void onError(int statusCode, String errorMsg, Throwable throwable) {
                        String throwableMsg = throwable != null ? throwable.getMessage() : "";
                        CrashSender.this.log("immediateUploadCustomError onFailure statusCode:" + statusCode + "errorMsg:" + errorMsg + "throwable:" + throwableMsg);
                    }

                    @Override
                    public void onSuccess(String entity) {
                        CrashSender.this.log("immediateUploadCustomError onSuccess entity:" + entity);
                    }
                });
            }
        } catch (Throwable throwable1) {
            log("immediateUploadCustomError Throwable:" + throwable1.getMessage());
        }
    }

    public static class InstanceHolder {
        public static CrashSender instance = new CrashSender();

        public static CrashSender getInstance() {
            return instance;
        }
    }

}
