package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original body of PlayerLayer.allowScreenShot when the around advice proceeds.
public class PlayerLayerAllowScreenShotCall extends JoinPointInvoker {
    public PlayerLayerAllowScreenShotCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        // Values come from the constructor state, not from params; the result is always null.
        Object[] closureArgs = this.args;
        PlayerLayer.allowScreenShotBody((PlayerLayer)closureArgs[0], (JoinPoint)closureArgs[1]);
        return null;
    }
}
