/*
 * Holds a RalnotixVideoInfoView and a JoinPoint and, on invoke, runs
 * RalnotixVideoInfoView.initViews with them, returning null.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoInfoViewInitViewsCall extends JoinPointInvoker {
    public VideoInfoViewInitViewsCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) {
        Object[] builderArgs = this.args;
        // Slot 0 is the view and slot 1 the JoinPoint.
        RalnotixVideoInfoView view = (RalnotixVideoInfoView)builderArgs[0];
        RalnotixVideoInfoView.initViews(view, (JoinPoint)builderArgs[1]);
        return null;
    }
}
