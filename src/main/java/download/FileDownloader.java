/*
 * Runs resumable HTTP downloads, each on its own DownloadThread, and records each download's state
 * both in the shared concurrent map `tasks`, keyed by file id, and as a database row through
 * DownloadDatabase's DAO. The start methods build a DownloadInfo whose target path comes from the
 * URL's last segment or a given name. They register a DownloadTask and start the thread. The
 * thread inserts the row and enqueues an OkHttp request, ranged unless the static pendingRestart
 * flag is set. The callback streams the body into a RandomAccessFile, persists status codes from
 * DownloadStatus and notifies a DownloadListener2. Pause and cancel set the thread's paused flag
 * so the read loop stops at its next chunk; cancel also deletes the row and the file and drops the
 * map entry. The static context is set only by the constructor, so getInstance must run before any
 * thread touches the database.
 */
package download;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util7.Logger2;

import com.cyvenor.mgdownloader.dao3.FileDownloadInfoDao;

import hook.ImgoContextManager;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.cyvenor.mgdownloader.dao3.DownloadInfo;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
    public static final String TAG = "FileDownloader";
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * half-built object.
     */
    public static volatile FileDownloader instance;
    /**
     * Shared by persistStatus and every DownloadThread to reach DownloadDatabase; it stays null
     * until the first FileDownloader is constructed.
     */
    public static Context context;
    /**
     * Set once by the static initializer at the bottom of the class, with 30-second connect and
     * read timeouts, and shared by every download.
     */
    public static OkHttpClient client;
    /**
     * When a thread starts while this is true, it skips the database insert, requests the whole
     * file without a Range header and then clears the flag. Because the flag is static, it affects
     * whichever thread reads it next.
     */
    public static boolean pendingRestart;
    public File downloadDir;
    /**
     * Each value pairs a DownloadInfo with its thread, if any. The concurrent map lets the
     * callback threads and the callers iterate and modify it at the same time without a
     * ConcurrentModificationException.
     */
    public Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    /**
     * Holds the id of the download started by toggleMaskDownload; while it is non-null, the next
     * toggle cancels that download instead of starting one.
     */
    public String currentUuid = null;
    /**
     * This URL has no ".apk" in its last segment, so getApkFileName returns that whole segment,
     * query string included, as the file name used by toggleMaskDownload.
     */
    public String defaultUrl = "https://barragemask.example/mask/2020/07/03/8337559/329ce4a595ec0454df80fdf1e3999763/59DD89E920EE7F6D9A189ED1C41DCC2C.json?t=5f103616&arange=0&uuid=UUID_PLACEHOLDER&sign=SIGN_PLACEHOLDER";

    /**
     * The first String argument of every callback is the DownloadInfo's fileId. Apart from a
     * failure inside download() itself, the callbacks run on OkHttp's callback threads rather than
     * on the caller's thread. Progress is a percentage from 0 to 100, or 0 when the total size is
     * unknown.
     */
    public interface DownloadListener2 {
        void onDownloadCompleted(String str, DownloadInfo downloadInfo);

        void onDownloadError(String str, DownloadInfo downloadInfo, String str2);

        void onDownloadProgress(String str, DownloadInfo downloadInfo, int i);

        void onDownloadStopped(String str, DownloadInfo downloadInfo);
    }

    public FileDownloader(Context context2) {
        context = context2;
        String str = Environment.DIRECTORY_DOWNLOADS;
        ImgoContextManager.getExternalFilesDir2(str);
        // This directory is the default target for every start method when no path is given.
        this.downloadDir = context2.getExternalFilesDir(str);
        // This call has to come after the static context is assigned, because loadDownloadList
        // reads it to open the database.
        loadDownloadList();
    }

    /**
     * Sets the status in memory and then writes the whole row, which also saves completeSize and
     * totalSize. Any exception is printed and swallowed, so a database error never aborts a
     * download.
     */
    public static void persistStatus(DownloadInfo info, int status) {
        try {
            info.status = status;
            DownloadDatabase.getInstance(context).getDao().update(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getPendingRestart() {
        return pendingRestart;
    }

    /**
     * Returns the value it was given, so that a caller can assign the flag and test it in one
     * expression.
     */
    public static boolean setPendingRestart(boolean pendingRestart2) {
        pendingRestart = pendingRestart2;
        return pendingRestart2;
    }

    public static Context getContext() {
        return context;
    }

    public static OkHttpClient getClient() {
        return client;
    }

    public static void setDownloadStatus(DownloadInfo info, int status) {
        persistStatus(info, status);
    }

    /**
     * Only the first call creates the instance; later calls ignore their context argument and
     * return the existing object.
     */
    public static FileDownloader getInstance(@NonNull Context context2) {
        if (instance == null) {
            synchronized (FileDownloader.class) {
                if (instance == null) {
                    instance = new FileDownloader(context2);
                }
            }
        }
        return instance;
    }

    public String startApkDownload(boolean isPendingRestart, @Nullable String uuid, @NonNull String url, String downloadPath, DownloadListener2 listener) {
        Logger2.warn(TAG, " APKDOWNLOAD click startDownload uuid:" + uuid + " URL:" + url);
        if (TextUtils.isEmpty(uuid)) {
            // An id made from the clock in milliseconds; two starts in the same millisecond get
            // the same id, and the later put replaces the earlier task in the map.
            uuid = Long.toString(System.currentTimeMillis());
        } else {
            cancelByUuidIfPresent(uuid);
        }
        // Passing true makes this download fetch the whole file from byte 0 and skip the database
        // insert.
        pendingRestart = isPendingRestart;
        DownloadTask task = new DownloadTask();
        DownloadInfo info = new DownloadInfo();
        info.fileId = uuid;
        info.fileUrl = url;
        if (TextUtils.isEmpty(downloadPath)) {
            downloadPath = downloadDir.getAbsolutePath();
        }
        // A separator is added only when missing, so "/a" and "/a/" both lead to "/a/name".
        String currentPath = downloadPath.endsWith(File.separator) ? downloadPath : downloadPath + File.separator;
        info.filePath = currentPath + getApkFileName(url);
        info.fileName = getApkFileName(url);
        info.completeSize = 0;
        info.totalSize = 0;
        info.operateTime = System.currentTimeMillis();
        task.setInfo(info);
        DownloadThread thread = new DownloadThread(info, listener);
        task.setThread(thread);
        // The task goes into the map before the thread starts, so pause and cancel can find it as
        // soon as the id is returned.
        tasks.put(uuid, task);
        thread.start();
        return uuid;
    }

    /**
     * Does the same as startApkDownload, except that the caller supplies the file name instead of
     * having it derived from the URL.
     */
    public String startApkDownloadNamed(boolean isPendingRestart, @Nullable String uuid, String fileName, @NonNull String url, String downloadPath, DownloadListener2 listener) {
        Logger2.warn(TAG, " APKDOWNLOAD click startDownload uuid:" + uuid + " URL:" + url);
        if (TextUtils.isEmpty(uuid)) {
            uuid = Long.toString(System.currentTimeMillis());
        } else {
            cancelByUuidIfPresent(uuid);
        }
        pendingRestart = isPendingRestart;
        DownloadTask task = new DownloadTask();
        DownloadInfo info = new DownloadInfo();
        info.fileId = uuid;
        info.fileUrl = url;
        if (TextUtils.isEmpty(downloadPath)) {
            downloadPath = downloadDir.getAbsolutePath();
        }
        String currentPath = downloadPath.endsWith(File.separator) ? downloadPath : downloadPath + File.separator;
        info.filePath = currentPath + fileName;
        info.fileName = fileName;
        info.completeSize = 0;
        info.totalSize = 0;
        info.operateTime = System.currentTimeMillis();
        task.setInfo(info);
        DownloadThread thread = new DownloadThread(info, listener);
        task.setThread(thread);
        tasks.put(uuid, task);
        thread.start();
        return uuid;
    }

    /**
     * Returns false and does nothing when the info's id already has a task and overwriteExisting
     * is false. Otherwise it restarts into the default directory using only info.fileUrl. A new
     * DownloadInfo is built there, so completeSize and filePath from the argument are not carried
     * over.
     */
    public boolean startExistingDownload(@NonNull DownloadInfo info, DownloadListener2 listener, boolean overwriteExisting) {
        String str;
        if (TextUtils.isEmpty(info.fileId)) {
            str = Long.toString(System.currentTimeMillis());
        } else if (!tasks.containsKey(info.fileId) || overwriteExisting) {
            str = info.fileId;
        } else {
            return false;
        }
        // For a freshly made clock id no task matches, so this call does nothing; for a reused id
        // it stops and deletes the old task first.
        cancelByUuidIfPresent(str);
        startDownloadToDefaultDir(str, info.fileUrl, listener);
        return true;
    }

    /**
     * Always targets the default directory. With a non-empty uuid it clears the first task that
     * has the same URL, not the same id. This method leaves pendingRestart as it is.
     */
    public String startDownloadTask(@Nullable String uuid, @NonNull String url, DownloadListener2 listener) {
        String downloadPath = downloadDir.getAbsolutePath();
        if (TextUtils.isEmpty(uuid)) {
            uuid = Long.toString(System.currentTimeMillis());
        } else {
            deleteByUrlOnly(url);
        }
        DownloadTask task = new DownloadTask();
        DownloadInfo info = new DownloadInfo();
        info.fileId = uuid;
        info.fileUrl = url;
        if (TextUtils.isEmpty(downloadPath)) {
            downloadPath = downloadDir.getAbsolutePath();
        }
        info.filePath = (downloadPath.endsWith(File.separator) ? downloadPath : downloadPath + File.separator) + getApkFileName(url);
        info.fileName = getApkFileName(url);
        info.completeSize = 0;
        info.totalSize = 0;
        info.operateTime = System.currentTimeMillis();
        task.setInfo(info);
        DownloadThread thread = new DownloadThread(info, listener);
        task.setThread(thread);
        tasks.put(uuid, task);
        thread.start();
        return uuid;
    }

    /**
     * Each call alternates between two actions. If a toggle download is recorded, the call cancels
     * it, which deletes its row and file, and clears currentUuid. Otherwise it starts defaultUrl
     * into downloadPath with id "9999" and pendingRestart set to true. The listener only logs.
     */
    public void toggleMaskDownload(final String downloadPath) {
        if (!TextUtils.isEmpty(currentUuid)) {
            deleteTaskByUuid(currentUuid);
            currentUuid = null;
            return;
        }
        File jsonFile = new File(downloadPath, getApkFileName(defaultUrl));
        // The thread also creates a missing file when the response arrives, so a failure here is
        // only printed and the download still goes ahead.
        if (!jsonFile.exists()) {
            try {
                jsonFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // pendingRestart set to true means the whole body is requested without a Range header, so
        // an earlier partial file is overwritten from byte 0.
        currentUuid = startApkDownload(true, Long.toString(9999L), defaultUrl, downloadPath, new DownloadListener2() {
            @Override
            public void onDownloadProgress(String id, DownloadInfo info, int progress) {
                Log.d("[Tracer]", "FileDownloader.onDownloadProgress: " + info);
            }

            @Override
            public void onDownloadStopped(String id, DownloadInfo info) {
                Log.d("[Tracer]", "FileDownloader.onDownloadStoped: " + info);
            }

            @Override
            public void onDownloadCompleted(String id, DownloadInfo info) {
                Log.d("[Tracer]", "FileDownloader.onDownloadCompleted: " + info);
            }

            @Override
            public void onDownloadError(String id, DownloadInfo info, String error) {
                Log.d("[Tracer]", "FileDownloader.onDownloadError: " + info);
            }
        });
    }

    /**
     * The map keys and info.fileId are the same value wherever a task is put, so the key check
     * here agrees with the fileId match done by deleteTaskByUuid.
     */
    public final void cancelByUuidIfPresent(String uuid) {
        if (tasks.containsKey(uuid)) {
            deleteTaskByUuid(uuid);
        }
    }

    public final void deleteByUrlOnly(String url) {
        deleteTasksByUrl(url);
    }

    @Nullable
    public DownloadInfo getInfoByUrl(String url) {
        DownloadTask task;
        DownloadInfo info;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        for (Map.Entry<String, DownloadTask> entry : tasks.entrySet()) {
            if (!(entry == null || (task = entry.getValue()) == null || (info = task.getInfo()) == null || !TextUtils.equals(url, info.fileUrl))) {
                return info;
            }
        }
        return null;
    }

    // Last path segment of the URL, cut so that it ends in ".apk" when it contains one.
    public final String getApkFileName(@NonNull String url) {
        String name = "";
        if (url.contains("/")) {
            name = url.substring(url.lastIndexOf("/") + 1);
        }
        if (!TextUtils.isEmpty(name) && name.toLowerCase().contains(".apk")) {
            return name.substring(0, name.lastIndexOf(".")) + ".apk";
        }
        return name;
    }

    /**
     * Uses the same rule as getApkFileName but for ".json". For defaultUrl, whose query holds no
     * dot, this drops the query and keeps the name up to ".json", whereas getApkFileName keeps the
     * whole segment.
     */
    public final String getJsonFileName(@NonNull String url) {
        String name = "";
        if (url.contains("/")) {
            name = url.substring(url.lastIndexOf("/") + 1);
        }
        if (!TextUtils.isEmpty(name) && name.toLowerCase().contains(".json")) {
            return name.substring(0, name.lastIndexOf(".")) + ".json";
        }
        return name;
    }

    @Nullable
    @Deprecated
    public String getFilePathById(long id) {
        // The numeric id is looked up as its decimal string, so 9999 finds the task stored under
        // "9999".
        DownloadTask task = tasks.get(Long.toString(id));
        if (task == null) {
            return null;
        }
        DownloadInfo info = task.getInfo();
        if (info == null) {
            return null;
        }
        return info.filePath;
    }

    @Nullable
    public String getPathByUrl(String url) {
        DownloadTask task;
        DownloadInfo info;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        for (Map.Entry<String, DownloadTask> entry : tasks.entrySet()) {
            if (!(entry == null || (task = entry.getValue()) == null || (info = task.getInfo()) == null || !TextUtils.equals(url, info.fileUrl))) {
                return info.filePath;
            }
        }
        return null;
    }

    @Nullable
    public String getPathByUuid(String id) {
        // A direct key lookup, unlike getInfoByUuid, which scans and compares info.fileId.
        DownloadTask task = tasks.get(id);
        if (task == null) {
            return null;
        }
        DownloadInfo info = task.getInfo();
        if (info == null) {
            return null;
        }
        return info.filePath;
    }

    /**
     * Registers a thread-less task for every persisted row. Rows are read in ascending
     * operateTime, so when two rows share a fileId the newer one wins the map slot. Pause and
     * cancel on these tasks touch only the row and the file until resumeDownload attaches a
     * thread. An exception is printed and leaves the map with whatever rows were added before it.
     */
    public final void loadDownloadList() {
        try {
            List<DownloadInfo> list = DownloadDatabase.getInstance(context).getDao().queryBuilder().orderAsc(FileDownloadInfoDao.Properties.operateTime).list();
            for (DownloadInfo info : list) {
                DownloadTask task = new DownloadTask();
                task.setInfo(info);
                this.tasks.put(info.fileId, task);
            }
            Logger2.error(TAG, "init FileDownload List : Count = " + list.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Deprecated
    public DownloadInfo getCompletedInfoById(long id) {
        DownloadTask task = tasks.get(Long.toString(id));
        if (task == null) {
            return null;
        }
        DownloadInfo info = task.getInfo();
        if (info == null) {
            return null;
        }
        // Only status 2 (completed) is returned; a task in any other state yields null.
        if (info.status == 2) {
            return info;
        }
        return null;
    }

    @Nullable
    public DownloadInfo getInfoByUuid(String uuid) {
        DownloadTask task;
        DownloadInfo info;
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        for (Map.Entry<String, DownloadTask> entry : tasks.entrySet()) {
            if (!(entry == null || (task = entry.getValue()) == null || (info = task.getInfo()) == null || !TextUtils.equals(uuid, info.fileId))) {
                return info;
            }
        }
        return null;
    }

    @Nullable
    @Deprecated
    public DownloadInfo getCompletedInfoByUuidString(String uuid) {
        DownloadTask task = tasks.get(uuid);
        if (task == null) {
            return null;
        }
        DownloadInfo info = task.getInfo();
        if (info == null) {
            return null;
        }
        // Returns the info only when its status is 2 (completed), otherwise null.
        if (info.status == 2) {
            return info;
        }
        return null;
    }

    public boolean pauseDownload(DownloadInfo info) {
        // Returns false only when no task exists for info.fileId; a task without a thread is still
        // marked paused.
        Logger2.warn(TAG, " APKDOWNLOAD click pauseDownload uuid:" + info.fileId + " URL:" + info.fileUrl);
        DownloadTask task = tasks.get(info.fileId);
        if (task == null) {
            return false;
        }
        DownloadThread thread = task.getThread();
        if (thread != null) {
            try {
                // The read loop runs on OkHttp's callback thread, so it is the paused flag checked
                // there that ends it; the chunk read just after the flag is set is not written.
                thread.setPaused(true);
                thread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable th) {
                throw th;
            }
        }
        try {
            // Status 4 is stored at once on the info object that was passed in. The callback loop
            // writes 4 again when it notices the flag.
            info.status = 4;
            DownloadDatabase.getInstance(context).getDao().update(info);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return true;
    }

    @Deprecated
    public boolean cancelById(long id) {
        // Stops the thread and deletes the row and the file. It then removes the map entry under
        // the decimal string of the id, and returns false when no task has that id.
        DownloadTask task = tasks.get(Long.toString(id));
        if (task == null) {
            return false;
        }
        DownloadThread thread = task.getThread();
        if (thread != null) {
            try {
                thread.setPaused(true);
                thread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable th) {
                throw th;
            }
        }
        DownloadInfo info = task.getInfo();
        if (info != null) {
            try {
                DownloadDatabase.getInstance(context).getDao().delete(info);
                File file = new File(info.filePath);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        tasks.remove(Long.toString(id));
        return true;
    }

    // Stops and removes the first task whose URL matches.
    public boolean cancelTasksByUrl(String url) {
        DownloadInfo info;
        boolean retn = false;
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Removing through the entry-set iterator drops the mapping from the concurrent map. The
        // break after the first match leaves any later task with the same URL in place.
        Iterator it = this.tasks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, DownloadTask> entry = (Map.Entry<String, DownloadTask>) it.next();
            if (entry != null) {
                DownloadTask task = entry.getValue();
                if (!(task == null || (info = task.getInfo()) == null || !TextUtils.equals(url, info.fileUrl))) {
                    retn = true;
                    DownloadThread thread = task.getThread();
                    if (thread != null) {
                        try {
                            thread.setPaused(true);
                            thread.interrupt();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    try {
                        DownloadDatabase.getInstance(context).getDao().delete(info);
                        File file = new File(info.filePath);
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    it.remove();
                    break;
                }
            }
        }
        return retn;
    }

    // Stops and removes the first task whose id matches.
    public boolean deleteTaskByUuid(String uuid) {
        // Matches on each task's info.fileId, not on the map key. Deletion removes the row and the
        // partial file, so the task cannot be resumed afterwards.
        DownloadInfo info;
        boolean retn = false;
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        Iterator it = this.tasks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, DownloadTask> entry = (Map.Entry<String, DownloadTask>) it.next();
            if (entry != null) {
                DownloadTask task = entry.getValue();
                if (!(task == null || (info = task.getInfo()) == null || !TextUtils.equals(uuid, info.fileId))) {
                    retn = true;
                    DownloadThread thread = task.getThread();
                    if (thread != null) {
                        try {
                            thread.setPaused(true);
                            thread.interrupt();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    try {
                        DownloadDatabase.getInstance(context).getDao().delete(info);
                        File file = new File(info.filePath);
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    it.remove();
                    break;
                }
            }
        }
        return retn;
    }

    // Stops and removes the first task whose URL matches.
    public boolean deleteTasksByUrl(String url) {
        // Follows the same steps as cancelTasksByUrl; deleteByUrlOnly and startDownloadTask reach
        // tasks through this method.
        DownloadInfo info;
        boolean retn = false;
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Iterator it = this.tasks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, DownloadTask> entry = (Map.Entry<String, DownloadTask>) it.next();
            if (entry != null) {
                DownloadTask task = entry.getValue();
                if (!(task == null || (info = task.getInfo()) == null || !TextUtils.equals(url, info.fileUrl))) {
                    retn = true;
                    DownloadThread thread = task.getThread();
                    if (thread != null) {
                        try {
                            thread.setPaused(true);
                            thread.interrupt();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    try {
                        DownloadDatabase.getInstance(context).getDao().delete(info);
                        File file = new File(info.filePath);
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    it.remove();
                    break;
                }
            }
        }
        return retn;
    }

    /**
     * Reuses the task registered under info.fileId or adds one, then starts a new thread on the
     * given info. Example: completeSize 1000, totalSize 5000 and an existing file give a Range of
     * "bytes=1000-". A missing file, a completeSize outside 0..totalSize, or pendingRestart set to
     * true starts again from 0.
     */
    public String resumeDownload(@NonNull DownloadInfo info, DownloadListener2 listener) {
        Logger2.warn(TAG, " APKDOWNLOAD click resumeDownload uuid:" + info.fileId + " URL:" + info.fileUrl);
        DownloadTask task = tasks.get(info.fileId);
        if (task == null) {
            task = new DownloadTask();
            task.setInfo(info);
            tasks.put(info.fileId, task);
        }
        DownloadThread thread = new DownloadThread(info, listener);
        task.setThread(thread);
        thread.start();
        return info.fileId;
    }

    public String startDownloadToDefaultDir(@Nullable String uuid, @NonNull String url, DownloadListener2 listener) {
        // The default directory is passed explicitly, so the empty-path fallback inside
        // startDownloadToPath never applies here.
        return startDownloadToPath(uuid, url, downloadDir.getAbsolutePath(), listener);
    }

    /**
     * Follows the same steps as startApkDownload but leaves pendingRestart unchanged, so a flag
     * left set by an earlier call still applies to this download.
     */
    public String startDownloadToPath(@Nullable String uuid, @NonNull String url, String downloadPath, DownloadListener2 listener) {
        Logger2.warn(TAG, " APKDOWNLOAD click startDownload uuid:" + uuid + " URL:" + url);
        if (TextUtils.isEmpty(uuid)) {
            uuid = Long.toString(System.currentTimeMillis());
        } else {
            cancelByUuidIfPresent(uuid);
        }
        DownloadTask task = new DownloadTask();
        DownloadInfo info = new DownloadInfo();
        info.fileId = uuid;
        info.fileUrl = url;
        if (TextUtils.isEmpty(downloadPath)) {
            downloadPath = downloadDir.getAbsolutePath();
        }
        info.filePath = (downloadPath.endsWith(File.separator) ? downloadPath : downloadPath + File.separator) + getApkFileName(url);
        info.fileName = getApkFileName(url);
        info.completeSize = 0;
        info.totalSize = 0;
        info.operateTime = System.currentTimeMillis();
        task.setInfo(info);
        DownloadThread thread = new DownloadThread(info, listener);
        task.setThread(thread);
        tasks.put(uuid, task);
        thread.start();
        return uuid;
    }

    /**
     * run() only prepares and enqueues the request and then returns. The streaming happens on
     * OkHttp's callback thread, which reads and writes this object's fields through the static
     * accessors below.
     */
    public static final class DownloadThread extends Thread {
        @NonNull
        public DownloadInfo info;
        public DownloadListener2 listener;
        /**
         * Written by pause and cancel from other threads, and read by the callback loop after each
         * chunk.
         */
        public boolean paused;
        /**
         * Serves both as the file offset where writing begins and as the running count of bytes
         * written, and is seeded from info.completeSize.
         */
        public long downloadedBytes = 0;
        /**
         * Opened in onResponse and closed in its finally block.
         */
        public RandomAccessFile outputFile = null;

        public DownloadThread(@NonNull DownloadInfo info2, DownloadListener2 listener2) {
            super("app_fileDownld");
            this.info = info2;
            this.listener = listener2;
            this.paused = false;
        }

        /**
         * These static accessors let the anonymous Callback inside download() reach the enclosing
         * thread's fields.
         */
        public static DownloadInfo getInfo(DownloadThread thread) {
            return thread.info;
        }

        public static DownloadListener2 getListener(DownloadThread thread) {
            return thread.listener;
        }

        public static long getDownloadedBytes(DownloadThread thread) {
            return thread.downloadedBytes;
        }

        public static long setDownloadedBytes(DownloadThread thread, long value) {
            thread.downloadedBytes = value;
            return value;
        }

        /**
         * Returns the new total, which is the old count plus value.
         */
        public static long addDownloadedBytes(DownloadThread thread, long value) {
            long j = thread.downloadedBytes + value;
            thread.downloadedBytes = j;
            return j;
        }

        public static RandomAccessFile getOutputFile(DownloadThread thread) {
            return thread.outputFile;
        }

        public static RandomAccessFile setOutputFile(DownloadThread thread, RandomAccessFile value) {
            thread.outputFile = value;
            return value;
        }

        public static boolean isPaused(DownloadThread thread) {
            return thread.paused;
        }

        public void setPaused(boolean paused2) {
            this.paused = paused2;
        }

        @Override
        public void run() {
            download();
        }

        public final void download() {
            try {
                // A row is inserted only for a normal start whose row does not exist yet; a
                // restart skips the insert.
                if (!FileDownloader.getPendingRestart() && !DownloadDatabase.getInstance(FileDownloader.getContext()).getDao().exists(this.info)) {
                    DownloadDatabase.getInstance(FileDownloader.getContext()).getDao().insert(this.info);
                }
                this.downloadedBytes = this.info.completeSize;
                // Example: completeSize 7000 with totalSize 5000 resets to 0. With totalSize 0
                // (unknown), any positive completeSize is above the total, so an unknown size
                // always restarts from 0.
                if (this.downloadedBytes < 0 || this.downloadedBytes > this.info.totalSize) {
                    this.downloadedBytes = 0;
                }
                // A missing file leaves nothing to append to, so the offset goes back to 0.
                if (this.info.filePath != null && !new File(this.info.filePath).exists()) {
                    this.downloadedBytes = 0;
                }
                Logger2.info(FileDownloader.TAG, " APKDOWNLOAD THREAD mDownloadInfo=" + this.info.toString());
                Request request = null;
                if (FileDownloader.getPendingRestart()) {
                    request = new Request.Builder().url(this.info.fileUrl).build();
                    // The flag is consumed here, so later threads send Range requests again.
                    FileDownloader.setPendingRestart(false);
                } else {
                    // continue from the bytes already written to the file
                    request = new Request.Builder().url(this.info.fileUrl).header("RANGE", "bytes=" + this.downloadedBytes + "-").build();
                }
                FileDownloader.getClient().dispatcher();
                // enqueue returns at once, so download() and this thread finish before any
                // response is handled.
                FileDownloader.getClient().newCall(request).enqueue(new Callback() {
                    // Both timestamps start at 0, so the first chunk always triggers a progress
                    // callback and a database save.
                    public long lastProgressTime = 0;
                    public long lastSaveTime = 0;

                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        FileDownloader.setDownloadStatus(DownloadThread.getInfo(DownloadThread.this), 3);
                        if (DownloadThread.getListener(DownloadThread.this) != null) {
                            DownloadThread.getListener(DownloadThread.this).onDownloadError(DownloadThread.getInfo(DownloadThread.this).fileId, DownloadThread.getInfo(DownloadThread.this), e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream inputStream = null;
                        try {
                            // A 200 means the server sent the whole file, so the offset goes back
                            // to 0 and writing starts at the beginning. A 206 keeps the offset.
                            // Any other code, 416 for example, ends in an error.
                            if (response.code() == 200 || response.code() == 206) {
                                if (response.code() == 200) {
                                    DownloadThread.setDownloadedBytes(DownloadThread.this, 0L);
                                }
                                byte[] bytes = new byte[4096];
                                inputStream = response.body().byteStream();
                                long responseContentLength = response.body().contentLength();
                                DownloadInfo current = DownloadThread.getInfo(DownloadThread.this);
                                DownloadThread downloadThread = DownloadThread.this;
                                // For a 206, Content-Length covers only the rest of the file.
                                // Example: offset 1000 and length 4000 give a total of 5000. An
                                // unknown length (-1) gives 0, which turns off capping and
                                // percentages.
                                current.totalSize = responseContentLength < 0 ? 0 : DownloadThread.getDownloadedBytes(downloadThread) + responseContentLength;
                                long totalBytes = DownloadThread.getInfo(DownloadThread.this).totalSize;
                                File file = new File(DownloadThread.getInfo(DownloadThread.this).filePath);
                                if (!file.exists()) {
                                    // A file created here is empty, so writing must start at byte
                                    // 0.
                                    if (file.createNewFile()) {
                                        DownloadThread.setDownloadedBytes(DownloadThread.this, 0L);
                                    } else {
                                        FileDownloader.setDownloadStatus(DownloadThread.getInfo(DownloadThread.this), 3);
                                        if (DownloadThread.getListener(DownloadThread.this) != null) {
                                            DownloadThread.getListener(DownloadThread.this).onDownloadError(DownloadThread.getInfo(DownloadThread.this).fileId, DownloadThread.getInfo(DownloadThread.this), "CreateFileFailed");
                                        }
                                        return;
                                    }
                                }
                                DownloadThread downloadThread2 = DownloadThread.this;
                                DownloadThread.setOutputFile(downloadThread2, new RandomAccessFile(file, "rw"));
                                // Seeking to the offset makes the new bytes continue after those
                                // already on disk.
                                DownloadThread.getOutputFile(DownloadThread.this).seek(DownloadThread.getDownloadedBytes(DownloadThread.this));
                                while (true) {
                                    int read = inputStream.read(bytes);
                                    if (read != -1) {
                                        // The flag is checked after a successful read, so this
                                        // chunk is dropped. completeSize still counts only the
                                        // bytes written, and a resume requests from there.
                                        if (DownloadThread.isPaused(DownloadThread.this)) {
                                            FileDownloader.setDownloadStatus(DownloadThread.getInfo(DownloadThread.this), 4);
                                            if (DownloadThread.getListener(DownloadThread.this) != null) {
                                                DownloadThread.getListener(DownloadThread.this).onDownloadStopped(DownloadThread.getInfo(DownloadThread.this).fileId, DownloadThread.getInfo(DownloadThread.this));
                                            }
                                            break;
                                        }
                                        DownloadThread.getOutputFile(DownloadThread.this).write(bytes, 0, read);
                                        DownloadThread downloadThread3 = DownloadThread.this;
                                        DownloadThread.addDownloadedBytes(downloadThread3, read);
                                        DownloadInfo progressInfo = DownloadThread.getInfo(DownloadThread.this);
                                        DownloadThread downloadThread4 = DownloadThread.this;
                                        // Capped at the total. Example: total 5000 and 5120 bytes
                                        // counted give 5000; with an unknown total (0) it follows
                                        // the raw count.
                                        progressInfo.completeSize = totalBytes <= 0 || DownloadThread.getDownloadedBytes(downloadThread4) < totalBytes ? DownloadThread.getDownloadedBytes(downloadThread4) : totalBytes;
                                        // Computed in float. Example: 2500 of 5000 bytes gives
                                        // (int)(0.5 * 100) = 50.
                                        int percentage = totalBytes > 0 ? (int) (DownloadThread.getDownloadedBytes(DownloadThread.this) * 1.0f / totalBytes * 100.0f) : 0;
                                        long now = System.currentTimeMillis();
                                        // progress callback at most once a second, database write at most every three seconds
                                        if (now - this.lastProgressTime >= 1000) {
                                            this.lastProgressTime = now;
                                            // Set only in memory here; the save below, at most
                                            // every three seconds, writes it and completeSize to
                                            // the database.
                                            DownloadThread.getInfo(DownloadThread.this).status = 1;
                                            if (DownloadThread.getListener(DownloadThread.this) != null) {
                                                DownloadThread.getListener(DownloadThread.this).onDownloadProgress(DownloadThread.getInfo(DownloadThread.this).fileId, DownloadThread.getInfo(DownloadThread.this), percentage);
                                            }
                                        }
                                        if (now - this.lastSaveTime >= 3000) {
                                            this.lastSaveTime = now;
                                            FileDownloader.setDownloadStatus(DownloadThread.getInfo(DownloadThread.this), 1);
                                        }
                                    } else {
                                        // End of stream marks the download completed (2) and saves
                                        // the final completeSize with it.
                                        FileDownloader.setDownloadStatus(DownloadThread.getInfo(DownloadThread.this), 2);
                                        if (DownloadThread.getListener(DownloadThread.this) != null) {
                                            DownloadThread.getListener(DownloadThread.this).onDownloadCompleted(DownloadThread.getInfo(DownloadThread.this).fileId, DownloadThread.getInfo(DownloadThread.this));
                                        }
                                        break;
                                    }
                                }
                            } else {
                                // The body is closed on this path; on the success path it is
                                // closed through the stream in the finally block.
                                response.close();
                                FileDownloader.setDownloadStatus(DownloadThread.getInfo(DownloadThread.this), 3);
                                if (DownloadThread.getListener(DownloadThread.this) != null) {
                                    DownloadThread.getListener(DownloadThread.this).onDownloadError(DownloadThread.getInfo(DownloadThread.this).fileId, DownloadThread.getInfo(DownloadThread.this), "code:" + response.code());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            FileDownloader.setDownloadStatus(DownloadThread.getInfo(DownloadThread.this), 3);
                            if (DownloadThread.getListener(DownloadThread.this) != null) {
                                DownloadThread.getListener(DownloadThread.this).onDownloadError(DownloadThread.getInfo(DownloadThread.this).fileId, DownloadThread.getInfo(DownloadThread.this), e.getMessage());
                            }
                        } finally {
                            // Runs on every exit, including the early return after a failed file
                            // creation. A close that throws leaves onResponse with that
                            // IOException.
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (DownloadThread.getOutputFile(DownloadThread.this) != null) {
                                DownloadThread.getOutputFile(DownloadThread.this).close();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // Reached when the database insert fails or the request cannot be built, for
                // example from a malformed URL. Here the listener is called on this thread, not on
                // an OkHttp thread.
                e.printStackTrace();
                FileDownloader.setDownloadStatus(this.info, 3);
                DownloadListener2 downloadListener2 = this.listener;
                if (downloadListener2 != null) {
                    DownloadInfo downloadInfo = this.info;
                    downloadListener2.onDownloadError(downloadInfo.fileId, downloadInfo, e.getMessage());
                }
            }
        }
    }

    /**
     * Names for the status codes written as literals elsewhere: 1 downloading, 2 completed, 3
     * error, 4 paused.
     */
    public static final class DownloadStatus {
        public static final int STATUS_COMPLETED = 2;
        public static final int STATUS_DOWNLOADING = 1;
        public static final int STATUS_ERROR = 3;
        public static final int STATUS_IDLE = 0;
        public static final int STATUS_PAUSED = 4;
    }

    static {
        // Runs when the class loads, before any constructor, so getClient never returns null once
        // a thread is running.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        client = builder.connectTimeout(30, timeUnit).readTimeout(30, timeUnit).build();
    }
}
