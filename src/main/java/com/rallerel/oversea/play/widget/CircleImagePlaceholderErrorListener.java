/*
 * Logs a warning with the holder's class name and the image URL when the load this listener
 * watches fails; onSuccess is left empty.
 */
package com.rallerel.oversea.play.widget;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.bigdata.report.ErrorLogReporter;
import app.listener.ResultListener;

public class CircleImagePlaceholderErrorListener implements ResultListener {
    public final PlayerRecyclerViewHolder holder;
    public final String url;

    public CircleImagePlaceholderErrorListener(PlayerRecyclerViewHolder holder, String url) {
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

    private static final void logError(CircleImagePlaceholderErrorListener _this) {
        // The tag is the same as in CircleImageErrorListener, so the message text alone cannot
        // tell these two listeners' failures apart; only the URL argument can.
        String errorStr = _this.holder.getClass().getName() + ",setImageByUrlWithCorner GlideCircleImageView";
        ErrorLogReporter.getInstance().logWarning(errorStr, _this.url);
    }


}
