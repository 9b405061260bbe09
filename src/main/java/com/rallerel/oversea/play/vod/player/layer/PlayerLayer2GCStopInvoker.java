package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerLayer2GCStopInvoker extends JoinPointInvoker {

    public PlayerLayer2GCStopInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The PlayerLayerCastView target is at index 0 and the JoinPoint at index 1. Exceptions pass
        // through uncaught.
        PlayerLayerCastView.handleGCStop((PlayerLayerCastView)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }

}
