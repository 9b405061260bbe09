package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.ArgConverter;
import closure.JoinPointInvoker;

// Closure that runs the original body of PlayerLayer.errorRetry when the around advice proceeds.
public class PlayerLayerErrorRetryCall extends JoinPointInvoker {
    public PlayerLayerErrorRetryCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] closureArgs = this.args;
        // The two int slots are unboxed in order; swapping them in state would pass them swapped
        // without any cast error.
        PlayerLayer.errorRetryBody((PlayerLayer)closureArgs[0], ArgConverter.toInt(closureArgs[1]), ArgConverter.toInt(closureArgs[2]), (JoinPoint)closureArgs[3]);
        return null;
    }
}
