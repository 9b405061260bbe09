/*
 * Delegates to PlayerLayer.initVideoListener_aroundBody60 with the PlayerLayer and JoinPoint kept
 * in state, and returns null rather than a result.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerLayerInitVideoListenerInvoker extends JoinPointInvoker {

    public PlayerLayerInitVideoListenerInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) {
        PlayerLayer.initVideoListener_aroundBody60((PlayerLayer)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }

}
