/*
 * Reports a failed image load as a warning built from the holder's class name plus a fixed tag,
 * with the URL sent as a second argument.
 */
package com.rallerel.oversea.play.widget;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.bigdata.report.ErrorLogReporter;
import app.listener.ResultListener;

public class ImageErrorListener implements ResultListener {
    public final PlayerRecyclerViewHolder holder;
    public final String url;

    public ImageErrorListener(PlayerRecyclerViewHolder holder, String url) {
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

    private static final void logError(ImageErrorListener _this) {
        // The ImageView tag separates these reports from the GlideCircleImageView ones logged by
        // the circle listeners.
        String errorStr = _this.holder.getClass().getName() + ",setImageByUrlWithCorner ImageView";
        ErrorLogReporter.getInstance().logWarning(errorStr, _this.url);
    }


}
