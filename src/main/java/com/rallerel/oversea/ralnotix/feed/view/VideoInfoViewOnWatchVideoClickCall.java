/*
 * Defers the watch-video click handling: invoke passes the stored view and JoinPoint to
 * RalnotixVideoInfoView.onWatchVideoClick and lets any Throwable through.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoInfoViewOnWatchVideoClickCall extends JoinPointInvoker {
    public VideoInfoViewOnWatchVideoClickCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] builderArgs = this.args;
        // Slot 0 is cast to RalnotixVideoInfoView, slot 1 to JoinPoint.
        RalnotixVideoInfoView view = (RalnotixVideoInfoView)builderArgs[0];
        RalnotixVideoInfoView.onWatchVideoClick(view, (JoinPoint)builderArgs[1]);
        return null;
    }
}
