/*
 * Holds the shared constants and mutable defaults for the resolver package: version-tagged log
 * tags, record type names, state codes, retry, timeout and cache limits, priority and flag values,
 * and the JSON media type. It also provides helpers for the external cache and storage paths.
 * These helpers return an empty string instead of null when the path is unavailable, so callers
 * can test its length. `context` must be assigned before getExternalCacheDirPath can return
 * anything.
 */
package app.httpdns;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import hook.ImgoContextManager;
import hook.ImgoEnvironmentManager;
import okhttp3.MediaType;

public class DnsEnv {
    //标记常量
    public static final String VERSION = "v1.0.7";
    /**
     * Every tag embeds VERSION, so TAG_SPEED reads "[httpdns.speed-v1.0.7]"; changing VERSION
     * relabels all log output at once.
     */
    public static final String APP_VERSION_TAG = "aphone-" + VERSION;
    public static final String TAG_HTTPDNS = "[" + "httpdns" + "-" + VERSION + "]";
    public static final String TAG_SPEED = "[" + "httpdns.speed" + "-" + VERSION + "]";
    public static final String TAG_SCORE = "[" + "httpdns.score" + "-" + VERSION + "]";
    public static final String TAG_NET = "[" + "httpdns.net" + "-" + VERSION + "]";

    public static final String TYPE_HTTPDNS = "httpdns";
    public static final String TYPE_LOCAL = "local";
    //状态常量定义
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_DONE = 2;
    /**
     * Unlike the finals above, these limits are plain statics that any code in the process can
     * change.
     */
    public static int MAX_RETRY = 10;
    //默认超时时间单位ms
    public static int TIMEOUT_MS = 5000;
    //默认缓存时间单位ms
    public static int CACHE_EXPIRE_MS = 10*60*1000;
    public static int MAX_ROUNDS = 2;
    //上下文
    public static Context context =null;
    /**
     * Returns "" when context is unset or the platform reports no external cache directory, since
     * getExternalCacheDir can return null.
     */
    public static String getExternalCacheDirPath() {
        if (context != null) {
            ImgoContextManager.getExternalCacheDir2();
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir != null) {
                return cacheDir.getAbsolutePath();
            }
        }
        return "";
    }
    public static String getExternalStoragePath() {
        if (isExternalStorageMounted()) {
            ImgoEnvironmentManager.getExternalStorageDirectory2();
            return Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
        }
        return "";
    }

    public static boolean isExternalStorageMounted() {
        ImgoEnvironmentManager.getExternalStorageState3();
        // Only MEDIA_MOUNTED counts; a read-only mount reports a different state, so it is treated
        // as unmounted.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    //HttpDns 常量
    /**
     * 高优先级
     */
    public static final short PRIORITY_HIGH = 1;
    /**
     * 低优先级(本地DNS域名)
     */
    public static final short PRIORITY_LOW = 2;
    /**
     * 单域名，多IP
     */
    public static final short FLAG_ONE = 0x01 << 0;
    /**
     * 单域名，单IP
     */
    public static final short FLAG_TWO = 0x01 << 1;
    /**
     * Parsed once, when the class loads.
     */
    public static final MediaType JSON_MEDIA_TYPE =
            MediaType.parse("application/json; charset=utf-8");
}
