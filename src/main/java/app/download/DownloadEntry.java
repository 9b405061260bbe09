/*
 * Wraps one FileDownloadInfo record as the task parameter handed to the dispatcher, together with
 * the TaskKey used to enqueue and cancel it, a listener reference and an active flag. The
 * constructor leaves the task key and listener unset, so callers attach them before queuing.
 */
package app.download;

import androidx.annotation.NonNull;

import app.task2.TaskKey;
import app.task2.TaskParam;

import dalreria.FileDownloadInfo;

import java.lang.ref.WeakReference;

/**
 * 下载条目细节任务
 */
public class DownloadEntry extends TaskParam {
    public FileDownloadInfo fileInfo;//数据库实体对应类
    public TaskKey task;//下载任务
    /**
     * Held weakly so an entry does not keep its listener alive; callers check both the reference
     * and get() for null.
     */
    public WeakReference<DownloadCallback> callbackRef;//回调监听
    public boolean active;//行为
    /**
     *根据数据库实体创建任务
     * @param fileInfo 数据库实体
     */
    public DownloadEntry(@NonNull FileDownloadInfo fileInfo){
        this.fileInfo=fileInfo;
        this.active=true;
    }

    public FileDownloadInfo getFileInfo() {
        return fileInfo;
    }

    public WeakReference<DownloadCallback> getCallbackRef() {
        return callbackRef;
    }

    public TaskKey getTask() {
        return task;
    }

    public void setCallbackRef(WeakReference<DownloadCallback> callbackRef) {
        this.callbackRef = callbackRef;
    }
    public void setTask(TaskKey task) {
        this.task = task;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
    public boolean isActive() {
        return active;
    }
}
