/*
 * Reports a failed image load as a warning that carries the view holder's class name and the image
 * URL; a successful load reports nothing.
 */
package com.rallerel.oversea.play.widget;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.bigdata.report.ErrorLogReporter;
import app.listener.ResultListener;

public class CircleImageErrorListener implements ResultListener {
    public final PlayerRecyclerViewHolder holder;
    public final String url;

    public CircleImageErrorListener(PlayerRecyclerViewHolder holder, String url) {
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

    private static final void logError(CircleImageErrorListener _this) {
        // The holder's runtime class name comes first, so a subclass is reported under its own
        // name; holder must be non-null or getClass throws here.
        String errorStr = _this.holder.getClass().getName() + ",setImageByUrlWithCorner GlideCircleImageView";
        ErrorLogReporter.getInstance().logWarning(errorStr, _this.url);
    }


}
