/*
 * Calls PlayerLayer.onRenderStart_aroundBody62 with the PlayerLayer and JoinPoint from state; run
 * declares Throwable, so anything the call throws passes through.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerLayerRenderStartInvoker extends JoinPointInvoker {

    public PlayerLayerRenderStartInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PlayerLayer.onRenderStart_aroundBody62((PlayerLayer)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }

}
