/*
 * Times an HTTP request: onPreExecute stamps startTime, and success or failed store the wall-clock
 * difference in milliseconds in elapsedTime.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.task.http.HttpResponseObject;

public class TimedHttpCallBack<T> extends ImgoHttpCallBack<T> {
    /**
     * Stays 0 until success or failed runs; for example, a start of 1000 and a finish of 1250 give
     * 250.
     */
    public long elapsedTime;
    public long startTime;

    public long getElapsedTime() {
        return this.elapsedTime;
    }

    @Override
    public void failed(@Nullable T data, int httpStatus, int code, @Nullable String msg, @Nullable Throwable throwable) {
        // The parent's failure handling runs first, so its cost is included in the measured time.
        super.failed(data, httpStatus, code, msg, throwable);
        this.elapsedTime = System.currentTimeMillis() - this.startTime;
    }

    @Override
    public void onPreExecute() {
        this.startTime = System.currentTimeMillis();
        super.onPreExecute();
    }

    /**
     * The empty body means cached previews are ignored and do not affect the timing.
     */
    @Override
    public void previewCache(T data) {
    }

    @Override
    public void success(T data) {
        // Unlike failed, this does not call super, so only the timing is recorded.
        this.elapsedTime = System.currentTimeMillis() - this.startTime;
    }

    @Override
    public void onPostExecute(HttpResponseObject response, Object result, Throwable throwable) {
        super.onPostExecute(response, result, throwable);
    }
}
