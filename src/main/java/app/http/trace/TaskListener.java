package app.http.trace;

/**
 * Follows one task of a chain run by LoadTask. The *InBackground methods run on the worker thread,
 * the others on the main thread. extra is the task's trace (for HTTP, the HttpTraceObject) and
 * error what made it fail.
 */
public interface TaskListener<ResultType> {

    void onPreExecute();

    void beforeInBackground();

    void doInBackground(ResultType result, Object extra, Throwable error);

    void onPostExecute(ResultType result, Object extra, Throwable error);

    void onCancelled(ResultType result, Object extra, Throwable error);

    /**
     * True stops the tasks that follow this one in its chain.
     */
    boolean isInterruptedFollowingTask();
}
