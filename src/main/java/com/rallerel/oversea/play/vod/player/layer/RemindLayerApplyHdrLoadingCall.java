package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original body of RemindLayer.applyHdrLoading when the around advice proceeds.
public class RemindLayerApplyHdrLoadingCall extends JoinPointInvoker {
    /**
     * state must be {RemindLayer, JoinPoint}; any other order throws ClassCastException when run
     * casts.
     */
    public RemindLayerApplyHdrLoadingCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        RemindLayer.applyHdrLoading((RemindLayer)closureArgs[0], (JoinPoint)closureArgs[1]);
        return null;
    }
}
