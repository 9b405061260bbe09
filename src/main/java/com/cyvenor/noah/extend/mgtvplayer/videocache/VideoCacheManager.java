/*
 * Downloads videos into a cache directory through an ImgoQueueCache and tracks at most three
 * pending task holders keyed by vid. Finished downloads become CacheEntry records in an
 * LruVideoCachePool and, when one is created, a VideoCacheDatabase. init must run first: it builds
 * the queue, registers this object as its TaskCallback and posts loadCacheAsync, which marks the
 * pool initialized; until then addTask and getCachedEntry throw NotInitException. onStart,
 * onSuccess and onFailed notify each task's WeakRefController, drop finished holders and start the
 * most recently used pending one. Saving entries, measuring sizes and eviction are posted to the
 * logic handler.
 */
package com.cyvenor.noah.extend.mgtvplayer.videocache;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.media.source.CacheTask;
import com.rallerel.media.source.IImgoCache;
import com.rallerel.media.source.ImgoQueueCache;
import com.cyvenor.noah.extend.mgtvplayer.api.WeakRefController;
import com.cyvenor.noah.toolslib.ConstantFlags;
import com.cyvenor.noah.toolslib.FileUtils2;
import com.cyvenor.noah.toolslib.logging.Logger2;
import com.cyvenor.noah.toolslib.thread.HandlerManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * 缓存管理
 */

public class VideoCacheManager implements IImgoCache.TaskCallback {
    private static final String TAG = "MgtvVideoPlayerCache";
    private static final boolean DEBUG = false;

    /**
     * addTask and obtainTask drop the least recently accessed holder before adding one when this
     * many are tracked.
     */
    private static final int MAX_TASKS = 3;

    /**
     * Built lazily with double-checked locking; volatile so other threads see a fully constructed
     * manager.
     */
    private static volatile VideoCacheManager instance;

    public static VideoCacheManager getInstance() {
        if (instance == null) {
            synchronized (VideoCacheManager.class) {
                if (instance == null) {
                    instance = new VideoCacheManager();
                }
            }
        }
        return instance;
    }

    private File cacheDir;
    private ImgoQueueCache queueCache;
    private VideoCacheDatabase diskCache = null;
    private Context context;
    /**
     * Access-ordered (third argument true), so get and put move a vid to the end: the first entry
     * is the least recently used, the last the most recently used.
     */
    private LinkedHashMap<String, TaskHolder> tasks = new LinkedHashMap<>(4, 0.75f, true);
    private LruVideoCachePool memoryPool = new LruVideoCachePool();

    @Deprecated
    private WeakReference<VideoCacheListener> listener;
    /**
     * Set by onStart and cleared by onSuccess and onFailed.
     */
    private String currentVid;

    public interface VideoCacheListener {
        void onCacheFinished(String vid, String path);
        void onCacheStarted(String vid);
    }

    /**
     * 应用级别单例
     */
    public void init(Context incomeContext) {
        // Uses this instance's lock, the same one recreateQueue takes.
        synchronized (this) {
            this.context = incomeContext;
            cacheDir = FileUtils2.getVideoCache2Dir(context);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            queueCache = new ImgoQueueCache(context, cacheDir.getAbsolutePath());
            queueCache.setTaskCallback(this);
            // The database is created only when ConstantFlags.alwaysTrue() returns false;
            // otherwise diskCache stays null and every database call below is skipped.
            if (!ConstantFlags.alwaysTrue()) {
                diskCache = new VideoCacheDatabase(incomeContext);
            }
            // Only posts the work, so the pool is not yet initialized when init returns.
            loadCacheAsync();
        }
    }

