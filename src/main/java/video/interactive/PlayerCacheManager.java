/*
 * Keeps a record, shared across the process, of video segments cached on disk for the interactive
 * player. cacheVideo hands ImgoMultiCache a CacheTask for a url and a start time. The cache's
 * onSuccess callback goes through dispatchSuccess to addCacheItem, which turns the task's files
 * into a PlayerCacheItem of full paths. getPlayerCacheItem later finds items by url and start
 * time, and clearCache empties the list and deletes the directory.
 */
package video.interactive;

import ad.landing.AdContext;
import ads.sdk.MgmiSdk;

import app.util6.FileUtils2;
import app.util6.StorageUtils2;

import com.rallerel.media.source.CacheTask;
import com.rallerel.media.source.IImgoCache;
import com.rallerel.media.source.ImgoMultiCache;
import com.velroZo.bean.PlayerCacheItem;
import com.renvivel.mgutil.SourceKitLogger;

import java.util.Collections;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlayerCacheManager {

    /**
     * volatile lets a thread that skips the lock in getInstance see a fully constructed manager.
     */
    public static volatile PlayerCacheManager instance;
    /**
     * Null until the first addItem, and set back to null by clearCache, so every reader checks for
     * null before scanning.
     */
    public List<PlayerCacheItem> cacheItems;

    public static final String CACHE_DIR = "/irvideo";
    public static final int TS_NUM_PER_TASK = 3;
    public ImgoMultiCache imgoCache;

    /**
     * Creates the irvideo folder under the app cache dir before handing its path to
     * ImgoMultiCache. Only onSuccess changes state; the other callbacks just log.
     */
    public PlayerCacheManager() {
        String path = StorageUtils2.getCacheDir(AdContext.getContext()).getAbsolutePath() + CACHE_DIR;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        imgoCache = new ImgoMultiCache(AdContext.getContext(), file.getAbsolutePath());
        imgoCache.setTaskCallback(new IImgoCache.TaskCallback() {

            @Override
            public void onStart(CacheTask task) {
                SourceKitLogger.log("mgmi", "imgoMultiCache onStart = " + task.getUrl());
            }

            @Override
            public void onSuccess(CacheTask task) {
                PlayerCacheManager.dispatchSuccess(PlayerCacheManager.this, task);
            }

            @Override
            public void onFailed(CacheTask task) {
                SourceKitLogger.log("mgmi", "imgoMultiCache fail");
            }

            @Override
            public void onFinish(CacheTask task) {
                SourceKitLogger.log("mgmi", "imgoMultiCache onFinish");
            }
        });
    }

    /**
     * Created lazily, locking on MgmiSdk.class rather than on this class.
     */
    public static PlayerCacheManager getInstance() {
        if (instance == null) {
            synchronized (MgmiSdk.class) {
                // The second check stops two threads that both saw null from each building a
                // manager.
                if (instance == null) {
                    instance = new PlayerCacheManager();
                }
            }
        }
        return instance;
    }

    public PlayerCacheItem getPlayerCacheItem(String url, int startTimeMs) {
        SourceKitLogger.log("mgmi", "cache video getPlayerUrlTs = " + url);
        try {
            // Any exception thrown during the scan, such as one from a null item url, ends in the
            // same null return as no match.
            if (cacheItems != null && cacheItems.size() > 0) {
                for (PlayerCacheItem item : cacheItems) {
                    if (item.getUrl().equals(url) && item.mStartTimeMs == startTimeMs) {
                        return item;
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static void dispatchSuccess(PlayerCacheManager manager, CacheTask task) {
        manager.addCacheItem(task);
    }


    /**
     * Synchronized with clearCache and addItem. A task whose url and start time already match an
     * item is ignored, so repeated successes keep a single entry.
     */
    public final synchronized void addCacheItem(final CacheTask task) {
        if (cacheItems != null && cacheItems.size() > 0) {
            for (PlayerCacheItem item : cacheItems) {
                if (item != null && item.getUrl() != null && task.getUrl() != null &&
                        item.getUrl().equals(task.getUrl()) && item.mStartTimeMs == task.getStartTimeMs()) {
                    return;
                }
            }
        }

        String[] tsNames = task.getTsNames();
        if (tsNames == null || tsNames.length <= 0) {
            return;
        }

        // No separator is added: a full path of "/x/" with names {"0.ts","1.ts"} gives
        // {"/x/0.ts","/x/1.ts"}.
        String m3u8Path = task.getFullPath() + task.getFileName();
        String[] tsPaths = new String[tsNames.length];
        for (int i = 0; i < tsNames.length; i++) {
            tsPaths[i] = task.getFullPath() + tsNames[i];
        }

        PlayerCacheItem item = new PlayerCacheItem(tsPaths, m3u8Path, task.getUrl(), task.getStartTimeMs());
        addItem(item);
    }

    public synchronized void clearCache() {
        if (cacheItems != null) {
            cacheItems.clear();
            cacheItems = null;
        }
        // After this, addItem creates a new list on the next success.
        String path = StorageUtils2.getCacheDir(AdContext.getContext()).getAbsolutePath() + CACHE_DIR;
        FileUtils2.deleteFile(path);
    }

    public final synchronized void addItem(PlayerCacheItem item) {
        if (cacheItems == null) {
            cacheItems = Collections.synchronizedList(new ArrayList<PlayerCacheItem>());
        }
        cacheItems.add(item);
    }

    public void cacheVideo(String url, String videoId, int startTimeMs) {
        // An item is listed only after onSuccess, so a second call made while a task is still
        // running queues another task.
        if (cacheItems != null && cacheItems.size() > 0) {
            for (PlayerCacheItem item : cacheItems) {
                if (item.getUrl().equals(url) && item.mStartTimeMs == startTimeMs) {
                    return;
                }
            }
        }

        CacheTask task = new CacheTask(url, videoId, 0);
        task.setWriteM3u8(2);
        task.setStartTimeMs(startTimeMs);
        task.setTsNum(TS_NUM_PER_TASK);
        imgoCache.cache(task);
    }
}
