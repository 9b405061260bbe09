/*
 * Holds a PlayerControlView and a JoinPoint and, on invoke, runs
 * PlayerControlView.applyHidePreviewWindow with them; the invoke parameter is not read.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PlayerControlViewApplyHidePreviewWindowCall extends JoinPointInvoker {
    public PlayerControlViewApplyHidePreviewWindowCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) {
        Object[] builderArgs = this.args;
        // Slot 0 is the view and slot 1 the JoinPoint.
        PlayerControlView view = (PlayerControlView)builderArgs[0];
        PlayerControlView.applyHidePreviewWindow(view, (JoinPoint)builderArgs[1]);
        return null;
    }
}
