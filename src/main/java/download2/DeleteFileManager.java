/*
 * Runs file deletion and space-freeing jobs on a shared executor. deleteFile wraps a path in a
 * DeleteFileTask and submits it, and writes to the log sink when the path is empty or there is no
 * executor. freeSpace builds a FreeSizeTask over the track repository and passes it to runTask. It
 * keeps that task in currentTask, so a request made while it runs is answered at once and no
 * second task starts.
 */
package download2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.download4.DownloadManager2;
import au.DeleteFileTask;
import au.FreeSizeTask;

import com.renvivel.mgutil.SourceKitLogger;

import java.util.concurrent.ExecutorService;

import track.TrackLogSink;
import track.TrackRepository;

public class DeleteFileManager {
    public static final String TAG = "DeleteFileManager";
    public TrackRepository downloadRecord;
    public ExecutorService executor;
    public FreeSizeTask currentTask;

    public DeleteFileManager(@NonNull ExecutorService executor, TrackRepository downloadTaskCache) {
        this.executor = executor;
        this.downloadRecord = downloadTaskCache;
    }

    //delete local file
    public void deleteFile(String filePath, TrackLogSink iLog) {
        // An empty path is logged with code 3 but is still submitted below, and the task receives
        // that same path.
        if ((filePath == null || TextUtils.isEmpty(filePath)) && iLog != null) {
            iLog.write(3, filePath);
        }

        if (this.executor != null) {
            //delete task
            DeleteFileTask deleteFileTask = new DeleteFileTask(filePath, iLog);
            this.executor.execute(deleteFileTask);

        } else if (iLog != null) {
            // Code 2 is written only when there is no executor, in which case no deletion task is
            // created.
            iLog.write(2, filePath);
        }
    }

    //release space to store new download
    public boolean freeSpace(long bytesNeeded, DownloadManager2.DownloadListener2 downloadListener) {
        SourceKitLogger.log(TAG, "freeSize");

        // Both early exits call onSuccess but return false, so the caller can tell from the result
        // that no new task was started.
        if (downloadRecord == null) {
            SourceKitLogger.log(TAG, "no mDownloadRecord");
            downloadListener.onSuccess();
            return false;
        } else if (currentTask != null && currentTask.isRunning()) {
            SourceKitLogger.log(TAG, "");
            downloadListener.onSuccess();
            return false;

        } else {
            currentTask = new FreeSizeTask(
                    downloadRecord,
                    1,
                    bytesNeeded,
                    downloadListener
            );

            runTask(currentTask);
            return true;
        }
    }

    //mark task and run it on the executor
    public final void runTask(FreeSizeTask task) {
        // The task is marked even when there is no executor, and it is then kept as currentTask
        // without being submitted.
        task.markQueued();
        if (executor != null) {
            executor.execute(task);
        }
    }


}
