/*
 * Runs one PriorityTaskNode as an AsyncTask. doInBackground optionally waits, runs the node's
 * owner and hands on usable results. onPostExecute then notifies the node's TaskListener, advances
 * the shared ProgressIndicator, and tells the TaskCompletionListener whether to continue with
 * params.next. The task never starts the next node itself; it only passes that node to the
 * listener. executeSynchronously runs the same steps in the same order on the calling thread.
 */
package app.http.trace;

import android.os.AsyncTask;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Runs one node of a task chain and hands the next node to its listener when done.
 */
@SuppressWarnings("unchecked")
public class LoadTask<Param, ResultType> extends AsyncTask<Param, Integer, TaskResult<ResultType>> {

    public PriorityTaskNode<Param, ResultType> params;
    public ProgressIndicator progressIndicator;
    public TaskCompletionListener<Param, ResultType> listener;
    public boolean cancelled = false;
    public boolean retainResult;
    /**
     * Lets owner.execute2 report progress through AsyncTask's protected publishProgress, whose
     * values arrive in onProgressUpdate.
     */
    public ProgressCallback progressPublisher = new ProgressCallback() {

        @Override
        public void onProgress(Integer... values) {
            publishProgress(values);
        }
    };

    public LoadTask(@NonNull PriorityTaskNode<Param, ResultType> params, @Nullable ProgressIndicator indicator,
                    @NonNull TaskCompletionListener<Param, ResultType> listener, boolean retainResult) {
        this.params = params;
        this.progressIndicator = indicator;
        this.listener = listener;
        this.retainResult = retainResult;
    }

    /**
     * After this call, the callbacks that read params.output find null and skip the TaskListener,
     * and progress updates are ignored.
     */
    public final void clearReferences() {
        progressIndicator = null;
        params.output = null;
    }

    @Override
    public TaskResult<ResultType> doInBackground(Param... param) {
        // createdAt is used as a sleep delay in milliseconds, and zero or less means no wait. An
        // interrupt during the wait returns null, so onPostExecute then reports null data, extra
        // and error.
        long delay = params.createdAt;
        if (delay > 0) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                return null;
            }
        }
        TaskResult<ResultType> result = null;
        // perform background operations
        TaskListener<ResultType> postExecute = params.output;
        if (postExecute != null) {
            postExecute.beforeInBackground();
        }
        Task2<Param, ResultType> owner = params.owner;
        // With no owner nothing runs and null is returned. Otherwise at least one argument is
        // needed, because param[0] is read here.
        if (owner != null) {
            result = owner.execute2(progressPublisher, param[0]);
            RequestTask<Param, ResultType> callback = params.callback;
            if (callback != null && result != null) {
                // only successful, error-free results are handed on
                if (result.cacheable && result.data != null && result.error == null) {
                    callback.deliver(param[0], result.data);
                }
            }
            if (postExecute != null && result != null) {
                postExecute.doInBackground(result.data, result.extra, result.error);
            }
        }
        return result;
    }

    @Override
    @CallSuper
    public void onPreExecute() {
        // preparing work
        TaskListener<ResultType> output = params.output;
        if (output != null) {
            output.onPreExecute();
        }

    }

    @Override
    @CallSuper
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (progressIndicator != null) {
            // Multiplying before dividing keeps integer precision. For example, values[0]=50 with
            // priority 20 and total 100 gives 50*20/100 = 10, which is added to the current
            // progress. getTotal must not be 0.
            int value = values[0].intValue() * params.priority / progressIndicator.getTotal();
            progressIndicator.setProgress(progressIndicator.getProgress() + value);
        }
    }

    @Override
    @CallSuper
    public void onPostExecute(TaskResult<ResultType> result) {
        // flag indicating whether successive tasks must not be executed
        boolean interruptSuccessiveTask = false;
        TaskListener<ResultType> output = params.output;
        if (output != null) {
            // call user callback listener on previous task
            if (result == null) {
                output.onPostExecute(null, null, null);
            } else {
                output.onPostExecute(result.data, result.extra, result.error);
            }
            interruptSuccessiveTask = output.isInterruptedFollowingTask();
        }
        // The completion share is priority*100/total; for example, priority 30 with total 200 adds
        // 15, rounded down by integer division.
        if (progressIndicator != null) {
            // add this task's share to the overall progress
            progressIndicator.setProgress(progressIndicator.getProgress() + params.priority * 100 / progressIndicator.getTotal());
        }
        PriorityTaskNode<Param, ResultType> next = params.next;
        if (next == null) {
            // it's the last task, dismiss progress indicator
            if (progressIndicator != null) {
                progressIndicator.hide();
            }
        }
        // A stop comes either from the TaskListener or from result.interrupted, and a null result
        // never counts as interrupted.
        if (interruptSuccessiveTask || (result != null && result.interrupted)) {
            // interrupt successive tasks
            listener.onTaskFailed();
            if (progressIndicator != null) {
                progressIndicator.hide();
            }
        } else {
            if (next != null) {
                // start executing next task
                listener.onTaskComplete(next, retainResult);
            } else {
                // all successive tasks have been executed successfully
                listener.onTaskFailed();
            }
        }
    }

    @Override
    @CallSuper
    public void onCancelled(@Nullable TaskResult<ResultType> result) {
        if (progressIndicator != null) {
            progressIndicator.hide();
        }
        // params.output has to be read before clearReferences below, because that call sets it to
        // null.
        TaskListener<ResultType> callback = params.output;
        if (callback != null) {
            if (result == null) {
                callback.onCancelled(null, null, null);
            } else {
                callback.onCancelled(result.data, result.extra, result.error);
            }
        }
        // release references held by this task
        clearReferences();
        listener.onTaskFailed();
    }

    /**
     * Runs the task synchronously on the calling thread.
     *
     * @param params The parameters of the task.
     */
    @SafeVarargs
    public final void executeSynchronously(Param... params) {
        // Calls the AsyncTask hooks in their usual order but all on the calling thread. The final
        // branch depends on isCancelled, which is true only if cancel was called on this task.
        onPreExecute();
        TaskResult<ResultType> result = doInBackground(params);
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
    }

    /**
     * Receives each node's outcome. onTaskComplete gets the next node and retainResult so the
     * chain can continue, and onTaskFailed is called when the chain stops, is cancelled or has no
     * next node.
     */
    public interface TaskCompletionListener<Param, ResultType> {

        // 每个链表节点的任务执行完毕后调用监听方法
        void onTaskComplete(PriorityTaskNode<Param, ResultType> params, boolean result);

        void onTaskFailed();
    }
}
