/*
 * Coordinates local file downloads through one process-wide instance. enqueue and startTask hand
 * requests to a DownloadTaskManager that is built on first use. runTask runs tasks on a shared
 * cached thread pool, and the task callbacks pass progress, completion and errors to each
 * request's TrackCallback. Records live in a DownloadTaskCache built over DownloadDbUtil, and file
 * deletion and space freeing go through a DeleteFileManager on the same pool. All three helpers
 * are created on first use, and deleteFile reads the manager and the cache directly, so it expects
 * startTask and a cache lookup to have run first.
 */
package app.download4;

import android.content.Context;
import android.text.TextUtils;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.db.dao3.FileDownloadInfoDao;

import app.download5.DownloadDbUtil;
import au.DownloadTask;
import download2.DeleteFileManager;
import download2.DownloadTaskCache;
import download2.DownloadTaskManager;
import dalreria.FileDownloadInfo;
import track.TrackCallback;
import track.TrackRepository;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地缓存的管理者
 */

public class DownloadManager2 {

    /**
     * 本地缓存的回调
     */
    public interface DownloadListener2 {
        void onSuccess();

        void onFailure();
    }

    public static final String TAG = DownloadManager2.class.getSimpleName();

    /**
     * Set once by getInstance under the class lock; later calls return the same object.
     */
    public static DownloadManager2 instance;

    /**
     * Application context, captured from the first non-null context passed to getInstance.
     */
    public static Context appContext;

    public DownloadTaskManager loader;

    public TrackRepository taskQueue;

    public DownloadDbUtil database;

    public DeleteFileManager taskRunner;

    /**
     * Shared by runTask and by the DeleteFileManager this class creates.
     */
    public ExecutorService executor = Executors.newCachedThreadPool();

    public DownloadManager2(Context context) {
        // The database helper is built from the context passed in, which in getInstance is the
        // caller's own context rather than appContext.
        database = DownloadDbUtil.getInstance(context);
    }

