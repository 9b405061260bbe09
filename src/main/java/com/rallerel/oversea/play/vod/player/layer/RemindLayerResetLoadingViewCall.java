package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original body of RemindLayer.resetLoadingView when the around advice proceeds.
public class RemindLayerResetLoadingViewCall extends JoinPointInvoker {
    /**
     * state holds the RemindLayer then the JoinPoint; params is never read.
     */
    public RemindLayerResetLoadingViewCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        RemindLayer.resetLoadingView((RemindLayer)closureArgs[0], (JoinPoint)closureArgs[1]);
        return null;
    }
}
