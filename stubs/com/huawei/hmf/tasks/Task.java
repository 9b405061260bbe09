/*
 * Stand-in for Huawei's com.huawei.hmf.tasks.Task (HMS Core SDK, served only by Huawei's own
 * repository, which is not reachable here).
 */
package com.huawei.hmf.tasks;

/**
 * The outcome of an HMS call: a result on success, else the exception that failed it.
 *
 * @param <T> the type of the result
 */
public class Task<T> {

    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** A task that failed with the given exception. */
    public static <T> Task<T> failed(Exception exception) {
        return new Task<>(null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