    /**
     * 获取单例
     */
    public static DownloadManager2 getInstance(Context context) {
        // A null context yields null instead of an instance, so callers must check the result.
        if (context == null) {
            return null;
        }

        if (appContext == null) {
            appContext = context.getApplicationContext();
        }

        // Double-checked locking: only the first caller inside the lock constructs the manager,
        // and later callers see it already set.
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2(context);
                }
            }
        }

        return instance;
    }

    public void deleteFile(String vid, boolean setDeleteState) {
        SourceKitLogger.v(TAG, "deleteFile");

        // The task is looked up before the guard. With setDeleteState true the running check is
        // skipped, which is how onTaskError forces a deletion.
        DownloadTask task = loader.getRunningTask(vid);

        // 正在下载，不允许删除
        if (task != null && !setDeleteState && task.isRunning()) {
            SourceKitLogger.v(TAG, "task is running !!!!!");
            return;
        }

        loader.removeTask(task);

        // The record is updated before its file is deleted. The DeleteFileManager is built once
        // and then reused, and it shares the executor and the record cache.
        FileDownloadInfo tracker = taskQueue.findTrackByKey(vid);
        if (tracker != null) {
            taskQueue.updateTrack(tracker);

            if (taskRunner == null) {
                taskRunner = new DeleteFileManager(executor, getTaskRunner());
            }
            taskRunner.deleteFile(tracker.getFilePath(), null);
        }
    }

    public void reserveSpace(long needSize, DownloadListener2 listener, String packageName, int mgmiType) {
        if (taskRunner == null) {
            taskRunner = new DeleteFileManager(executor, getTaskRunner());
        }
        // Delegates to DeleteFileManager.freeSpace with the needed size, and the listener receives
        // the success or failure outcome.
        taskRunner.freeSpace(needSize, listener);
    }

    /**
     * @param key ID
     */
    public String getFilePath(String key) {
        // Returns a path only when the record exists, is completed, has a non-empty path, and the
        // file is still on disk. For example, a completed record whose file was removed logs a
        // message and yields null.
        FileDownloadInfo tracker = findTask(key);

        if (tracker != null && tracker.isCompleted()) {
            String path = tracker.getFilePath();
            if (!TextUtils.isEmpty(path)) {
                boolean exist = new File(path).exists();
                if (exist) {
                    SourceKitLogger.v("download1", "获取到了数据中的记录：" + path);
                    return path;
                } else {
                    SourceKitLogger.v("download1", "文件不存在");
                }
            }
        }

        return null;
    }

    /**
     * 查找下载任务
     */
    public FileDownloadInfo findTask(String key) {
        // Creates the record cache on first use, the same way getTaskRunner does, so both share
        // one cache until resetTaskQueue replaces it.
        if (taskQueue == null) {
            taskQueue = new DownloadTaskCache(database, this);
        }
        return taskQueue.findTrackByKey(key);
    }

    public FileDownloadInfo queryTaskByUrl(String url) {
        if (database != null) {
            // Matches the given url against the uuid column, and returns null when there is no
            // database helper.
            return database.queryByStringKey(FileDownloadInfoDao.Properties.uuid, url);
        }
        return null;
    }

    public final TrackRepository getTaskRunner() {
        if (taskQueue == null) {
            taskQueue = new DownloadTaskCache(database, this);
        }
        return taskQueue;
    }

    public void resetTaskQueue() {
        // Replaces the cache unconditionally with a fresh one over the same database; later
        // findTask and getTaskRunner calls return the new one.
        taskQueue = new DownloadTaskCache(database, this);
    }

    public void onTaskError(DownloadRequest request, int status) {
        SourceKitLogger.v(TAG, "onTaskError reason = " + status);

        // 状态 7 不触发下载失败回调
        if (status == 7) {
            return;
        }

        // 删除本地文件
        if (request != null) {
            // Any other status deletes the file with setDeleteState true, so even a running task
            // is removed, and then reports the status and url to the listener.
            deleteFile(request.getUrl(), true);
        }

        if (request != null && request.getListener() != null) {
            request.getListener().onTrackEvent(status, request.getUrl());
        }
    }

    public void onTaskProgress(DownloadRequest request, long completed, long total) {
        if (request != null && request.getListener() != null) {
            // Passes the completed and total counts plus the url to the listener; nothing happens
            // without a request or a listener.
            request.getListener().onPlayProgress(completed, total, request.getUrl());
        }
    }

    public void onTaskFinished(DownloadRequest request) {
        if (loader != null) {
            // The task is removed from the manager before the listener hears about completion.
            loader.removeTaskByRequest(request, true);
        }

        if (request != null && request.getListener() != null) {
            request.getListener().onPageChanged(request.getUrl());
        }
    }

    public final synchronized void startTask(DownloadRequest request) {
        // Synchronized so that concurrent first calls build only one DownloadTaskManager, wired to
        // the record cache and back to this manager for callbacks.
        if (loader == null) {
            loader = new DownloadTaskManager(database, getTaskRunner(), this);
        }
        loader.startTask(request);
    }

    public void runTask(DownloadTask task) {
        SourceKitLogger.v(TAG, "runTask task");

        // The task is marked started before it is queued, so the flag is already set when a pool
        // thread picks it up.
        task.markStarted();

        executor.execute(task);
    }


    /**
     * 开始下载任务
     */
    public void enqueue(DownloadRequest request) {
        // Without a database helper or an executor, the request is dropped after a log line.
        if (database != null && executor != null) {
            dispatchRequest(request);
        } else {
            SourceKitLogger.v("mgmi", "MgmiDownloadManager entry null");
        }
    }

    public final void dispatchRequest(DownloadRequest request) {
        startTask(request);
    }

    /**
     * The url, file name and listener are set with chained setters, while state and retry count
     * use plain setters. The url also serves as the key passed to deleteFile and to every listener
     * callback.
     */
    public static class DownloadRequest {

        public String url;
        public String fileName;
        public int retryCount;
        public int state;
        public TrackCallback listener;

        public void setState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        public TrackCallback getListener() {
            return listener;
        }

        public String getFileName() {
            return fileName;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public String getUrl() {
            return url;
        }

        public DownloadRequest setUrl(String url) {
            this.url = url;
            return this;
        }

        public DownloadRequest setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public DownloadRequest setListener(TrackCallback listener) {
            this.listener = listener;
            return this;
        }

        public void setRetryCount(int retryCount) {
            this.retryCount = retryCount;
        }
    }
}
