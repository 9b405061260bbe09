package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original body of PlayerLayer.initPlayer when the around advice proceeds.
public class PlayerLayerInitPlayerCall extends JoinPointInvoker {
    /**
     * state must be {PlayerLayer, JoinPoint}; run casts by position and returns null.
     */
    public PlayerLayerInitPlayerCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        PlayerLayer.initPlayerBody((PlayerLayer)closureArgs[0], (JoinPoint)closureArgs[1]);
        return null;
    }
}
