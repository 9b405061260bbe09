package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original body of BarrageLayer.initUsersFilter when the around advice proceeds.
public class BarrageLayerInitUsersFilterCall extends JoinPointInvoker {
    public BarrageLayerInitUsersFilterCall(Object[] state) {
        super(state);
    }

    /**
     * Ignores params; the target layer and the JoinPoint come from state, in that order.
     */
    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        BarrageLayer.initUsersFilter((BarrageLayer)closureArgs[0], (JoinPoint)closureArgs[1]);
        return null;
    }
}
