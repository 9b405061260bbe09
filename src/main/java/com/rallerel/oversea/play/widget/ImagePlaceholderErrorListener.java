/*
 * Logs a warning with the holder's class name and image URL when the load fails; the empty
 * onSuccess means successes leave no trace.
 */
package com.rallerel.oversea.play.widget;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.bigdata.report.ErrorLogReporter;
import app.listener.ResultListener;

public class ImagePlaceholderErrorListener implements ResultListener {
    public final PlayerRecyclerViewHolder holder;
    public final String url;

    public ImagePlaceholderErrorListener(PlayerRecyclerViewHolder holder, String url) {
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

    private static final void logError(ImagePlaceholderErrorListener _this) {
        // The message matches ImageErrorListener's exactly, so reports from the two listeners are
        // told apart only by the URL passed with them.
        String errorStr = _this.holder.getClass().getName() + ",setImageByUrlWithCorner ImageView";
        ErrorLogReporter.getInstance().logWarning(errorStr, _this.url);
    }


}
