/*
 * Looks up and deletes files in a disk LRU cache capped at 100 MB (104,857,600 bytes), keyed by a
 * URL string wrapped in a Glide URL key. The cache is built lazily on first use in the directory
 * named by DIR_NAME, then reused by every later call.
 */
package cache;

import android.text.TextUtils;

import app.core.AppContext;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.model.GlideUrl;
import com.cyvenor.imagelib.CacheFiles;

import java.io.File;

public class SubtitleCache {
    public static DiskCache diskCache;
    public static final long MAX_SIZE = 100 * 1024 * 1024; // 100m
    /**
     * Read only when the cache is first built; changing it afterwards has no effect on the
     * existing cache.
     */
    public static String DIR_NAME = "subtitlecache";

    public static File getCachedFile(String fontUrl) {
        // Empty or null URLs return null without creating the cache.
        if (!TextUtils.isEmpty(fontUrl)) {
            DiskCache diskCache = getDiskCache();
            if (diskCache != null) {
                return diskCache.get(new GlideUrl(fontUrl));
            }
        }
        return null;
    }

    public static DiskCache getDiskCache() {
        if (diskCache == null) {
            diskCache = DiskLruCacheWrapper.get(CacheFiles.getCacheFile(AppContext.getContext(), DIR_NAME), MAX_SIZE);
        }
        return diskCache;
    }

    public static void deleteCachedFile(String fontUrl) {
        if (!TextUtils.isEmpty(fontUrl)) {
            getDiskCache().delete(new GlideUrl(fontUrl));
        }
    }
}
