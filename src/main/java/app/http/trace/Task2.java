package app.http.trace;

import androidx.annotation.Nullable;

/**
 * The work of one chain node (for HTTP, OkHttpTask). LoadTask calls it on a worker thread.
 */
public interface Task2<Param, ResultType> {

    TaskResult<ResultType> execute2(@Nullable ProgressCallback progressCallback, Param param);
}
