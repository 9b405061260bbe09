package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original body of BarrageLayer.initUuidsFilter when the around advice proceeds.
public class BarrageLayerInitUuidsFilterCall extends JoinPointInvoker {
    /**
     * state must be {BarrageLayer, JoinPoint}; the params passed to run are ignored.
     */
    public BarrageLayerInitUuidsFilterCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        BarrageLayer.initUuidsFilter((BarrageLayer)closureArgs[0], (JoinPoint)closureArgs[1]);
        return null;
    }
}
