/*
 * HTTP callback that measures how long a request takes. onPreExecute stamps the start,
 * onPostExecute stores the elapsed milliseconds before delegating, and getDurationMs reads the
 * result. success is empty.
 */
package app.tellato.player;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.task.http.HttpResponseObject;

import org.jetbrains.annotations.Nullable;

public class RequestTimingCallBack<T> extends ImgoHttpCallBack<T> {
    public long startTimeMs;
    public long durationMs;

    public final long getDurationMs() {
        return durationMs;
    }

    @Override
    public void onPreExecute() {
        startTimeMs = System.currentTimeMillis();
        super.onPreExecute();
    }

    @Override
    public void success(T obj) {
    }

    @Override
    public void onPostExecute(@Nullable HttpResponseObject msgObject, @Nullable Object obj, @Nullable Throwable throwable) {
        // If onPreExecute never ran, startTimeMs is 0 and the duration equals the current epoch
        // time.
        durationMs = System.currentTimeMillis() - startTimeMs;
        super.onPostExecute(msgObject, obj, throwable);
    }
}
