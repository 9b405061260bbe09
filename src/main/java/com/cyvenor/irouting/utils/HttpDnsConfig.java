/*
 * Process-wide constants and settings: log tags and a platform string built from VERSION, result
 * codes, a JSON media type, mutable static tunables, and helpers that return external storage
 * paths or an empty string.
 */
package com.cyvenor.irouting.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import okhttp3.MediaType;

/**
 * Http Dns Config
 */
public class HttpDnsConfig {

    /**版本号*/
    public final static String VERSION = "v1.0.6";
    /**平台号*/
    public final static String PLATFORM_VERSION = "aphone-"+VERSION;
    /**日志TAG*/
    public final static String LOG_TAG = "[httpdns-"+VERSION+"]";
    /**
     * Each tag embeds VERSION, so changing it changes every tag.
     */
    public final static String SPEED_LOG_TAG = "[httpdns.speed-"+VERSION+"]";
    public final static String SCORE_LOG_TAG = "[httpdns.score-"+VERSION+"]";
    public final static String NET_LOG_TAG = "[httpdns.net-"+VERSION+"]";
    public final static String SERVICE_NAME = "httpdns";
    public final static String LOCAL_NAME = "local";
    public final static int RESULT_NONE = 0;
    public final static int RESULT_SUCCESS = 1;
    public final static int RESULT_FAILED = 2;

    /**
     * These are public and non-final, so any caller can change them for the whole process at run
     * time.
     */
    public static int maxHistoryCount = 10;
    public static int timeoutMillis = 5*1000;
    public static int cacheTtlMillis = 10*60*1000;
    public static int maxThreads = 2;

    /**
     * Must be assigned before getExternalCachePath() can return anything but an empty string.
     */
    public static Context appContext = null;

    public static final short VERSION_MAJOR = 1;
    public static final short VERSION_MINOR = 2;
    public static final short REVISION_MAJOR = 1;
    public static final short REVISION_MINOR = 2;

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * 设备sdcard是否可用
     * @return true or false
     */
    public static boolean isExternalStorageMounted() {
        String externalStorageState;
        externalStorageState = Environment.getExternalStorageState();
        // "mounted" is Environment.MEDIA_MOUNTED; read-only media reports a different state and
        // counts as not mounted.
        return externalStorageState.equals("mounted");
    }

    /**
     * 获取外部存储空间路径
     *
     * @return
     */
    public static String getExternalStoragePath() {
        String pathString = "";
        if (isExternalStorageMounted()) {
            pathString = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return pathString;
    }

    /**
     * 获取外部缓存路径
     *
     * @return
     */
    public static String getExternalCachePath() {
        String path = "";
        if(null != appContext) {
            // getExternalCacheDir() can return null when shared storage isn't available, and that
            // also yields the empty string.
            File cacheDir = appContext.getExternalCacheDir();
            if(cacheDir != null) {
                path = cacheDir.getAbsolutePath();
            }
        }
        return path;
    }
}
