package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original body of RemindLayer.animateHdrLoadingOut when the around advice proceeds.
public class RemindLayerAnimateHdrLoadingOutCall extends JoinPointInvoker {
    /**
     * state holds the RemindLayer then the JoinPoint; run casts both by position and returns null.
     */
    public RemindLayerAnimateHdrLoadingOutCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        RemindLayer.animateHdrLoadingOut((RemindLayer)closureArgs[0], (JoinPoint)closureArgs[1]);
        return null;
    }
}
