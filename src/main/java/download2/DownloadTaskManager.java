/*
 * Tracks live download tasks in a map keyed by request URL and decides whether to start a new
 * task, restart a stopped one or report a duplicate. startTask looks up the stored record and
 * returns early when a completed download's file still exists; otherwise it creates and stores a
 * fresh record if needed, then calls startInternal. startInternal reuses the mapped task or builds
 * a new DownloadTask and registers it through addTask, which hands it to the listener's runTask.
 * removeTaskByRequest and removeTask stop a running task and drop it from the map under the lock.
 */
package download2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.download4.DownloadManager2;
import app.download5.DownloadDbUtil;
import app.files.StringUtils2;

import au.DownloadTask;

import com.renvivel.mgutil.SourceKitLogger;

import dalreria.FileDownloadInfo;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.util.Map;
import java.util.UUID;

import track.TrackLifecycle;
import track.TrackRepository;
import controller.TaskController;

public class DownloadTaskManager implements TaskController {

    {
        setup();
    }

    public final String tag = DownloadTaskManager.class.getSimpleName();

    //tasks keyed by url
    public Map<String, DownloadTask> runningTasks = new ConcurrentHashMap<>();
    /**
     * Makes the look-up and the put in addTask a single step, so two calls for the same URL cannot
     * both add a task.
     */
    public Object lock = new Object();

    public DownloadDbUtil recordDao;
    public TrackRepository taskStore;
    public DownloadManager2 listener;

    public DownloadTaskManager(@NonNull DownloadDbUtil downloadDbUtil, @NonNull TrackRepository taskStore, DownloadManager2 listener) {
        this.recordDao = downloadDbUtil;
        this.taskStore = taskStore;
        this.listener = listener;

    }

    public final void setup() {

    }

    public final void addTask(DownloadTask task) {
        if (task == null) {
            return;
        }
        DownloadTask existingTask;
        synchronized(this.lock) {
            // The check and the put happen under the lock, but the listener is called afterwards,
            // outside it.
            existingTask = this.runningTasks.get(task.getRequest().getUrl());
            if (existingTask == null) {
                this.runningTasks.put(task.getRequest().getUrl(), task);
            }
        }
        // A new task is started directly, and a URL that is already present goes to
        // handleExisting. With no listener nothing is started, although a new task stays in the
        // map.
        if (existingTask == null && listener != null) {
            listener.runTask(task);
        } else if (existingTask != null && listener != null) {
            this.handleExisting(existingTask);
        }

    }

    public final void handleExisting(DownloadTask existingTask) {
        // Error code 7 reports that a task for that URL is already running. A task that exists but
        // is not running is started again through the listener.
        if (existingTask.isRunning()) {
            if (listener != null) {
                this.listener.onTaskError(existingTask.getRequest(), 7);
            }

        } else if (listener != null){
            //start task
            this.listener.runTask(existingTask);
        }
    }

    @Override
    public boolean isDownloading(DownloadTask downloadTask) {
        if (downloadTask == null) {
            SourceKitLogger.log(tag,  "return isDownloading but it is null");
            return false;
        }
        return downloadTask.isRunning();
    }


    //remove DownloadTask
    public void removeTaskByRequest(DownloadManager2.DownloadRequest request, boolean inProgress) {
        if (request == null || request.getUrl() == null || TextUtils.isEmpty(request.getUrl())) {
            SourceKitLogger.log(tag,  "remove task fail");
            return;
        }

        DownloadTask task = this.runningTasks.get(request.getUrl());

        // This reads as task == null || (running && !inProgress). A running task is left alone
        // unless inProgress is set, in which case it is stopped below before removal. A URL with
        // no task also ends here.
        if (task == null || task.isRunning() && !inProgress) {
            SourceKitLogger.log(tag,  "remove task fail because it is run");
            return;
        }

        if (inProgress && task.isRunning()) {
            task.stop();
        }

        synchronized(this.lock) {
            if (this.runningTasks.containsKey(task.getRequest().getUrl())) {
                this.runningTasks.remove(task.getRequest().getUrl());
            }
        }
    }

    public boolean startTask(DownloadManager2.DownloadRequest request) {
        SourceKitLogger.log(tag, "start DownloadTaskManager url = " + request.getUrl());
        // A completed stored record whose file still exists skips the download and returns true.
        // Any other stored record goes on to startInternal.
        FileDownloadInfo info = taskStore.findTrackByKey(request.getUrl());
        if (info == null) {
            SourceKitLogger.log(tag,  "start info null");
            info = new FileDownloadInfo();
            info.setCompleteSize(0);
            info.setFileUrl(request.getUrl());
            info.setTotalSize(0);
            info.setOperateTime(System.currentTimeMillis());
            // Each new record gets a random UUID and a path built from the request's file name,
            // and it is stored before any task is created.
            info.setUuid(UUID.randomUUID().toString());
            String name = request.getFileName();
            String path = info.buildFilePath(name);
            info.setFilePath(path);
            taskStore.addTrack(info);
        } else if (info.isCompleted()) {
            String filePath = info.getFilePath();
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    return true;
                }
            }
        }
        return this.startInternal(request);
    }

    //start DownloadTask in pool
    public final boolean startInternal(DownloadManager2.DownloadRequest request) {
        // A URL that fails hasText is reported with error code 6, and no task is created.
        if (!StringUtils2.hasText(request.getUrl())) {
            SourceKitLogger.log(tag,  "startInter but url invalid");
            if (this.listener != null) {
                this.listener.onTaskError(request, 6);
            }
            return false;
        }

        DownloadTask task;
        synchronized(this.lock) {
            task = this.runningTasks.get(request.getUrl());
        }

        // The task is read under the lock but created outside it, so addTask checks again and
        // sends a task added in the meantime to handleExisting.
        if (task == null) {
            task = new DownloadTask(request, this.taskStore, this.listener, this);
            task.setRequest(request);
            this.addTask(task);
        } else {
            this.handleExisting(task);
        }

        // Returns true whether a task was started, restarted or reported as already running.
        return true;
    }

    public DownloadTask getRunningTask(String taskId) {
        if (taskId == null) {
            return null;
        }
        // Tasks are keyed by request URL, so taskId matches only when it equals that URL.
        DownloadTask task = this.runningTasks.get(taskId);
        return task != null ? task : null;
    }

    @Override
    public boolean stopTask(DownloadTask downloadTask, TrackLifecycle pauseBeforeComplete) {
        // Stops the task but leaves it in the map, so a later start for the same URL reuses it
        // through handleExisting. pauseBeforeComplete is not read.
        downloadTask.stop();
        return true;
    }

    public void removeTask(DownloadTask downloadTask) {
        SourceKitLogger.log(tag,  "removeTask----");
        // The task is stopped before its URL is checked, so a task without a valid URL is still
        // stopped but stays in the map.
        if (downloadTask.isRunning()) {
            downloadTask.stop();
        }

        if (downloadTask.getRequest() == null || downloadTask.getRequest().getUrl() == null || TextUtils.isEmpty(downloadTask.getRequest().getUrl())) {
            SourceKitLogger.log(tag,  "remove task fail");
            return;
        }

        synchronized(this.lock) {
            if (this.runningTasks.containsKey(downloadTask.getRequest().getUrl())) {
                this.runningTasks.remove(downloadTask.getRequest().getUrl());
            }
        }
    }

}
