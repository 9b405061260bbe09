package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original body of RemindLayer.applyHdrLoadingEnd when the around advice proceeds.
public class RemindLayerApplyHdrLoadingEndCall extends JoinPointInvoker {
    /**
     * state holds the RemindLayer then the JoinPoint; the params given to run are unused.
     */
    public RemindLayerApplyHdrLoadingEndCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        RemindLayer.applyHdrLoadingEnd((RemindLayer)closureArgs[0], (JoinPoint)closureArgs[1]);
        return null;
    }
}
