/*
 * Times each HTTP call: onPreExecute stamps the start and onPostExecute stores the difference
 * before calling the parent. getElapsedTime therefore means something only after a response has
 * been processed. success does nothing unless overridden.
 */
package com.mirevio.caltebex.player.core;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.task.http.HttpResponseObject;

public class TimedHttpCallback<T> extends ImgoHttpCallBack<T> {

    public long startTime;
    public long elapsedTime;

    public long getElapsedTime() {
        return elapsedTime;
    }

    @Override
    public void onPreExecute() {
        startTime = System.currentTimeMillis();
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(HttpResponseObject res, Object obj, Throwable throwable) {
        elapsedTime = System.currentTimeMillis() - startTime;
        super.onPostExecute(res, obj, throwable);
    }

    @Override
    public void success(T object) {

    }
}
