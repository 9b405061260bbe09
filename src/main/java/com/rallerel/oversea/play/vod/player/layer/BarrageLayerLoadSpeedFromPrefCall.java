package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original body of BarrageLayer.loadSpeedFromPref when the around advice proceeds.
public class BarrageLayerLoadSpeedFromPrefCall extends JoinPointInvoker {
    /**
     * state holds the BarrageLayer then the JoinPoint; run forwards both and always returns null.
     */
    public BarrageLayerLoadSpeedFromPrefCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        BarrageLayer.loadSpeedFromPref((BarrageLayer)closureArgs[0], (JoinPoint)closureArgs[1]);
        return null;
    }
}
