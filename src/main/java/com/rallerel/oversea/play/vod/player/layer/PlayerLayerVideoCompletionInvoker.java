/*
 * Forwards the PlayerLayer and JoinPoint held in state to
 * PlayerLayer.onVideoCompletion_aroundBody56, returns null, and ignores the args handed to run.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerLayerVideoCompletionInvoker extends JoinPointInvoker {

    public PlayerLayerVideoCompletionInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PlayerLayer.onVideoCompletion_aroundBody56((PlayerLayer)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }

}
