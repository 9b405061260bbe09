package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.ArgConverter;
import closure.JoinPointInvoker;

// Closure that runs the original body of PlayerLayer.errorFailed when the around advice proceeds.
public class PlayerLayerErrorFailedCall extends JoinPointInvoker {
    public PlayerLayerErrorFailedCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] closureArgs = this.args;
        // Slots 1 and 2 are two boxed ints unboxed in order; swapping them in state would swap the
        // arguments silently.
        PlayerLayer.errorFailedBody((PlayerLayer)closureArgs[0], ArgConverter.toInt(closureArgs[1]), ArgConverter.toInt(closureArgs[2]), (JoinPoint)closureArgs[3]);
        return null;
    }
}
