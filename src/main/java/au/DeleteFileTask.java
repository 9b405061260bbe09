/*
 * Deletes one file path on the thread that runs it and reports the outcome to an optional
 * TrackLogSink. It calls writeMessage with the path after a delete attempt, write with code 3 for
 * an empty path or a thrown exception, and write with code 4 when the path is not a file. The
 * cancelled flag is only read back through isStopped; run itself never checks it.
 */
package au;

import android.text.TextUtils;

import app.files.FileUtils2;
import app.task.StoppableTask;
import track.TrackLogSink;

import com.renvivel.mgutil.SourceKitLogger;

import java.io.File;

public class DeleteFileTask implements Runnable, StoppableTask {
    public String path;
    public boolean cancelled = false;
    public TrackLogSink listener;

    public DeleteFileTask(String path, TrackLogSink listener) {
        this.path = path;
        this.listener = listener;
    }

    @Override
    public void run() {
        SourceKitLogger.v("DeleteFileTask", "start delete mPath=" + path);

        // The return sits inside the listener check, so with no listener an empty path goes on to
        // the isFile test.
        if (path == null || TextUtils.isEmpty(path)) {
            if (listener != null) {
                listener.write(3, path);
                return;
            }
        }

        if (FileUtils2.isFile(path)) {
            SourceKitLogger.v("DeleteFileTask", "start delete mPath exist");
            File file = new File(path);
            try {
                file.delete();
                if (listener != null) {
                    listener.writeMessage(path);
                }
            } catch (Exception e) {
                SourceKitLogger.v("DeleteFileTask", "start delete mPath exception");
                if (listener != null) {
                    listener.write(3, path);
                }
            }
        } else {
            SourceKitLogger.v("DeleteFileTask", "start delete mPath not exist" + "="+ path);
            if (listener != null) {
                listener.write(4, path);
            }
        }
    }

    @Override
    public boolean isStopped() {
        return cancelled;
    }

    @Override
    public void stop() {
        cancelled = true;
    }
}
