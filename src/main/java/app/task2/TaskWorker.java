/*
 * Work unit run off the main thread. execute3 returns the result and reports integer progress, and
 * stop is called on cancel.
 */
package app.task2;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

public interface TaskWorker<Param, ResultType> {

    public interface ProgressListener {
        void onProgress(int i);
    }

    @WorkerThread
    TaskResult<ResultType> execute3(@NonNull Param param, ProgressListener progressListener);

    boolean stop();
}
