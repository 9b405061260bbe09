package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original double-click body of the player callback when the around advice proceeds.
public class PlayerLayerDoubleClickCall extends JoinPointInvoker {
    public PlayerLayerDoubleClickCall(Object[] state) {
        super(state);
    }

    /**
     * Throwable is declared so exceptions from the double-click body reach the advice; the target
     * is the PlayerCallback in slot 0.
     */
    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] closureArgs = this.args;
        PlayerLayer.PlayerCallback.doubleClickAdvice((PlayerLayer.PlayerCallback)closureArgs[0], (JoinPoint)closureArgs[1]);
        return null;
    }
}
