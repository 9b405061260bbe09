/*
 * Uploads crash records to a fixed endpoint and replays records kept from earlier runs.
 * saveCrashData stores a CrashData string through PreferenceHelper under a time-based key.
 * resendCachedCrashes reads PreferenceHelper's error entries, parses each JSON text into a string
 * map, sends it through reportData and removes the entry on success; when no entries exist it
 * falls back to the last crash log on disk. uploadDump sends a dump file with a text part as a
 * multipart form. Both upload paths share the HttpTask built in the constructor, and replays are
 * scheduled on the main looper five seconds later.
 */
package com.cyvenor.crashhandler.data;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.imgo.util.FileUtil;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.UrlUtils;
import com.cyvenor.crashhandler.CrashFileUtils;
import com.cyvenor.crashhandler.callback.CrashLogger;
import com.cyvenor.crashhandler.callback.UploadCallback;
import json.JsonUtils;
import com.cyvenor.task.TaskExecutor;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.MultiParts;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * 崩溃日志上报
 */
public class CrashReporter {

    /**
     * Both reportData and uploadDump post here: plain records as body fields, dumps as a multipart
     * form.
     */
    public static final String CRASH_URL = "https://crash.log.vendor.example/crash";//自研上报

    /**
     * Optional; read only by resendCachedCrashes to log each replayed entry before upload, and
     * skipped while null.
     */
    private CrashLogger infoCallback;

    private HttpTask taskClient;

