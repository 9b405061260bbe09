/*
 * Turns a load failure into a warning report tagged with the holder's class name, passing the URL
 * alongside; success is ignored.
 */
package com.rallerel.oversea.play.widget;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.bigdata.report.ErrorLogReporter;
import app.listener.ResultListener;

public class GifUrlErrorListener implements ResultListener {
    public final PlayerRecyclerViewHolder holder;
    public final String url;

    public GifUrlErrorListener(PlayerRecyclerViewHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @WithTryCatchRuntime
    @Override
    public void onError() {
        // onError hands this to the static logError, which reads the holder and url fields set
        // once in the constructor.
        logError(this);
    }

    @Override
    public void onSuccess() {

    }

    private static final void logError(GifUrlErrorListener _this) {
        // holder is used only for its class name, so it must not be null when an error arrives.
        String errorStr = _this.holder.getClass().getName() + ",setGifUrl";
        ErrorLogReporter.getInstance().logWarning(errorStr, _this.url);
    }

}
