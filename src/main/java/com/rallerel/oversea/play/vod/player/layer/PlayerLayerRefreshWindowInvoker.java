/*
 * Runs PlayerLayer.refreshWindow_aroundBody14 for the PlayerLayer and JoinPoint stored at state
 * indexes 0 and 1, and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerLayerRefreshWindowInvoker extends JoinPointInvoker {

    public PlayerLayerRefreshWindowInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) {
        PlayerLayer.refreshWindow_aroundBody14((PlayerLayer)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }

}
