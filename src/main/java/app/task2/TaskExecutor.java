/*
 * Runs one TaskSpec as an AsyncTask. execute stores the spec and completion, and AsyncTask then
 * calls onPreExecute, runs doInBackground on the executor, and delivers progress updates and
 * onPostExecute on the main thread. Each stage forwards to the spec's callback when one is
 * present, and completion lets TaskQueue start the next spec.
 */
package app.task2;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public class TaskExecutor<Param, ResultType> extends AsyncTask<Param, Integer, TaskResult<ResultType>> {
    public Completion completion;
    public TaskSpec request;

    public interface Completion {
        void onComplete();
    }

    @Override
    public TaskResult<ResultType> doInBackground(Param... paramArr) {
        // A missing spec or worker yields null, which onPostExecute still passes to onSuccess.
        if (this.request != null && this.request.worker != null) {
            TaskResult<ResultType> task_result = this.request.worker.execute3(this.request.param, new TaskWorker.ProgressListener() {
                @Override
                public void onProgress(int i) {
                    TaskExecutor.this.publishProgress(Integer.valueOf(i));
                }
            });
            if (this.request.callback != null) {
                // Called on the worker thread, before the result reaches the main thread.
                this.request.callback.onBackgroundResult(task_result);
            }
            return task_result;
        }
        return null;
    }

    @Override
    public void onCancelled(TaskResult<ResultType> task_result) {
        if (this.request != null) {
            if (this.request.worker != null) {
                this.request.worker.stop();
            }
            if (this.request.callback != null) {
                this.request.callback.onCancel(task_result);
            }
            // Clearing the callback stops any later progress delivery; completion is not invoked
            // on this path.
            this.request.callback = null;
        }
    }

    @Override
    public void onPostExecute(TaskResult<ResultType> task_result) {
        if (this.request != null && this.request.callback != null) {
            this.request.callback.onSuccess(task_result);
        }
        if (this.completion != null) {
            this.completion.onComplete();
            // Nulled after use so that completion fires at most once.
            this.completion = null;
        }
    }

    @Override
    public void onProgressUpdate(Integer... numArr) {
        if (this.request != null && this.request.callback != null) {
            this.request.callback.onProgress(numArr);
        }
    }

    public void execute(@NonNull Executor executor, @NonNull TaskSpec task, @NonNull Completion completion) {
        // Both fields must be set before executeOnExecutor, which calls onPreExecute on this
        // thread, and onPreExecute reads request.
        this.request = task;
        this.completion = completion;
        executeOnExecutor(executor);
    }

    @Override
    public void onPreExecute() {
        if (this.request != null && this.request.callback != null) {
            this.request.callback.onStart();
        }
    }
}
