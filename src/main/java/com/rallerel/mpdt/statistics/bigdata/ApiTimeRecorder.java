/*
 * Keeps an in-memory, case-insensitive set of string keys, and reads, appends to and empties
 * per-class text files under a cache directory. The directory is chosen once in the constructor:
 * the external cache when storage is mounted, the internal cache otherwise. It is held in a static
 * field, so every instance shares it. Each file is named after the simple name of the class passed
 * in, so callers passing the same class share one file. The three file methods are synchronized on
 * the instance, so a read-and-clear cannot interleave with a write.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import app.log.LogConstants;
import app.util7.FileUtil;
import app.util7.Logger2;
import hook.ImgoContextManager;
import hook.ImgoEnvironmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * API请求时间保存器
 */
public class ApiTimeRecorder {
    public List<String> records = new ArrayList<>();
    public static String cacheDir = "";
    public boolean hasConfig = false;

    public static ApiTimeRecorder instance;

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static ApiTimeRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new ApiTimeRecorder(context);
        }
        return instance;
    }

    public ApiTimeRecorder(Context context) {
        initCacheDir(context);
    }

    /**
     * Duplicates are found with a case-insensitive linear scan, so adding "Foo" after "foo" leaves
     * the list unchanged.
     */
    public void addRecord(String key) {
        for (String record : records) {
            if (record.equalsIgnoreCase(key)) {
                return;
            }
        }
        records.add(key);
    }

    public final void initCacheDir(Context context) {
        ImgoEnvironmentManager.getExternalStorageState3();
        String state = Environment.getExternalStorageState();
        if (state == null) {
            return;
        }
        // Both branches append the same "/statics/api_time/" suffix, so only the base cache
        // directory depends on the storage state.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            ImgoContextManager.getExternalCacheDir2();
            cacheDir = context.getExternalCacheDir().getAbsolutePath() + "/statics/api_time/";
        } else {
            cacheDir = context.getCacheDir().getAbsolutePath() + "/statics/api_time/";
        }
        // hasConfig is set only when a log directory is configured and is never reset to false
        // here.
        if (!TextUtils.isEmpty(LogConstants.logDir)) {
            hasConfig = true;
        }
    }

    public boolean containsRecord(String id) {
        for (String record : records) {
            if (record.equalsIgnoreCase(id)) {
                return true;
            }
        }
        return false;
    }

    public synchronized String readRecords(Class<?> clazz) {
        String fileName = cacheDir + clazz.getSimpleName() + ".txt";
        StringBuilder sb = FileUtil.readFileToString(fileName, "utf-8");
        return sb == null ? "" : sb.toString();
    }

    public synchronized String readAndClearRecords(Class<?> clazz) {
        String fileName = cacheDir + clazz.getSimpleName() + ".txt";
        StringBuilder sb = FileUtil.readFileToString(fileName, "utf-8");
        if (null != sb) {
            // The file is emptied only after a non-null read; when the read yields null, nothing
            // is cleared and an empty string is returned.
            resetFile(fileName);// 读出内容后清除原文件内容
        }
        return sb == null ? "" : sb.toString();
    }

    public final void resetFile(String filePath) {
        boolean ok = FileUtil.writeStringToFile(filePath, "");
        if (!ok) {
            Logger2.debug(ApiTimeRecorder.class.getSimpleName(), "resetFileContent error!!");
        }
    }

    public synchronized void writeRecords(String records, Class<?> clazz) {
        String fileName = cacheDir + clazz.getSimpleName() + ".txt";
        boolean ok = FileUtil.writeStringToFileOpt(fileName, records, true);
        if (!ok) {
            Logger2.debug(
                    ApiTimeRecorder.class.getSimpleName(), "write error!!");
        }
    }
}
