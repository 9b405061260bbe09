package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original body of PlayerLayer.screenProtect when the around advice proceeds.
public class PlayerLayerScreenProtectCall extends JoinPointInvoker {
    /**
     * state is expected as {PlayerLayer target, JoinPoint}; run casts by position, so this order
     * matters.
     */
    public PlayerLayerScreenProtectCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        PlayerLayer.screenProtectBody((PlayerLayer)closureArgs[0], (JoinPoint)closureArgs[1]);
        return null;
    }
}
