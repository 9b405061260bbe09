package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original pause-cast body of the player callback when the around advice proceeds.
public class PlayerLayerPauseCastCall extends JoinPointInvoker {
    /**
     * The target is the PlayerCallback instance, not PlayerLayer itself; slot 0 must hold that
     * callback.
     */
    public PlayerLayerPauseCastCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        PlayerLayer.PlayerCallback.pauseCastAdvice((PlayerLayer.PlayerCallback)closureArgs[0], (JoinPoint)closureArgs[1]);
        return null;
    }
}
