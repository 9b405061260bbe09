package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original body of PlayerLayer.handleCastAfterRend when the around advice proceeds.
public class PlayerLayerHandleCastAfterRendCall extends JoinPointInvoker {
    public PlayerLayerHandleCastAfterRendCall(Object[] state) {
        super(state);
    }

    /**
     * Throwable is declared so a failure in the body propagates through proceed; the return is
     * always null.
     */
    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] closureArgs = this.args;
        PlayerLayer.handleCastAfterRendBody((PlayerLayer)closureArgs[0], (JoinPoint)closureArgs[1]);
        return null;
    }
}
