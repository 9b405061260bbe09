package app.http.trace;

/**
 * Receives the progress of a running task: the first value is the scale (100), the second the
 * percentage done.
 */
public interface ProgressCallback {

    void onProgress(Integer... values);
}
