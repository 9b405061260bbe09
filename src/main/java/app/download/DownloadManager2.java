/*
 * Coordinates file downloads: keeps FileDownloadInfo records in memory keyed by uuid, loads and
 * prunes them from the database at construction, queues ranged download tasks on a dispatcher
 * backed by the disk executor, and mirrors progress into per-URL notifications. Each queued task
 * reports through a TaskCallback that posts DownloadResult messages to a main-looper handler,
 * which updates or clears the notification and dispatches ad report events. resumeDownload
 * additionally forwards events to a weakly held DownloadCallback. Obtain the object through
 * getInstance so that restoreTasks runs once before the lookup and control methods are used.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.db.dao3.FileDownloadInfoDao;
import com.teltenix.reporter.ConvertionType;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import ads.layout.NotificationHelper;
import ads.report.AdReportManager;
import app.resource.ResourceIds;
import app.task2.TaskCallback;
import app.task2.TaskDispatcher;
import app.task2.TaskKey;
import app.task2.TaskSpec;
import app.util6.AppUtils2;
import app.util6.ExternalFileStore;
import app.util6.FileUtils2;
import app.util6.ThreadPoolManager;
import app.util6.ThreadUtils;
import app.util6.UrlParser;
import dalreria.DbManager;
import dalreria.FileDownloadInfo;

public class DownloadManager2 {
    public interface DownloadListener2 {
        void onStart();
        void onCancel();
    }
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * manager.
     */
    public static volatile DownloadManager2 instance;
    //下载管理器所属上下文
    public static Context appContext;
    //下载记录数据库
    public FileDownloadInfoDao dao;
    //回调监听类
    public DownloadListener2 callback;
    //下载落地存储区域
    public File downloadDir;
    public static final String FILE_DOWNLOAD_TAG="FzFiledownd";
    //单个文件下载状态（id）、通知（文件）
    public Map<String, DownloadEntry> downloadEntries = new HashMap<>();
    /**
     * Keyed by URL, while downloadEntries is keyed by uuid. An entry is added the first time
     * getOrCreateDownloader sees a URL and is removed only through removeDownloader after a
     * successful completion, so startDownload treats its presence as "already downloading".
     */
    public Map<String, NotificationHelper> downloaders=new HashMap<>();
    //已经完成下载的所有文件实体集合
    public List<FileDownloadInfo> completedTasks=new ArrayList<>();
    //启动单个下载任务指令处理器
    public TaskDispatcher executor;
    //handler线程处理状态更新
    public DownloadHandler handler;
    /**
     * Message codes for DownloadHandler; in both cases msg.obj is a DownloadResult.
     */
    public static final int MSG_PROGRESS=1;
    public static final int MSG_COMPLETE=2;

    // 下载记录保留时长：3天
    public static final long RETENTION_MS = 259200000L;

    /**
     * Keeps the application context in a static field. The handler is bound to the main looper, so
     * notification updates run on the main thread. restoreTasks is called last because it fills
     * downloadEntries, which must already exist.
     */
    public DownloadManager2(Context context) {
        appContext = context.getApplicationContext();
        try {
            // If the directory cannot be obtained, the exception is swallowed and downloadDir
            // stays null; startDownload and resumeDownload then return null without queuing
            // anything.
            downloadDir= ExternalFileStore.getDownloadDirectory();
        }catch (Exception e){

        }
        executor = new TaskDispatcher(ThreadPoolManager.getInstance().getDiskExecutor());
        handler = new DownloadHandler(this, Looper.getMainLooper());
        restoreTasks(context);
    }


    /**
     * Double-checked locking: the context matters only for the first call, and later calls ignore
     * their argument and return the same manager.
     */
    public static DownloadManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2(context);
                }
            }
        }
        return instance;
    }




    /**
     * Handler转接处理
     */
    public static class DownloadHandler extends Handler {
        /**
         * Weak so that pending messages do not keep the manager reachable; messages that arrive
         * after it is collected are dropped.
         */
        public WeakReference<DownloadManager2> owner;

        public DownloadHandler(DownloadManager2 owner, Looper loop) {
            super(loop);
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            if (this.owner == null) {
                return;
            }
            DownloadManager2 downloadManager = this.owner.get();
            if (downloadManager == null) {
                return;
            }
            switch (msg.what) {
                // Results posted from onProgress carry only url and progress, so the taskId passed
                // to the notification here is null.
                case MSG_PROGRESS:
                    DownloadResult progressResult = (DownloadResult) msg.obj;
                    if (null == progressResult) {
                        return;
                    }
                    String url4download = progressResult.getUrl();
                    NotificationHelper downloader4progress = downloadManager.getOrCreateDownloader(url4download);
                    String taskId4progress = progressResult.getTaskId();
                    // Keeps the notification ongoing and not auto-cancelled while the transfer
                    // runs.
                    downloader4progress.setAutoCancelAndOngoing(false, true);
                    downloader4progress.showProgress(taskId4progress, url4download, null, null, progressResult.getProgress());
                    break;
                case MSG_COMPLETE:
                    DownloadResult completedResult = (DownloadResult) msg.obj;
                    if (null == completedResult) {
                        return;
                    }
                    String url4downend = completedResult.getUrl();
                    NotificationHelper downloader = downloadManager.getOrCreateDownloader(url4downend);
                    String taskId4downend = completedResult.getTaskId();
                    downloader.setAutoCancelAndOngoing(false, true);
                    // Success is defined as neither error nor data being set; when data is
                    // present, it is shown as the notification text instead of the generic failure
                    // text.
                    if (completedResult.getError() == null && completedResult.getData() == null) {
                        downloader.showProgress(taskId4downend, url4downend, null, "下载完成", 100);
                        // The completion event is reported only when the result carries a taskId,
                        // with the package name read from the APK at filePath (null if it cannot
                        // be parsed).
                        if (!TextUtils.isEmpty(completedResult.taskId)) {
                            String packageName = downloadManager.getPackageNameFromApk(completedResult.filePath);

                            AdReportManager.getInstance().dispatchEvent(getAppContext(), completedResult.taskId, ConvertionType.CONVERTION_TYPE_DOWNLOAD_COMPLETE, packageName,completedResult.filePath);
                        }
                        // Cancelling and dropping the per-URL notifier is what lets a later
                        // startDownload for the same URL pass its "already downloading" check.
                        downloader.cancelNotification();
                        downloadManager.removeDownloader(url4downend); //移除下载器
                    } else {
                        if (completedResult.getData() != null) {
                            downloader.showProgress(taskId4downend, url4downend, null, completedResult.getData(), completedResult.getProgress());
                        } else {
                            downloader.showProgress(taskId4downend, url4downend, null, "下载失败", completedResult.getProgress());
                        }

                    }
                    break;
            }
        }
    }

    public static Context getAppContext() {
        return appContext;
    }



    //停止任务
    public final void stopTask(String url) {
        // Delegates to cancelTask, so stopping also deletes the database row and the local file
        // and removes the entry.
        cancelTask(url);
    }

    /**
     * Posts the work to the main thread and returns at once; any exception is swallowed. Only the
     * first entry whose URL matches and that has a TaskKey is toggled, and entries restored from
     * the database have no TaskKey, so they are skipped.
     */
    public void toggleTask(final @NonNull String url) {
        try {
            ThreadUtils.postToMain(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    if (downloadEntries == null) {
                        return;
                    }
                    try {
                        for (Map.Entry<String, DownloadEntry> entry : downloadEntries.entrySet()) {

                            if (entry == null) {
                                continue;
                            }

                            DownloadEntry e = entry.getValue();
                            if (e == null || e.getTask() == null) {
                                continue;
                            }
                            FileDownloadInfo info = e.getFileInfo();

                            if (info == null || !TextUtils.equals(url, info.fileUrl)) {
                                continue;
                            }

                            // 2 is STATE_DOWNLOADING: a running task is paused and its queued work
                            // cancelled. Any other status falls through to a resume.
                            if (info.status == 2) {
                                info.status = DownloadStates.STATE_PAUSED;
                                executor.cancel(e.getTask());
                                WeakReference<DownloadCallback> callbackwkRef = e.getCallbackRef();
                                if (callbackwkRef != null) {
                                    DownloadCallback callback = callbackwkRef.get();
                                    if (callback != null) {
                                        callback.onPause5(url);
                                    }
                                }
                                NotificationHelper downloader = getOrCreateDownloader(url);
                                if (downloader != null) {
                                    downloader.showProgress(info.uuid, url, null, "", -1);
                                }
                            } else {
                                // The status is set before resumeDownload, which reuses this entry
                                // when its file already exists on disk and otherwise creates a new
                                // entry under a new uuid key.
                                info.status = 2;
                                // The activity may be null; resumeDownload then opens an already
                                // completed file with the application context.
                                resumeDownload(AppUtils2.getActivity(getAppContext()), info.uuid, url, e.getCallbackRef());
                            }
                            return;
                        }
                    } catch (Throwable ex) {
                        //忽略
                    }
                }
            });
        } catch (Throwable ex) {
            //忽略
        }
    }


    /**
     * Only forgets the notifier for the URL; cancelling the visible notification is left to the
     * caller, as the handler does.
     */
    public void removeDownloader(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        downloaders.remove(url);
    }


    /**
     * @param filepath apk包路径
     * @return apk包内 packageName包名
     */
    @Nullable
    public String getPackageNameFromApk(@NonNull String filepath) {
        // Parses the archive's manifest through PackageManager with flags 0; an unreadable file,
        // missing applicationInfo or any exception yields null.
        PackageManager pm = appContext.getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageArchiveInfo(filepath, 0);

            if (null != info && null != info.applicationInfo) {
                String packageName = info.applicationInfo.packageName;
                return packageName;
            }
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Returns the cached notifier for the URL, or creates one with a random notification id and
     * request code in 0..9999. The caching notification is shown only at creation, so repeated
     * calls for the same URL do not re-show it.
     */
    @NonNull
    public NotificationHelper getOrCreateDownloader(@NonNull String url) {
        if (downloaders.containsKey(url)) {
            return downloaders.get(url);
        } else {
            int requestCode = (new Random().nextInt(10000));
            int notificationId = (new Random().nextInt(10000));
            NotificationHelper downloader = new NotificationHelper(appContext, notificationId);
            downloader.requestCode = requestCode;

            downloader.showCachingNotification();
            downloaders.put(url, downloader);

            return downloader;
        }
    }
    /**
     * Linear scan over the uuid-keyed map that returns the first entry whose fileUrl equals url.
     * With several matching entries, the HashMap iteration order decides which one is returned. An
     * empty URL or any exception gives null.
     */
    @Nullable
    public DownloadEntry findEntryByUrl(String url) {
         if (TextUtils.isEmpty(url)) {
             return null;
         }
         if (downloadEntries == null) {
             return null;
         }
         try {
             for (Map.Entry<String, DownloadEntry> entry : downloadEntries.entrySet()) {

                 if (entry == null) {
                     continue;
                 }

                DownloadEntry e = entry.getValue();
                if (e == null) {
                    continue;
                }
                FileDownloadInfo info = e.getFileInfo();

                if (info == null || !TextUtils.equals(url, info.fileUrl)) {
                    continue;
                }

                return e;
            }
         } catch (Throwable ex) {
             //忽略
         }
        return null;
    }
    /**
     * Takes the text after the last "/", normalises an APK suffix and caps the length. For
     * "a/b/app.v2.APK?x=1", the segment "app.v2.APK?x=1" contains ".apk" in lower case, is cut at
     * its last dot to "app.v2", and becomes "app.v2.apk".
     */
    public final String getFileName(@NonNull String url) {
        String fileName = "";
        try {
            // A URL without "/" leaves the name empty, so the built file path ends with the
            // separator.
            if (url.contains("/")) {
                fileName = url.substring(url.lastIndexOf("/") + 1);
            }
            if (!TextUtils.isEmpty(fileName) && fileName.toLowerCase().contains(".apk")) {
                fileName = fileName.substring(0, fileName.lastIndexOf(".")) + ".apk";
            }

            // Keeps the last 30 characters, so a 40-character name loses its first 10 and the
            // ".apk" ending survives.
            if (!TextUtils.isEmpty(fileName) && fileName.length() > 30) {
                fileName = fileName.substring(fileName.length() - 30);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * 根据id返回本地存储路径
     * @param id fileInfo的uuid
     * @return 本地存储路径
     */

    public @Nullable String getPathForId(long id) {
        // Keys are uuid strings, so id 42 looks up the key "42".
        DownloadEntry entry = downloadEntries.get(String.valueOf(id));
        if (entry == null) {
            return null;
        }
        FileDownloadInfo info = entry.getFileInfo();
        if (info == null) {
            return null;
        }
        return info.filePath;
    }

    public @Nullable String getPathForUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // Same first-match scan as findEntryByUrl, but without the catch-all guard.
        for (Map.Entry<String, DownloadEntry> entry : downloadEntries.entrySet()) {

            if (entry == null) {
                continue;
            }

            DownloadEntry e = entry.getValue();
            if (e == null) {
                continue;
            }
            FileDownloadInfo info = e.getFileInfo();

            if (info == null || !TextUtils.equals(url, info.fileUrl)) {
                continue;
            }

            return info.filePath;
        }
        return null;
    }


    /**
     * 恢复任务
     */
    public final void restoreTasks(Context context) {
        try {
            // Captured once so every record's age is measured against the same instant.
            long now = System.currentTimeMillis();

            //初始化下载记录操作入库对象
            dao = DbManager.getInstance(context.getApplicationContext()).getFileDownloadInfoDao();
            // Without a DAO the map stays empty, and dao stays null for later cancelTask calls and
            // for the RangeDownloadTask instances that receive it.
            if (dao == null) {
                return;
            }
            //加载已有下载记录，过期记录删除
            List<FileDownloadInfo> list = dao.queryBuilder().list();
            if (null != list && list.size() > 0) {
                for (FileDownloadInfo info : list) {
                    if (info==null) continue;
                    // Age is now minus operateTime. For a record last touched four days ago,
                    // 345,600,000 ms exceeds RETENTION_MS (3 × 86,400,000 = 259,200,000), so its
                    // file and row are deleted.
                    if (now - info.operateTime > RETENTION_MS) {
                        FileUtils2.deleteIfExists(info.filePath);
                        dao.delete(info);
                        SourceKitLogger.v("download1", "删除下载记录init：" + info.toString());
                        continue;
                    }
                    // Restored entries get neither a TaskKey nor a callback, so toggleTask and
                    // pauseDownload skip them until they are started again.
                    DownloadEntry downloadEntry = new DownloadEntry(info);
                    downloadEntries.put(info.uuid, downloadEntry);
                    SourceKitLogger.v("janedoe","fzDownloadMode url="+downloadEntry.getFileInfo().fileUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the entry by URL, passes its path to UrlParser.prepare and, when the file exists,
     * opens it with the application context and returns true. It returns false when there is no
     * entry, no file or an exception. The uuid argument does not affect the result.
     */
    public boolean deleteFile(String url, String uuid) {
        try {
            DownloadEntry task = findEntryByUrl(url);
            if (task == null || task.getFileInfo() == null) {

                return false;
            }
            FileDownloadInfo info = task.getFileInfo();
            String path = info.filePath;
            if (!TextUtils.isEmpty(path)) {
                UrlParser.prepare(path);
            }
            TextUtils.isEmpty(uuid);

            if (FileUtils2.exists(path)) {
                UrlParser.openFileWithContext(appContext, path);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     *
     * @param url Key under which the download entry is stored.
     * @return If meets the conditions , Return downloadInfo。
     * Otherwise return null .
     */
    public  @Nullable FileDownloadInfo getReadyTask(String url) {
        // Returns the record only when its status equals STATE_FINISHED (1); the status is unboxed
        // with intValue.
        DownloadEntry entry=downloadEntries.get(url);
        if(entry==null) return null;
        FileDownloadInfo task=entry.getFileInfo();
        if(task==null) return null;
        if(task.status.intValue()==DownloadStates.STATE_FINISHED){
            return task;
        }
        return null;
    }
    /**
     * Only completedTasks is consulted, and only resumeDownload's success path adds to it, so
     * files fetched through startDownload are never reported here.
     */
    public boolean isDownloadedAndExists(String url) {
        for (FileDownloadInfo completeTask : completedTasks) {
            if (completeTask.fileUrl.equals(url) && completeTask.isCompleted()&&FileUtils2.exists(completeTask.filePath)) {
                return true;
            }
        }
        return false;
    }

    // 当前始终允许开始下载
    public final boolean isStartAllowed() {
        return true;
    }

    // ==============================================================
    // 下载操作
    // ==============================================================

    public boolean cancelTask(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (downloadEntries == null) {
            return false;
        }
        // An explicit iterator lets the matched entry be removed during traversal without a
        // ConcurrentModificationException. Only the first matching entry is cancelled.
        Iterator<Map.Entry<String, DownloadEntry>> iterator = downloadEntries.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, DownloadEntry> entry = iterator.next();
            if (entry == null) {
                continue;
            }
            DownloadEntry e = entry.getValue();
            if (e == null) {
                continue;
            }
            FileDownloadInfo info = e.getFileInfo();
            if (info == null || !TextUtils.equals(url, info.fileUrl)) {
                continue;
            }
            // The queued work is cancelled, the row deleted, the file removed and the listener
            // notified, in that order. A throwable from any step is printed, and the entry is
            // still removed and true returned.
            try {
                if (e.getTask() != null) {
                    executor.cancel(e.getTask());
                }
                if (dao != null) {
                    dao.delete(info);
                }
                FileUtils2.deleteIfExists(info.filePath);
                WeakReference<DownloadCallback> callbackwkRef = e.getCallbackRef();
                if (callbackwkRef != null) {
                    DownloadCallback callback = callbackwkRef.get();
                    callback.onCancel2(url);
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            iterator.remove();
            return true;
        }
        return false;
    }


    /**
     * Returns the uuid the download is filed under, or null when no download directory exists or
     * an already completed file was opened instead.
     */
    public String startDownload(Activity callbackActivity, @Nullable String uuid, @NonNull final String url) {
        if (null == downloadDir) {
            return null;
        }
        String resPath = downloadDir.getAbsolutePath();


        long curTime = System.currentTimeMillis();
        // Without a caller uuid, the current time in milliseconds becomes the id, for example
        // "1234567890123".
        if (TextUtils.isEmpty(uuid)) {
            uuid = Long.toString(curTime);
        }
        DownloadEntry task = findEntryByUrl(url);
        // 如果已下载完成且文件存在，直接打开而不重新下载
        if (task != null && task.getFileInfo() != null && task.getFileInfo().isCompleted()) {
            String path = task.getFileInfo().filePath;
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                UrlParser.openFile(callbackActivity, path);
                return null;
            }
        }
        // A live notifier for the URL means a download is already in progress: a toast is shown
        // and the same uuid returned without queuing anything.
        if (null != downloaders && downloaders.size() > 0) {
            if (downloaders.containsKey(url)) {
                Toast.makeText(appContext, ResourceIds.StringRes2.mgmi_str_downloading, 2000).show();
                return uuid;
            }
        }
        // Clears any earlier record for this URL, including its partial file, so the new download
        // starts from zero.
        stopTask(url);

        FileDownloadInfo fileInfo = new FileDownloadInfo();
        fileInfo.uuid = uuid;
        final String taskId = uuid;
        fileInfo.fileUrl = url;
        // resPath already equals downloadDir's absolute path. A separator is added only when
        // missing, giving for example "/sdcard/dl" + "/" + "app.apk".
        fileInfo.filePath=(TextUtils.isEmpty(resPath)?downloadDir.getAbsolutePath():resPath)
                +(resPath.endsWith(File.separator)?"":File.separator)
                +getFileName(url);
        fileInfo.completeSize = 0L;
        fileInfo.totalSize = 0L;
        fileInfo.operateTime = curTime;
        //将 fileInfo 对象封装到一个新创建的 DownloadEntry 对象中。

        task = new DownloadEntry(fileInfo);
        task.setTask(new TaskKey());
        downloadEntries.put(uuid, task);

        final DownloadEntry downloadEntry = task;
        final FileDownloadInfo info = fileInfo;
        // No DownloadCallback is attached on this path; results reach only the notification
        // handler, the ad reporter and deleteFile.
        TaskSpec spec = new TaskSpec(new RangeDownloadTask(dao),
                downloadEntry, new TaskCallback<DownloadResult>() {
            @Override
            public void onStart() {
                AdReportManager.getInstance().dispatchEvent(getAppContext(), info.uuid, ConvertionType.CONVERTION_TYPE_DOWNLOAD_START,null,info.filePath);
            }

            @Override
            public void onProgress(Integer... values) {
                if(handler!=null){
                    // Only url and progress are set, so the handler shows a progress notification
                    // without a task id.
                    handler.sendMessage(handler.obtainMessage(MSG_PROGRESS, new DownloadResult().setProgress(values[0].intValue()).setUrl(url)));
                }
            }

            @Override
            public void onSuccess(DownloadResult result) {
                if(handler!=null){
                    handler.sendMessage(handler.obtainMessage(MSG_COMPLETE,result));
                }
                // On success, deleteFile opens the downloaded file once it exists.
                if (result.getError() == null && result.getData() == null) {
                    deleteFile(result.url,taskId);
                }
            }
        });


        if (isStartAllowed()) {
            // The entry's TaskKey is the handle that executor.cancel later uses to stop this work.
            executor.enqueueSingle(spec, downloadEntry.getTask());
            Toast.makeText(appContext, ResourceIds.StringRes2.mgmi_common_start_download, Toast.LENGTH_SHORT).show();
        }
        return uuid;

    }


    /**
     * Unlike startDownload, this neither checks for a live notifier nor clears earlier records. It
     * reuses an entry whose file exists on disk and attaches the given DownloadCallback to every
     * stage.
     */
    public String resumeDownload(Activity callbackActivity, @Nullable String uuid, @NonNull final String url, @Nullable final WeakReference<DownloadCallback> callbackref) {
        if (null == downloadDir) {
            return null;
        }
        String resPath = downloadDir.getAbsolutePath();


        long curTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(uuid)) {
            uuid = Long.toString(curTime);
        }
        DownloadEntry task = findEntryByUrl(url);
        // 已下载完成且文件存在：有 Activity 时用 Activity 打开，否则用应用上下文打开。
        if (task != null && task.getFileInfo() != null && task.getFileInfo().isCompleted()) {
            String path = task.getFileInfo().filePath;
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                if (callbackActivity != null) {
                    UrlParser.openFile(callbackActivity, path);
                } else {
                    UrlParser.openFileWithContext(appContext, path);
                }
                return null;
            }
        }

        // Whether the entry's recorded file is present decides between reusing the entry and
        // creating a fresh record with zero sizes.
        boolean exists = false;
        if (task != null && task.getFileInfo() != null) {
            String existingPath = task.getFileInfo().filePath;
            if (!TextUtils.isEmpty(existingPath)) {
                try {
                    exists = (new File(existingPath)).exists();
                } catch (Throwable ignore) {
                    exists = false;
                }
            }
        }
        // 如果已有任务条目且文件存在
        if (task != null && exists) {
            if (task.getTask() == null) {
                task.setTask(new TaskKey());
            }
            task.setActive(false);
            if (task.getFileInfo() != null) {
                task.getFileInfo().uuid = uuid;
            }
            // 重设回调
            task.setCallbackRef(callbackref);
        } else {
            FileDownloadInfo fileInfo = new FileDownloadInfo();
            fileInfo.uuid = uuid;
            fileInfo.fileUrl = url;
            fileInfo.filePath=(TextUtils.isEmpty(resPath)?downloadDir.getAbsolutePath():resPath)
                    +(resPath.endsWith(File.separator)?"":File.separator)
                    +getFileName(url);
            fileInfo.completeSize = 0L;
            fileInfo.totalSize = 0L;
            fileInfo.operateTime = curTime;
            //将 fileInfo 对象封装到一个新创建的 DownloadEntry 对象中,并设置回调。

            task = new DownloadEntry(fileInfo);
            task.setTask(new TaskKey());
            task.setCallbackRef(callbackref);
            downloadEntries.put(uuid, task);
        }
        final DownloadEntry downloadEntry = task;
        TaskSpec spec = new TaskSpec(new RangeDownloadTask(dao),
                downloadEntry, new TaskCallback<DownloadResult>() {
            @Override
            public void onStart() {
                // The listener is checked at each use because the weak reference may clear between
                // stages.
                if (callbackref != null && callbackref.get() != null) {
                    callbackref.get().onStart6(url);
                }
                AdReportManager.getInstance().dispatchEvent(getAppContext(), downloadEntry.getFileInfo().uuid, ConvertionType.CONVERTION_TYPE_DOWNLOAD_START,null,downloadEntry.getFileInfo().filePath);
            }

            @Override
            public void onProgress(Integer... values) {
                if(callbackref!=null&&callbackref.get()!=null){
                callbackref.get().onProgress(url,values[0]);}
                handler.sendMessage(handler.obtainMessage(MSG_PROGRESS, new DownloadResult().setProgress(values[0].intValue()).setUrl(url)));
            }

            @Override
            public void onSuccess(DownloadResult result) {
                // The same error-or-data test as the handler decides failure, which is reported
                // through onError5.
                if (result.getError() != null || result.getData() != null) {
                    if(callbackref!=null&&callbackref.get()!=null){
                    callbackref.get().onError5(url);}
                } else {
                    // Successful records are added here, which is what isDownloadedAndExists
                    // reads.
                    completedTasks.add(downloadEntry.getFileInfo());//放入成功列表
                    if(callbackref!=null&&callbackref.get()!=null){
                    callbackref.get().onComplete(url,result.filePath);
                    }
                }
                handler.sendMessage(handler.obtainMessage(MSG_COMPLETE, result));
            }
        });
        if (isStartAllowed()) {
            Toast.makeText(appContext, ResourceIds.StringRes2.mgmi_common_start_download, Toast.LENGTH_SHORT).show();
            executor.enqueueSingle(spec, downloadEntry.getTask());
        }
        return uuid;
    }
    /**
     * Pauses the first entry with a TaskKey whose URL matches: it marks the record paused, cancels
     * the queued work, shows a toast and blanks the notification progress. Unlike toggleTask, it
     * does not notify any DownloadCallback. It returns false when the URL is empty or nothing
     * matches.
     */
    public boolean pauseDownload(@NonNull String url) {
        if (!TextUtils.isEmpty(url)) {
            if (downloadEntries != null) {
                for (Map.Entry<String, DownloadEntry> one : downloadEntries.entrySet()) {
                    if (one == null) {
                        continue;
                    }
                    DownloadEntry entry = one.getValue();
                    if (entry == null || entry.getTask() == null) {
                        continue;
                    }
                    FileDownloadInfo task = entry.getFileInfo();
                    if (task == null || !TextUtils.equals(url, task.fileUrl)) {
                        continue;
                    }
                    task.status = DownloadStates.STATE_PAUSED;
                    executor.cancel(entry.getTask());
                    Toast.makeText(appContext, ResourceIds.StringRes2.mgmi_str_paused, Toast.LENGTH_SHORT).show();
                    NotificationHelper downloader = getOrCreateDownloader(url);
                    if (downloader != null) {
                        downloader.showProgress(task.uuid, url, null, "", -1);
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
