/*
 * UI callbacks for a task, each annotated with the thread it runs on. Every hook defaults to a
 * no-op except onSuccess, which subclasses must implement.
 */
package app.task2;

import androidx.annotation.MainThread;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

public abstract class TaskCallback<ResultType> {
    @UiThread
    public void onStart() {
    }

    @UiThread
    public void onProgress(Integer... progresses) {
    }

    @WorkerThread
    public void onBackgroundResult(ResultType bgResult) {
    }

    @MainThread
    public void onCancel(ResultType bgResult) {
    }

    @UiThread
    public abstract void onSuccess(ResultType bgResult);
}
