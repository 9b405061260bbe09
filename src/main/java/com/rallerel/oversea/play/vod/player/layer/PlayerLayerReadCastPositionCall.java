package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.ArgConverter;
import closure.JoinPointInvoker;

// Closure that runs the original cast-position body of the player callback and boxes its result.
public class PlayerLayerReadCastPositionCall extends JoinPointInvoker {
    public PlayerLayerReadCastPositionCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        // The body's primitive result is boxed because run returns Object; this is what proceed
        // yields to the advice.
        return ArgConverter.box(PlayerLayer.PlayerCallback.readCastPosition((PlayerLayer.PlayerCallback)closureArgs[0], (JoinPoint)closureArgs[1]));
    }
}