    public void recreateQueue() {
        synchronized (this) {
            // Does nothing before init has stored a context; tasks and memoryPool are left
            // untouched either way.
            if (context == null) return;
            // 释放队列后重新生成
            if (queueCache != null) {
                queueCache.release();
                queueCache = null;
            }
            Logger2.info(TAG, "reinit ImgoQueueCache");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            queueCache = new ImgoQueueCache(context, cacheDir.getAbsolutePath());
            // The new queue must get this object as callback again, or no onStart, onSuccess or
            // onFailed would arrive from it.
            queueCache.setTaskCallback(this);
        }
    }

    /**
     * Deletes each top-level child of cacheDir whose name is not among the pool's keys, which are
     * vids, so an empty set deletes everything there.
     */
    private void deleteFilesNotIn(Set<String> keys) {
        if (cacheDir != null) {
            File[] files = cacheDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (!keys.contains(file.getName())) {
                        FileUtils2.deleteRecursively(file);
                    }
                }
            }
        }
    }

    /**
     * On the logic handler: if ConstantFlags.alwaysTrue() returns true it wipes the database, task
     * map and pool, and then all of cacheDir, since the pool's key set is now empty. Otherwise it
     * reloads database entries whose file still exists, deletes the folders of the rest and
     * removes children not named after a kept vid.
     */
    private void loadCacheAsync() {
        HandlerManager.getInstance().getLogicHandler().post(new Runnable() {
            @Override
            public void run() {
                if (ConstantFlags.alwaysTrue()) {
                    if (diskCache != null) {
                        diskCache.clearAll();
                    }
                    tasks.clear();
                    memoryPool.clear();
                    deleteFilesNotIn(memoryPool.getKeys());
                } else {
                    if (diskCache != null) {
                        List<CacheEntry> entries = diskCache.listAll();
                        if (entries != null && entries.size() > 0) {
                            for (CacheEntry entry : entries) {
                                if (isFileValid(entry)) {
                                    memoryPool.addEntry(entry);
                                } else {
                                    deleteEntryFiles(entry);
                                }
                            }
                            deleteFilesNotIn(memoryPool.getKeys());
                        }
                    }
                }
                // Set only after loading, so once addTask and getCachedEntry stop throwing, the
                // pool already holds the loaded entries.
                memoryPool.markInitialized();
            }
        });
    }

    private boolean isFileValid(CacheEntry entry) {
        if (entry == null) {
            return false;
        }
        if (TextUtils.isEmpty(entry.getFileName())) {
            return false;
        }
        // No separator is added, so fullPath must end with one, for example "/c/v1/" + "a.mp4";
        // only a regular file counts, not a directory.
        String filePath = entry.getFullPath() + entry.getFileName();
        File file = new File(filePath);
        return file.exists() && file.isFile();
    }

    /**
     * 获取缓存记录
     */
    @Deprecated
    public CacheEntry getEntry(String vid) {
        if (TextUtils.isEmpty(vid)) {
            return null;
        }

        // A pooled entry wins, and getCachedEntry also re-stamps it and moves it to the newest
        // end; if the pool is not initialized the exception is only printed and the task map is
        // tried.
        try {
            CacheEntry entry = getCachedEntry(vid);
            if (getCachedEntry(vid) != null) {
                return entry;
            }
        } catch (LruVideoCachePool.NotInitException e) {
            e.printStackTrace();
        }


        TaskHolder taskHolder = tasks.get(vid);
        if (taskHolder == null) {
            return null;
        }

        // Makes this holder's task the running one before describing it, cancelling a task for
        // another vid if one runs.
        resolveRunningTask(tasks, queueCache, taskHolder);
        CacheTask task = taskHolder.task;
        if (task != null) {
            CacheEntry entry = new CacheEntry();
            entry.setVid(task.getVid());

            // Type 2 when the task reports TS segments, else 1; addTask and onSuccess use the same
            // rule.
            entry.setType(task.getTsNum() > 0 ? 2 : 1);
            entry.setFullPath(task.getFullPath());
            entry.setFileName(task.getFileName());
            return entry;
        }
        return null;
    }

    /**
     * Returns the pooled entry when the vid is already cached; otherwise registers a new type-0
     * CacheTask under the vid and describes it as a CacheEntry whose localPath is the task's temp
     * path. Gives null for an empty vid or url.
     */
    public CacheEntry addTask(String vid, String url, boolean immediate, WeakRefController listener)
            throws LruVideoCachePool.NotInitException {
        if (!memoryPool.isInitialized()) {
            throw  new LruVideoCachePool.NotInitException();
        }
        if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(url)) {
            return null;
        }
        CacheEntry entry = getCachedEntry(vid);
        if (entry != null) {
            return entry;
        }
        CacheTask task = null;
        if (tasks.size() >= MAX_TASKS) {
            // With an access-ordered map the first holder is the least recently used; the map is
            // non-empty since its size is at least three.
            tasks.remove(peekFirstTask().task.getVid());
        }
        task = new CacheTask(url, vid, 0);
        TaskHolder taskHolder = new TaskHolder(task, listener);
        tasks.put(vid, taskHolder);
        // 没有cache任务或者立即缓存
        if (immediate || queueCache.getRunningList().size() <= 0) {
            // Otherwise the task waits in tasks until startPendingTask picks it; if the running
            // task already has this vid, that running instance is described instead of the new
            // one.
            task = resolveRunningTask(tasks, queueCache, taskHolder);
        }
        CacheEntry result = new CacheEntry();
        result.setVid(task.getVid());
        result.setType(task.getTsNum() > 0 ? 2 : 1);
        result.setFullPath(task.getFullPath());
        result.setFileName(task.getFileName());
        result.setLocalPath(task.getTempPath());
        return result;
    }

    @Deprecated
    public CacheTask startTask(String url, String vid) {
        // Caches at once, cancelling a running task for another vid.
        return obtainTask(url, vid, 0, true);
    }

    @Deprecated
    public CacheTask prepareTask(String url, String vid) {
        // Starts caching only when the queue has nothing running; otherwise the task just stays
        // registered.
        return obtainTask(url, vid, 0, false);
    }


    /**
     * Least recently accessed holder, or null when empty.
     */
    private TaskHolder peekFirstTask() {
        if (tasks.size() > 0) {
            return tasks.entrySet().iterator().next().getValue();
        }
        return null;
    }

    /**
     * Most recently accessed holder, found by walking the whole map; iterating does not change
     * access order.
     */
    private TaskHolder peekLastTask() {
        if (tasks.size() > 0) {
            Iterator iterator = tasks.entrySet().iterator();
            Map.Entry<String, TaskHolder> old = null;
            while (iterator.hasNext()) {
                old = (Map.Entry<String, TaskHolder>)iterator.next();
            }
            if (old != null) {
                return old.getValue();
            }
        }
        return null;
    }

    /**
     * Prints every tracked vid, least recently used first, at error level.
     */
    private void logTasks() {
        if (tasks.size() > 0) {
            Iterator iterator = tasks.entrySet().iterator();
            Logger2.error(TAG, "start traverse ------------------------------" + tasks.size());
            while (iterator.hasNext()) {
                Map.Entry<String, TaskHolder> old = (Map.Entry<String, TaskHolder>)iterator.next();
                Logger2.error(TAG, " " + old.getKey());
            }
            Logger2.error(TAG, "end traverse ------------------------------");
        }
    }

    @Deprecated
    private CacheTask obtainTask(String url, String vid, int type, boolean immediate) {
        // Reuses the holder already registered for the vid, else adds one with no listener after
        // trimming to three. When one other task is running it is cancelled and its vid stored in
        // cancelledVid, so the failure reported for that cancel is swallowed by onFailed.
        if (TextUtils.isEmpty(vid)) {
            return null;
        }
        CacheTask task = null;
        if (!tasks.containsKey(vid)) {
            if (tasks.size() >= MAX_TASKS) {
                tasks.remove(peekFirstTask().task.getVid());
            }
            task = new CacheTask(url, vid, type);
            TaskHolder taskHolder = new TaskHolder(task, null);
            tasks.put(vid, taskHolder);
        } else {
            task = tasks.get(vid).task;
        }
        if (queueCache != null) {
            // This local list shadows the tasks field for the rest of the block.
            List<CacheTask> tasks = queueCache.getRunningList();
            // 没有cache任务或者立即缓存
            if ((tasks != null && tasks.size() <= 0) || immediate) {
                if (tasks.size() == 1) {
                    CacheTask old = tasks.get(0);
                    if (old != task) {
                        cancelledVid = old.getVid();
                        queueCache.cancel(old);
                    }
                }
                queueCache.cache(task, true);
            }
        }
        return task;
    }

    /**
     * onFailed ignores one failure for this vid, then clears it.
     */
    private String cancelledVid;

    private void startPendingTask() {
        // Picks the most recently accessed holder, not the oldest; onSuccess and onFailed call
        // this only after removing the finished vid.
        TaskHolder taskHolder = peekLastTask();
        if (taskHolder == null) {
            return;
        }
        // 按访问顺序排列，读取一次即更新其位置
        tasks.get(taskHolder.task.getVid());

        if (queueCache != null) {
            // A pending task is submitted only when the queue is idle.
            if (queueCache.getRunningList().size() <= 0) {
                submitTask(queueCache, taskHolder);
            }
        }
    }

    private static void cancelRunningTask(LinkedHashMap<String, TaskHolder> tasks, ImgoQueueCache cache) {
        // Returns early on a null cache or an empty running list.
        if (cache == null || cache.getRunningList().size() < 1) {
            return;
        }
        CacheTask old = null;
        try {
            old = cache.getRunningList().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (old != null) {
            cache.cancel(old);
            if (tasks != null) {
                TaskHolder oldHolder = tasks.get(old.getVid());
                if (oldHolder != null && oldHolder.listener != null) {
                    // Only the first running task is cancelled; its holder stays in the map and
                    // its listener gets dispatchSingle.
                    oldHolder.listener.dispatchSingle(old.getVid());
                }
            }
        }
    }

    private static String buildFileUrl(CacheTask task) {
        if (task == null) {
            return "";
        }
        String folder = task.getFullPath();
        // 缓存完成
        String finished = task.getFileName();
        if (!TextUtils.isEmpty(finished)) {
            return "file://" + folder + finished;
        }
        // 缓存中
        String temp = task.getTempPath();
        String cache = "file://" + temp;
        if (!TextUtils.isEmpty(temp)) {
            return cache;
        }
        return "";
    }

    private static void submitTask(ImgoQueueCache cache, TaskHolder holder) {
        if (cache == null || holder == null) {
            return;
        }
        // Every submission here passes true, the same flag obtainTask uses.
        cache.cache(holder.task, true);
    }

    private static CacheTask resolveRunningTask(LinkedHashMap<String, TaskHolder> tasks, ImgoQueueCache cache, TaskHolder holder) {
        CacheTask running = null;
        try {
            // An empty running list or a null cache throws here; the empty catch sends that case
            // on to cancel and submit.
            running = cache.getRunningList().get(0);
            if (running != null && holder.task != null && TextUtils.equals(running.getVid(), holder.task.getVid())) {
                if (running != holder.task) {
                    Logger2.info(TAG, "Not the same cache task.");
                }
                // A running task with the same vid is returned even when it is a different object,
                // so the holder's own task is not submitted twice.
                return running;
            }
        } catch (Exception e) {
        }

        cancelRunningTask(tasks, cache);
        submitTask(cache, holder);

        return holder.task;
    }

    private void persistEntry(final CacheEntry entry) {
        // The timestamp is set at once; the save then runs on the logic handler.
        entry.setNowTick(System.currentTimeMillis());
        HandlerManager.getInstance().getLogicHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isFileValid(entry)) {
                    if (diskCache != null) {
                        diskCache.save(entry);
                    }
                    // Re-inserts the entry at the pool's newest end, so recently read entries are
                    // evicted last.
                    memoryPool.removeEntry(entry);
                }
            }

        });
    }

    public boolean isRunning(String vid) {
        if (TextUtils.isEmpty(vid)) {
            return false;
        }
        List<CacheTask> tasks = queueCache.getRunningList();
        try {
            // An empty running list makes get(0) throw, which is caught and gives false.
            CacheTask task = tasks.get(0);
            if (task != null) {
                return vid.equals(task.getVid());
            }
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    public CacheEntry getCachedEntry(String key) throws LruVideoCachePool.NotInitException {
        if (!memoryPool.isInitialized()) {
            throw new LruVideoCachePool.NotInitException();
        }
        // A hit is re-persisted, so each read refreshes its timestamp and eviction order.
        CacheEntry entry = memoryPool.getEntry(key);
        if (entry != null) {
            persistEntry(entry);
        }
        return entry;
    }

    @Deprecated
    public void setListener(VideoCacheListener l) {
        listener = new WeakReference<>(l);
    }

    @Override
    public void onStart(CacheTask task) {
        Logger2.debug(TAG, "onStart " + " CacheTask vid:" + task.getVid()
                + ",streamId:" + task.getStreamId()
                + ",type:" + task.getType());
        currentVid = task.getVid();
        // A cleared weak reference drops the listener field for good.
        if (listener != null) {
            VideoCacheListener l = listener.get();
            if (l != null) {
                l.onCacheStarted(task.getVid());
            } else {
                listener = null;
            }
        }
        TaskHolder taskHolder = tasks.get(task.getVid());
        if (taskHolder != null) {
            if (taskHolder.listener != null) {
                // The holder gets dispatchFirst with the URL built from the task's current file or
                // temp path.
                taskHolder.listener.dispatchFirst(task.getVid(), buildFileUrl(task));
            }
        }
    }

    @Override
    public void onSuccess(final CacheTask task) {
        Logger2.debug(TAG, "onSuccess CacheTask vid:" + task.getVid()
                + ",streamId:" + task.getStreamId()
                + ",type:" + task.getType());
        currentVid = null;
        // Removed before startPendingTask, so the finished vid cannot be picked again; the holder
        // learns of success through dispatchSecond.
        TaskHolder oldTask = tasks.remove(task.getVid());
        if (oldTask != null) {
            if (oldTask.listener != null) {
                oldTask.listener.dispatchSecond(task.getVid(), buildFileUrl(task));
            }
        }
        startPendingTask();

        HandlerManager.getInstance().getLogicHandler().post(new Runnable() {
            @Override
            public void run() {
                final CacheEntry entry = new CacheEntry();
                entry.setVid(task.getVid());
                entry.setType( task.getTsNum() > 0 ? 2 : 1);
                entry.setFullPath(task.getFullPath());
                entry.setFileName(task.getFileName());
                String fullPath = entry.getFullFilePath();
                // A missing file stops the recording here, before any database or pool change.
                if (!FileUtils2.fileExists(fullPath)) {
                   return;
                }

                if (task.getTsNum() > 0) {
                    StringBuilder tsBuilder = new StringBuilder();
                    boolean isFirst = true;
                    // Segment names are joined with semicolons, so a.ts and b.ts give "a.ts;b.ts".
                    for (String ts : task.getTsNames()) {
                        if (!isFirst) {
                            tsBuilder.append(";");
                        }
                        tsBuilder.append(ts);
                        isFirst = false;
                    }
                    entry.setTsList(tsBuilder.toString());
                } else {
                    entry.setTsList("");
                }

                entry.setNowTick(System.currentTimeMillis());

                if (isFileValid(entry)) {
                    // Size is that of the whole fullPath directory, so segment files are counted
                    // too.
                    entry.setTotalSize(getFileSize(entry));
                    if (diskCache != null) {
                        diskCache.save(entry);
                    }
                    memoryPool.addEntry(entry);
                } else {
                    deleteEntryFiles(entry);
                }
                // Runs even when this entry was rejected.
                evictIfOverLimit();
            }
        });

        if (listener != null) {
            VideoCacheListener l = listener.get();
            if (l != null && task != null) {
                l.onCacheFinished(task.getVid(), task.getFullPath() + task.getFileName());
            } else {
                listener = null;
            }
        }
    }

    private void evictIfOverLimit() {
        long limit = 500 * 1000 * 1000;
        long mod = 400 * 1000 * 1000;
        // Nothing happens until the pool total exceeds 500,000,000; then the oldest entries go
        // until at most 400,000,000 remain, so a total of 520,000,000 frees at least 120,000,000.
        if (memoryPool.getTotalSize() > limit) {
            List<CacheEntry> entries = memoryPool.evict(mod);
            for (CacheEntry entry : entries) {
                if (diskCache != null) {
                    // Each evicted entry leaves the database and has its folder deleted.
                    diskCache.removeByVid(entry.getVid());
                }
                deleteEntryFiles(entry);
            }
        }
    }


    private long getFileSize(CacheEntry entry) {
        // Gives 0 for a null entry or an empty fullPath.
        if (entry == null || TextUtils.isEmpty(entry.getFullPath())) return 0;
        return FileUtils2.getDirectorySize(entry.getFullPath());
    }


    @Override
    public void onFailed(CacheTask task) {
        Logger2.debug(TAG, "onFailed CacheTask vid:" + task.getVid()
                + ",streamId:" + task.getStreamId()
                + ",type:" + task.getType());
        currentVid = null;
        // The holder is removed in both branches.
        TaskHolder oldTask = tasks.remove(task.getVid());
        // A failure for the vid cancelled by obtainTask counts as that cancellation's result: it
        // is swallowed once, with no dispatch and no pending task started.
        if (TextUtils.equals(cancelledVid, task.getVid())) {
            cancelledVid = null;
        } else {
            if (oldTask != null) {
                if (oldTask.listener != null) {
                    oldTask.listener.dispatchThird(task.getVid(), task.getUrl());
                }
            }
            startPendingTask();
        }
    }

    @Override
    public void onFinish(CacheTask task) {

    }

    /**
     * Deletes the fullPath directory, and only when fullPath exists as a directory.
     */
    private void deleteEntryFiles(CacheEntry entry) {
        if (entry == null || TextUtils.isEmpty(entry.getFullPath())) {
            return;
        }
        Logger2.debug(TAG, "onFailed CacheTask vid:" + entry.getVid()
                + ",type:" + entry.getType());
        File delete = new File(entry.getFullPath());
        if (delete.exists() && delete.isDirectory()) {
            FileUtils2.deleteRecursively(delete);
        }
    }

    public void clearCache() {
        // Resets queue, database, task map and pool only when ConstantFlags.alwaysFalse() returns
        // true; files in cacheDir are not deleted here.
        if (ConstantFlags.alwaysFalse()) {
            recreateQueue();
            if (diskCache != null) {
                diskCache.clearAll();
            }
            tasks.clear();
            memoryPool.clear();
        }
    }

    @Nullable
    public String getCurrentVid() {
        // Null before any task starts and after the last one succeeds or fails.
        return currentVid;
    }

    /**
     * Pairs a required task with an optional controller for its callbacks; both are fixed once
     * built.
     */
    private static class TaskHolder {
        private final CacheTask task;
        private final WeakRefController listener;

        public TaskHolder(final CacheTask task, WeakRefController listener) {
            if (task == null) {
                throw new IllegalArgumentException();
            }
            this.task = task;
            this.listener = listener;
        }
    }

}
