package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original body of PlayerLayer.startPlay when the around advice proceeds.
public class PlayerLayerStartPlayCall extends JoinPointInvoker {
    /**
     * state must be {PlayerLayer, JoinPoint}; run ignores params and returns null.
     */
    public PlayerLayerStartPlayCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        PlayerLayer.startPlayBody((PlayerLayer)closureArgs[0], (JoinPoint)closureArgs[1]);
        return null;
    }
}
