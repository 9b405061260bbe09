/*
 * Passes the PlayerLayer, the VodMessage at state index 1 and the JoinPoint at index 2 to
 * PlayerLayer.onChanged_aroundBody10, then returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import app.vod.VodMessage;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerLayerOnChangedInvoker extends JoinPointInvoker {

    public PlayerLayerOnChangedInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PlayerLayer.onChanged_aroundBody10((PlayerLayer)this.state[0], (VodMessage)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }

}
