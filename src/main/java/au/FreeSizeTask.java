/*
 * Frees disk space by deleting downloaded files whose records the TrackRepository returns for a
 * requested size, reporting through a DownloadManager2.DownloadListener2. freeSpace runs on the
 * task's thread, asks the store for records via getTracksSince(freeSize), passes each to
 * updateTrack and deletes its file if one exists. A null store, a non-positive size, an empty
 * result or a thrown exception reports onSuccess, while finishing the loop reports onFailure. The
 * task cannot be cancelled: isStopped is always false and stop does nothing.
 */
package au;

import com.renvivel.mgutil.SourceKitLogger;

import app.download4.DownloadManager2;
import app.files.FileUtils2;
import app.task.StoppableTask;
import dalreria.FileDownloadInfo;
import track.TrackRepository;

import java.util.List;

public class FreeSizeTask  implements Runnable, StoppableTask {
    public static final String TAG = "c";

    public int count;

    public long freeSize;

    public DownloadManager2.DownloadListener2 callback;

    /**
     * IDLE until markQueued, RUNNING during freeSpace and FINISH afterwards; isRunning is true
     * only in QUEUEING and RUNNING.
     */
    public int state = STATE_IDLE;

    private static final int STATE_IDLE = 0;

    private static final int STATE_QUEUEING = 1;

    private static final int STATE_RUNNING = 2;

    private static final int STATE_FINISH = 4;


    public void markQueued() {
        state = STATE_QUEUEING;
    }

    public boolean isRunning() {
        boolean run = state != STATE_IDLE && state != STATE_FINISH;
        if (run) {
            SourceKitLogger.v(TAG, "FreeSizeTask is running");
        }
        return run;
    }


    public TrackRepository store;


    public FreeSizeTask(TrackRepository store, int count, long freeSize, DownloadManager2.DownloadListener2 callback) {
        this.store = store;
        this.count = count;
        this.freeSize = freeSize;
        this.callback = callback;
    }


    @Override
    public boolean isStopped() {
        return false;
    }

    @Override
    public void run() {
        freeSpace();
    }

    @Override
    public void stop() {

    }

    public final void freeSpace() {
        state = STATE_RUNNING;
        SourceKitLogger.v(TAG, "start free");
        try {
            if (store == null || freeSize <= 0) {
                SourceKitLogger.v(TAG, "free error freeSize=" + freeSize);
                if (callback != null) {
                    callback.onSuccess();
                }
                return;
            }

            List<FileDownloadInfo> infoList = store.getTracksSince(freeSize);
            // A null or empty list is nothing to free too and reports onSuccess.
            if (infoList == null || infoList.size() <= 0) {
                if (callback != null) {
                    callback.onSuccess();
                }
                return;
            }

            for (FileDownloadInfo fileDownloadInfo : infoList) {
                store.updateTrack(fileDownloadInfo);
                if (FileUtils2.isFile(fileDownloadInfo.getFilePath())) {
                    FileUtils2.deleteFile(fileDownloadInfo.getFilePath());
                }
            }
            if (callback != null) {
                SourceKitLogger.v(TAG, "onFreeSizeComplete");
                callback.onFailure();
            }

        } catch (Exception e) {
            if (callback != null) {
                callback.onSuccess();
            }

        }finally {
            SourceKitLogger.v(TAG, "onFree finnaly");
            // Set in finally, so an early return or a caught exception still leaves the task
            // reporting as not running.
            state = STATE_FINISH;
        }

    }




}
