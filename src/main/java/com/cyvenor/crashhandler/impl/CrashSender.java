/*
 * Uploads crash and ANR logs left by xCrash, one after another, on a background thread. send uses
 * the sending flag to keep runs from overlapping. collectCrashes parses each native tombstone and
 * ANR trace into a CrashRecord. sendCrashLog then walks that list by index, and each upload
 * callback starts the next record. Files are deleted only after the server answers ok, so failed
 * uploads stay on disk for a later run.
 */
package com.cyvenor.crashhandler.impl;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.util.DateParseUtil;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.FileUtil;
import com.rallerel.imgo.util.Md5Utils;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.crashhandler.callback.CrashLogger;
import com.cyvenor.crashhandler.callback.UploadCallback;
import com.cyvenor.crashhandler.data.CrashData;
import com.cyvenor.crashhandler.data.CrashReporter;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import xcrash.TombstoneParser;
import xcrash.TombstoneManager;

/**
 * 提交异常信息
 */
class CrashSender {
    private static final String TAG = "CrashSender";
    private static final String UNKNOWN = "unknown";

    /**
     * Set while a collect-and-upload run is in progress. It is cleared by sendCrashLog once the
     * index passes the last record, or by the catch blocks.
     */
    private volatile boolean sending = false;
    private CrashReporter uploader;
    private CrashLogger logger;

    /**
     * Directory for zipped logs, set by the private constructor; if it is empty, the raw log file
     * is uploaded instead.
     */
    @Nullable
    private static String crashZipDir;

    public static CrashSender getInstance() {
        return CrashSender.SingletonHolder.INSTANCE;
    }

    void send(CrashReporter crashUploader, CrashLogger crashLogger) {
        // Does nothing while a run is active, and also whenever CrashInitializer was started with
        // report printing on, since debugEnabled mirrors that flag.
        if (sending || CrashInitializer.debugEnabled) {
            return;
        }

        // Uploader and logger are kept in fields because the upload callbacks and logMessage read
        // them later on the worker thread.
        sending = true;
        uploader = crashUploader;
        logger = crashLogger;

        try {
            ThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    collectCrashes();
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // If the task can't be scheduled, no run will clear the flag, so it is reset here.
            sending = false;
        }
    }

    private void collectCrashes() {
        try {
            // Native tombstones and ANR traces go into one list, natives first, so they are
            // uploaded in that order.
            File[] tombstones = TombstoneManager.getNativeTombstones();
            File[] traces = TombstoneManager.getAnrTombstones();
            List<CrashRecord> crashRecords = new ArrayList<>();

            for (File file : tombstones) {
                String crashLogFullName = file.getAbsolutePath();
                Map<String, String> crashMap = TombstoneParser.parse(crashLogFullName, null);

                CrashRecord record = new CrashRecord();
                record.backtrace = getBacktraceTags(crashMap);
                record.faultAddr = getFaultAddr(crashMap);
                record.appVersion = getAppVersion(crashMap);
                record.crashTime = getCrashTime(crashMap);
                record.crashId = getCrashId(crashMap);
                // Type is 2 when the log has no app version, otherwise 5 for native crashes; ANR
                // records below use 4 instead.
                record.type = UNKNOWN.equals(record.appVersion) ? "2" : "5";
                record.filePath = crashLogFullName;
                record.javaStack = getEncodedJavaStack(crashMap);
                record.userPath = getUserPath(crashMap);
                crashRecords.add(record);
            }

            for (File file : traces) {
                String anrLogFullName = file.getAbsolutePath();
                Map<String, String> anrMap = TombstoneParser.parse(anrLogFullName, null);

                CrashRecord record = new CrashRecord();
                record.backtrace = getMainThread(anrMap);
                // ANR records carry the main thread's stack as their backtrace and have no fault
                // address; their Java stack and user path stay null.
                record.faultAddr = UNKNOWN;
                record.appVersion = getAppVersion(anrMap);
                record.crashTime = getCrashTime(anrMap);
                record.crashId = getCrashId(anrMap);
                record.type = UNKNOWN.equals(record.appVersion) ? "2" : "4";
                record.filePath = anrLogFullName;
                crashRecords.add(record);
            }

            // Starts the upload chain at index 0; an empty list ends it at once and clears
            // sending.
            sendCrashLog(crashRecords, 0);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            sending = false;
        }
    }

