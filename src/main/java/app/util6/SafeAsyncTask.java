/*
 * Wraps AsyncTask so that the background work and the main-thread events come from two pluggable
 * objects: a TaskWorker runs in doInBackground, and a TaskCallback receives the lifecycle events.
 * An exception thrown by the worker is stored in the error field instead of escaping.
 * onPostExecute then calls either onResult or onException depending on that field. start picks the
 * executor from executorType.
 */
package app.util6;

import android.os.AsyncTask;

import com.renvivel.mgutil.SourceKitLogger;

public class SafeAsyncTask<Param, Progress, Result> extends AsyncTask<Param, Progress, Result> {
    public TaskCallback<Result, Progress> callback;
    public TaskWorker<Param, Result> worker;
    /**
     * Written on the background thread and read in onPostExecute on the main thread. It is cleared
     * after being reported.
     */
    public Exception error = null;
    public String tag;
    public int executorType;

    public SafeAsyncTask(TaskCallback<Result, Progress> callback,
                         TaskWorker<Param, Result> worker, String tag, int executorType) {
        this.callback = callback;
        this.worker = worker;
        this.tag = tag;
        this.executorType = executorType;
    }

    public interface TaskCallback<Result, Progress> {
        void onPreExecute();

        void onProgress(Progress... progress);

        void onResult(Result result);

        void onException(Exception e);

        void onCancel();
    }

    public interface TaskWorker<Param, Result> {
        Result doWork(Param... params) throws Exception;
    }

    public void start(Param... params) {
        // executorType为1时使用线程池执行
        if (executorType == 1) {
            // With executorType 1 the task runs on the ThreadPoolManager cached executor. Any
            // other value goes through the default execute().
            executeOnExecutor(ThreadPoolManager.getInstance().getCachedExecutor(), params);
        } else {
            execute(params);
        }
    }

    public void setListeners(TaskCallback<Result, Progress> callback,
                             TaskWorker<Param, Result> worker) {
        this.callback = callback;
        this.worker = worker;
    }

    @Override
    public Result doInBackground(Param... params) {
        // If the task was cancelled before the work started, or no worker is set, null is returned
        // and doWork is never called.
        if (isCancelled()) {
            return null;
        }
        if (this.worker == null) {
            return null;
        }
        Result result = null;
        try {
            result = this.worker.doWork(params);
        } catch (Exception e) {
            error = e;
        }
        return result;
    }

    @Override
    public void onProgressUpdate(Progress... values) {
        super.onProgressUpdate(values);
        if (this.callback != null) {
            this.callback.onProgress(values);
        }
    }

    @Override
    public void onCancelled() {
        // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so a callback
        // receives either onCancel or onResult/onException, not both.
        super.onCancelled();
        if (this.callback != null) {
            this.callback.onCancel();
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (this.callback != null) {
            this.callback.onPreExecute();
        }
    }

    @Override
    public void onPostExecute(Result result) {
        super.onPostExecute(result);
        if (this.callback != null) {
            if (error == null) {
                this.callback.onResult(result);
            } else {
                this.callback.onException(error);
                error = null;
            }
        }
    }

    public void cancelSafely(boolean mayInterruptIfRunning) {
        SourceKitLogger.v("mgmi", "cancelSafer");
        try {
            // Skips cancel when the task is already cancelled, and swallows any exception that
            // cancel throws.
            if (!isCancelled()) {
                super.cancel(mayInterruptIfRunning);
            }
        } catch (Exception e) {
        }
    }
}
