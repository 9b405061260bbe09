package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original body of BarrageLayer.refreshLineConfig when the around advice proceeds.
public class BarrageLayerRefreshLineConfigCall extends JoinPointInvoker {
    public BarrageLayerRefreshLineConfigCall(Object[] state) {
        super(state);
    }

    /**
     * Declares Throwable so a failure in the body passes through; the result is always null.
     */
    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] closureArgs = this.args;
        BarrageLayer.refreshLineConfig((BarrageLayer)closureArgs[0], (JoinPoint)closureArgs[1]);
        return null;
    }
}
