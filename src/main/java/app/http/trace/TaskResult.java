package app.http.trace;

import androidx.annotation.Nullable;

/**
 * What a task ran by LoadTask produced. Only a cacheable result with data and without error is
 * handed to the node's RequestTask (the cache); an interrupted result stops the chain.
 */
public class TaskResult<ResultType> {

    @Nullable
    public final ResultType data;
    public final boolean cacheable;
    public final boolean interrupted;
    @Nullable
    public final Object extra;
    @Nullable
    public final Throwable error;

    public TaskResult(@Nullable ResultType data, boolean cacheable, boolean interrupted, @Nullable Object extra) {
        this(data, cacheable, interrupted, extra, null);
    }

    public TaskResult(@Nullable ResultType data, boolean cacheable, boolean interrupted, @Nullable Object extra, @Nullable Throwable error) {
        this.data = data;
        this.cacheable = cacheable;
        this.interrupted = interrupted;
        this.extra = extra;
        this.error = error;
    }
}
