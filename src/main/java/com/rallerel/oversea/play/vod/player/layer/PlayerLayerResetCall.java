package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original reset body of the player callback when the around advice proceeds.
public class PlayerLayerResetCall extends JoinPointInvoker {
    /**
     * The target is the PlayerCallback in slot 0; the JoinPoint follows in slot 1.
     */
    public PlayerLayerResetCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        PlayerLayer.PlayerCallback.resetAdvice((PlayerLayer.PlayerCallback)closureArgs[0], (JoinPoint)closureArgs[1]);
        return null;
    }
}
