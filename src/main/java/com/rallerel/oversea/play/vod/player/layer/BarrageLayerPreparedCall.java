package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original prepared body of the barrage listener when the around advice proceeds.
public class BarrageLayerPreparedCall extends JoinPointInvoker {
    public BarrageLayerPreparedCall(Object[] state) {
        super(state);
    }

    /**
     * Declares Throwable so any exception from the prepared body reaches the advice unchanged;
     * params is ignored.
     */
    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] closureArgs = this.args;
        BarrageLayer.PreparedListener.preparedBody((BarrageLayer.PreparedListener)closureArgs[0], (JoinPoint)closureArgs[1]);
        return null;
    }
}
