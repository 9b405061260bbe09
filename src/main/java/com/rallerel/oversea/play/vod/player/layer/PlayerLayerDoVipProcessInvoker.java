/*
 * Calls PlayerLayer.doVipProcess_aroundBody12 with the PlayerLayer at state index 0 and the
 * JoinPoint at index 1; throwables from it propagate out of run.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerLayerDoVipProcessInvoker extends JoinPointInvoker {

    public PlayerLayerDoVipProcessInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PlayerLayer.doVipProcess_aroundBody12((PlayerLayer)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }

}
