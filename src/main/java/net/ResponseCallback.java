package net;

/**
 * Receives the result of one big-data upload on the main thread.
 */
public interface ResponseCallback<T> {

    void onResult(T result);
}