    /**
     * 依次上报日志，上报成功后删除日志文件和压缩包，再处理下一条
     */
    private void sendCrashLog(final List<CrashRecord> crashRecords, final int index) {
        // Ends the chain and clears sending when the index runs past the list, or when the list or
        // uploader is missing; this is how every run finishes.
        if (crashRecords == null || index < 0 || index >= crashRecords.size() || uploader == null) {
            sending = false;
            return;
        }

        try {
            Log.d(TAG, "xCrash sendThenDeleteCrashLog index:" + index);
            final CrashRecord currentRecord = crashRecords.get(index);

            CrashData crashData = new CrashData(currentRecord.type, currentRecord.faultAddr, currentRecord.backtrace, currentRecord.crashTime, currentRecord.appVersion, "", currentRecord.crashId);
            crashData.soJavaStack = currentRecord.javaStack;
            crashData.userPath = currentRecord.userPath;
            final String crashDataString = crashData.toString();

            Log.d(TAG, "xCrash sendThenDeleteCrashLog crashDataString:" + crashDataString);
            // When a zip directory exists, the log is zipped and the zip is uploaded; otherwise
            // the raw log file is sent.
            File zipFile = !TextUtils.isEmpty(crashZipDir) ? CrashFiles.zipFile(new File(currentRecord.filePath), crashZipDir) : null;
            File file = zipFile != null ? zipFile : new File(currentRecord.filePath);

            uploader.uploadDump(crashDataString, file, new UploadCallback() {
                @Override
                public void onSuccess(String responseBody) {
                    try {
                        // Only a body of ok, bare or quoted and in any case, counts as accepted.
                        // Any other body keeps both files for a later run, but the chain still
                        // moves on.
                        if ("\"ok\"".equalsIgnoreCase(responseBody) || "ok".equalsIgnoreCase(responseBody)) {
                            boolean isDeleteDumpFile = TombstoneManager.deleteTombstone(currentRecord.filePath);
                            // zipFile is null when no zip was made; the raw log itself is removed
                            // through TombstoneManager.
                            boolean isDeleteZipFile = FileUtil.deleteFile(zipFile);

                            logMessage("isDeleteZipFile: " + isDeleteZipFile + " isDeleteDumpFile: " + isDeleteDumpFile);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The next record is sent whether or not the deletions worked, so one bad
                    // record does not stop the chain.
                    sendCrashLog(crashRecords, index + 1);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, Throwable throwable) {
                    String s = throwable == null ? "" : throwable.getMessage();
                    logMessage("dump post fail" + s);
                    // A failed upload keeps the files and moves to the next record.
                    sendCrashLog(crashRecords, index + 1);
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            logMessage("dump process and post fail" + throwable.getMessage());
            // Errors while building or zipping skip to the next record instead of ending the run.
            sendCrashLog(crashRecords, index + 1);
        }
    }

    private String getFaultAddr(@NonNull Map<String, String> map) {
        String faultAddr = map.get("fault addr");
        if (TextUtils.isEmpty(faultAddr)) {
            return UNKNOWN;
        }
        return faultAddr;
    }

    private String getEncodedJavaStack(@NonNull Map<String, String> map) {
        String javaStack = map.get("java stacktrace");
        try {
            // A missing stack becomes unknown and is not encoded. A present one is URL-encoded as
            // UTF-8, and an encoding failure yields an empty string.
            javaStack = TextUtils.isEmpty(javaStack) ? UNKNOWN : URLEncoder.encode(javaStack, "UTF-8");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            javaStack = "";
        }
        return javaStack;
    }

    private String getUserPath(@NonNull Map<String, String> map) {
        // Reads the section that XCrashCallback.onCrash appended to the log at crash time.
        String userPath = map.get(XCrashCallback.USER_PATH_KEY);//"KEY_USER_PATH"
        if (TextUtils.isEmpty(userPath)) {
            return UNKNOWN;
        }
        return userPath;
    }

    private String getCrashTime(@NonNull Map<String, String> map) {
        String crashTime = map.get("Crash time");
        if (TextUtils.isEmpty(crashTime)) {
            return UNKNOWN;
        }

        try {
            // The pattern expects a date-time stamp with milliseconds and a numeric zone; if
            // parsing fails, the raw text is returned unchanged.
            SimpleDateFormat dateFormatFull = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            Date date = dateFormatFull.parse(crashTime);

            if (date != null) {
                crashTime = DateParseUtil.formatTime(date.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return crashTime;
    }

    private String getAppVersion(@NonNull Map<String, String> map) {
        String appVersion = map.get("App version");
        if (TextUtils.isEmpty(appVersion)) {
            return UNKNOWN;
        }
        return appVersion;
    }

    /**
     * 返回backtrace中出现的关键字，以"|"分隔
     */
    private String getBacktraceTags(@NonNull Map<String, String> map) {
        String backTrace = map.get("backtrace");
        String stackTag;

        if (TextUtils.isEmpty(backTrace)) {
            stackTag = UNKNOWN;
        } else if (CrashInitializer.backtraceKeywords == null || CrashInitializer.backtraceKeywords.length == 0) {
            stackTag = UNKNOWN;
        } else {
            StringBuilder builder = new StringBuilder();
            for (String keyword : CrashInitializer.backtraceKeywords) {
                if (backTrace.contains(keyword)) {
                    builder.append(keyword);
                    builder.append("|");
                }
            }
            // Keywords libA, libB and libC against a backtrace containing libA and libC give
            // libA|libC once the trailing bar is cut. A lone match on an empty keyword leaves just
            // |, which has length 1 and falls back to unknown.
            if (builder.length() > 1) {
                stackTag = builder.substring(0, builder.length() - 1);
            } else {
                stackTag = UNKNOWN;
            }
        }
        return stackTag;
    }

    private String getMainThread(@NonNull Map<String, String> map) {
        String otherThreads = map.get("other threads");
        if (TextUtils.isEmpty(otherThreads)) {
            return UNKNOWN;
        }

        // Splits the text at blank lines; the lookbehind keeps the line break on the previous
        // block. The limit of 20 caps the pieces, so blocks past the 19th stay joined in the last
        // piece and are found only if that piece starts with main.
        String[] threads = otherThreads.split("(?<=\\n)\\s*?\\n", 20);
        for (String thread : threads) {
            String mainThread = TextUtils.isEmpty(thread) ? "" : thread.trim();
            // Returns the first trimmed block whose header is the quoted name main.
            if (mainThread.startsWith("\"main\"")) {
                return mainThread;
            }
        }
        return UNKNOWN;
    }

    private String getCrashId(Map<String, String> map) {
        String crashId = null;
        try {

            crashId = map.get(XCrashCallback.CRASH_ID_KEY);

            // Logs without a stored id fall back to an MD5 over device info, stacks and crash
            // time. Unlike XCrashCallback.buildCrashId, no process id or current time goes in, so
            // rereading an unchanged log on an unchanged device repeats the same id.
            if (TextUtils.isEmpty(crashId)) {
                StringBuilder builder = new StringBuilder();
                String time = map.get("Crash time");

                String model = DeviceInfo.getModel();
                String osVersion = DeviceInfo.getOsVersion();
                String mac = DeviceInfo.getMac();

                String stackString = map.get("stack");
                String backtrace = map.get("backtrace");
                String javaStack = map.get("java stacktrace");

                if (!TextUtils.isEmpty(model)) {
                    builder.append(model);
                }

                if (!TextUtils.isEmpty(osVersion)) {
                    builder.append(osVersion);
                }

                if (!TextUtils.isEmpty(mac)) {
                    builder.append(mac);
                }

                if (!TextUtils.isEmpty(stackString)) {
                    builder.append(stackString);
                }

                if (!TextUtils.isEmpty(backtrace)) {
                    builder.append(backtrace);
                }

                if (!TextUtils.isEmpty(javaStack)) {
                    builder.append(javaStack);
                }

                if (!TextUtils.isEmpty(time)) {
                    builder.append(time);
                }
                crashId = Md5Utils.md5Upper(builder.toString());

            } else {
                crashId = crashId.trim();
            }

        } catch (Throwable throwable) {
            // Any failure, including a null map, yields an empty id rather than aborting the
            // record.
            crashId = "";
        }
        return crashId;
    }

    private void logMessage(String s) {
        // Logger failures are swallowed so logging can't break the upload chain.
        try {
            if (logger != null)
                logger.logMessage(TAG, s);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private static class SingletonHolder {
        /**
         * The holder class creates the instance, and so sets crashZipDir, on the first getInstance
         * call.
         */
        private static CrashSender INSTANCE = new CrashSender();
    }

    private CrashSender() {
        // AppContextHolder must hold a context by the first getInstance call; an empty result
        // makes every upload use the raw log.
        crashZipDir = CrashFiles.createReportDir(AppContextHolder.getContext(), CrashFiles.zipDir);
    }
}
