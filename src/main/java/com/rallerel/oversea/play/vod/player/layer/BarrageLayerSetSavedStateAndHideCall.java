package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original body of BarrageLayer.setSavedStateAndHide when the around advice proceeds.
public class BarrageLayerSetSavedStateAndHideCall extends JoinPointInvoker {
    /**
     * state holds the BarrageLayer target then the JoinPoint; the params array passed to run is
     * never read.
     */
    public BarrageLayerSetSavedStateAndHideCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        BarrageLayer.setSavedStateAndHide((BarrageLayer)closureArgs[0], (JoinPoint)closureArgs[1]);
        return null;
    }
}
