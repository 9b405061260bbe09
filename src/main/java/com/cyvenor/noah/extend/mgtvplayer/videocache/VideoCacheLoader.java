/*
 * Implements VideoCacheProvider by delegating to the VideoCacheManager singleton, with a disk
 * check added on lookups. getCache returns a managed entry only when its full file path names an
 * existing file, either as written or without its .tmp marker. getCacheLegacy returns the
 * manager's entry unchecked.
 */
package com.cyvenor.noah.extend.mgtvplayer.videocache;

import android.text.TextUtils;

import com.cyvenor.noah.extend.mgtvplayer.api.VideoCacheProvider;
import com.cyvenor.noah.extend.mgtvplayer.api.WeakRefController;
import com.cyvenor.noah.toolslib.FileUtils2;

public class VideoCacheLoader implements VideoCacheProvider {

    public static boolean isValidCache(CacheEntry cache) {
        if (cache == null) {
            return false;
        }
        String path = cache.getFullFilePath();
        if (!isValidPath(path)) {
            return false;
        }
        return !TextUtils.isEmpty(path);
    }

    /**
     * Paths containing ".tmp" pass if either the path with every ".tmp" removed or the path itself
     * exists: "/c/v.mp4.tmp" checks "/c/v.mp4", then "/c/v.mp4.tmp". Other paths are checked only
     * as given.
     */
    public static boolean isValidPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String localPath = null;
        if (path.contains(".tmp")) {
            localPath = path;
            path = path.replace(".tmp", "");
        }
        if (TextUtils.isEmpty(localPath)) {
            return FileUtils2.fileExists(path);
        }
        return FileUtils2.fileExists(path) || FileUtils2.fileExists(localPath);
    }

    private VideoCacheLoader() {

    }

    /**
     * Returns a new, stateless instance on each call.
     */
    public static VideoCacheLoader getInstance() {
        return new VideoCacheLoader();
    }


    @Override
    public CacheEntry getCache(String vid) throws LruVideoCachePool.NotInitException {
        if (TextUtils.isEmpty(vid)) {
            return null;
        }
        VideoCacheManager cacheManager = VideoCacheManager.getInstance();
        CacheEntry cacheEntry = cacheManager.getCachedEntry(vid);
        if (isValidCache(cacheEntry)) {
            return cacheEntry;
        }
        return null;
    }

    @Override
    public CacheEntry createCache(String vid, String url, boolean clipable,
                                  WeakRefController refCtrl) throws LruVideoCachePool.NotInitException {
        return VideoCacheManager.getInstance().
                addTask(vid, url, clipable, refCtrl);
    }

    @Override
    public CacheEntry getCacheLegacy(String vid) {
        return VideoCacheManager.getInstance().getEntry(vid);
    }
}
