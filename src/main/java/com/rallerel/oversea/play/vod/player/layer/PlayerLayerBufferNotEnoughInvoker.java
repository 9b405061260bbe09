/*
 * Hands the PlayerLayer target and JoinPoint from state to
 * PlayerLayer.onBufferNotEnough_aroundBody58 and returns null; the args given to run are not used.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerLayerBufferNotEnoughInvoker extends JoinPointInvoker {

    public PlayerLayerBufferNotEnoughInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) {
        PlayerLayer.onBufferNotEnough_aroundBody58((PlayerLayer)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }

}