    /**
     * Static and bound to the main looper, so every delayed replay runnable runs on the main
     * thread; the request itself is handed to taskClient.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CrashReporter() {
        TaskExecutor taskExecutor = new TaskExecutor(ThreadManager.getStatisticsThreadPool(), false);
        // The HttpTask gets the application context from AppContextHolder and runs requests on the
        // statistics thread pool.
        taskClient = new HttpTask(AppContextHolder.getContext(), taskExecutor, null);
    }

    /**
     * 本地数据重发
     */
    public void resendCachedCrashes() {
        // Each value is parsed below as a JSON object of string fields; a value that does not
        // parse to a non-empty map is skipped.
        final Map<String, ?> errorEntries = PreferenceHelper.getAllErrorEntries();
        //处理缓存的异常
        if (errorEntries == null || errorEntries.isEmpty()) {
            //若没有缓存数据，尝试发送最后一个存储空间的日志
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Fallback path: the newest on-disk crash log is parsed the same way, and here
                    // only a successful upload clears the crash directory.
                    String crashStr = CrashFileUtils.getLastStorageCrashLog();
                    Type type = new TypeToken<Map<String, String>>() {
                    }.getType();
                    final Map<String, String> crashMap = (Map<String, String>) JsonUtils.fromJson(crashStr, type);
                    if (crashMap == null || crashMap.isEmpty()) return;
                    reportData(crashMap, new UploadCallback() {
                        @Override
                        public void onSuccess(String response) {
                            CrashFileUtils.clearCrashDir();
                            Logger2.info("mReporter", "===正式=ok:" + response);
                        }

                        @Override
                        public void onFailure(int code, String msg, Throwable error) {
                            Logger2.info("mReporter", "==正式==error::" + code + " " + msg + " " + error.getMessage());
                        }
                    });
                }
            }, 5000);
            return;
        }
        // index counts the keys seen so far; with five entries it reaches 3 on the third key, so
        // only two runnables are posted and the method returns before the clearCrashDir call at
        // the end.
        int index = 0;
        for (final String key : errorEntries.keySet()) {
            index++;
            //最多发送2条，超出时不清理崩溃目录
            if (index >= 3) {
                return;
            }
            // Each kept entry gets its own runnable with the same 5000 ms delay, so they fire at
            // about the same time; key and errorEntries are captured for use inside it.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String crashStr = null;
                    Object value = errorEntries.get(key);
                    if (value != null) {
                        crashStr = String.valueOf(value);
                    }
                    Type type = new TypeToken<Map<String, String>>() {
                    }.getType();
                    final Map<String, String> crashMap = (Map<String, String>) JsonUtils.fromJson(crashStr, type);
                    if (crashMap == null || crashMap.isEmpty()) return;
                    // The level field picks the tag for the info log: Java crash, native crash or
                    // native warning; any other level is uploaded with no log line.
                    String level = crashMap.get("level");
                    if (null != infoCallback) {
                        if (CrashData.LEVEL_CRASH.equals(level)) {
                            infoCallback.logMessage("JAVA_CRASH", UrlUtils.toArrayString(new String[]{(String) errorEntries.get(key)}));
                        } else if (CrashData.LEVEL_SO_CRASH.equals(level)) {
                            infoCallback.logMessage("NATIVE_CRASH", UrlUtils.toArrayString(new String[]{(String) errorEntries.get(key)}));
                        } else if (CrashData.LEVEL_WARING.equals(level)) {
                            infoCallback.logMessage("NATIVE_CRASH WARNING", UrlUtils.toArrayString(new String[]{(String) errorEntries.get(key)}));
                        }
                    }

                    reportData(crashMap, new UploadCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // Only a confirmed upload removes the stored entry, so an entry whose
                            // upload fails stays for a later replay.
                            PreferenceHelper.removeError(key);
                            Logger2.info("mReporter", "===正式=ok:" + response);
                        }

                        @Override
                        public void onFailure(int code, String msg, Throwable error) {
                            Logger2.info("mReporter", "==正式==error::" + code + " " + msg + " " + error.getMessage());
                        }
                    });
                }
            }, 5000);
        }
        // Reached only with one or two stored entries; it runs right after scheduling, before the
        // delayed uploads have run.
        CrashFileUtils.clearCrashDir();
    }


    /**
     * Sends every map entry as a body field. Only the success path reaches callback, and it passes
     * null rather than the response text; no failure override is present here, so onFailure is
     * never called from this method.
     */
    public void reportData(@NonNull Map<String, String> crashMap, final UploadCallback callback) {
        HttpParams params = new HttpParams();
        params.putParams(crashMap, HttpParams.Type.BODY);
        taskClient.setCacheEnabled(true)
                .setConnectTimeout(10000)
                .post(CRASH_URL, params, new HttpCallBack() {
                    @Override
                    public void previewCache(Object value) {
                        handlePreview((String) value);
                    }

                    @Override
                    public void success(Object value) {
                        handleSuccess((String) value);
                    }

                    public void handleSuccess(String result) {
                        callback.onSuccess(null);
                    }

                    public void handlePreview(String result) {
                        //预留
                    }

                    protected boolean shouldCache() {
                        return true;
                    }
                });

    }


    public void saveCrashData(CrashData crashData) {
        // Keys are the last nine digits of the millisecond clock: 12345678901234 % 1000000000
        // gives 678901234. Two saves within the same millisecond yield the same key.
        PreferenceHelper.putErrorCommit(String.valueOf(System.currentTimeMillis() % 1000000000L), crashData.toString());
    }


    /**
     * Returns without calling callback when file is null, missing or not a regular file. Otherwise
     * it posts the file under dump and the crashMap text under data, allowing 30 s to read the
     * reply. On success callback gets the raw result; on failure it gets the status code, response
     * text and error. Each call checks callback for null first.
     */
    public void uploadDump(@NonNull String crashMap, File file, final UploadCallback callback) {
        if (file == null || !file.exists() || !file.isFile()) {
            return;
        }
        MultiParts multiParts = new MultiParts();
        multiParts.put("dump", file.getName(), FileUtil.getMimeType(file), file);
        multiParts.put("data", crashMap);
        HttpParams params = new HttpParams();
        params.setMultiParts(multiParts);
        taskClient.setCacheEnabled(true)
                .setConnectTimeout(10000)
                .setReadTimeout(30000)
                .post(CRASH_URL, params, new HttpCallBack() {
                    @Override
                    public void failed(@Nullable Object message, int statusCode, int statusCode1, @Nullable String res, @Nullable Throwable error) {
                        handleFailure((String) message, statusCode, statusCode1, res, error);
                    }

                    @Override
                    public void previewCache(Object value) {
                        handlePreview((String) value);
                    }

                    @Override
                    public void success(Object value) {
                        handleSuccess((String) value);
                    }

                    public void handleFailure(@Nullable String result, int statusCode, int statusCode1, @Nullable String res, @Nullable Throwable error) {
                        if (ContextUtils.isNotNull(callback))
                            callback.onFailure(statusCode, res, error);
                    }

                    public void handleSuccess(String result) {
                        if (ContextUtils.isNotNull(callback))
                            callback.onSuccess(result);
                    }

                    public void handlePreview(String result) {
                        //预留
                    }
                });
    }

    /**
     * @param info 日志信息
     */
    public void setInfoCallback(CrashLogger info) {
        infoCallback = info;
    }
}
