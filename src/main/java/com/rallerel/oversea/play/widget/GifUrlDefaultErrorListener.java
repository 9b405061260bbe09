/*
 * Sends a warning naming the holder's class and the URL when the watched load fails, and does
 * nothing on success.
 */
package com.rallerel.oversea.play.widget;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.bigdata.report.ErrorLogReporter;
import app.listener.ResultListener;

public class GifUrlDefaultErrorListener implements ResultListener {
    public final PlayerRecyclerViewHolder holder;
    public final String url;

    public GifUrlDefaultErrorListener(PlayerRecyclerViewHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @WithTryCatchRuntime
    @Override
    public void onError() {
        logError(this);
    }

    @Override
    public void onSuccess() {

    }

    private static final void logError(GifUrlDefaultErrorListener _this) {
        // A PlayerRecyclerViewHolder gives
        // "com.rallerel.oversea.play.widget.PlayerRecyclerViewHolder,setGifUrl with default",
        // which differs from the ",setGifUrl" tag of GifUrlErrorListener.
        String errorStr = _this.holder.getClass().getName() + ",setGifUrl with default";
        ErrorLogReporter.getInstance().logWarning(errorStr, _this.url);
    }


}
