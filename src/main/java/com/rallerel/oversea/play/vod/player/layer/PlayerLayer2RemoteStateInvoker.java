/*
 * Forwards to PlayerLayerCastView.handleRemoteStateChanged with the cast view at state index 0,
 * the value that ArgConverter.unboxValue takes from index 1, and the JoinPoint at index 2, then
 * returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerLayer2RemoteStateInvoker extends JoinPointInvoker {

    public PlayerLayer2RemoteStateInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PlayerLayerCastView.handleRemoteStateChanged((PlayerLayerCastView)this.state[0], ArgConverter.unboxValue(this.state[1]), (JoinPoint)this.state[2]);
        return null;
    }

}
