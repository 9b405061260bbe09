package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original hide-controller body of the player callback when the around advice proceeds.
public class PlayerLayerHideControllerCall extends JoinPointInvoker {
    /**
     * The target is the PlayerCallback instance in slot 0, with the JoinPoint in slot 1.
     */
    public PlayerLayerHideControllerCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        PlayerLayer.PlayerCallback.hideControllerAdvice((PlayerLayer.PlayerCallback)closureArgs[0], (JoinPoint)closureArgs[1]);
        return null;
    }
}
