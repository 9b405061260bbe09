package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerLayer2ClickDeviceInvoker extends JoinPointInvoker {

    public PlayerLayer2ClickDeviceInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Index 0 holds the PlayerLayerCastView target and index 1 the JoinPoint. Exceptions are not
        // caught here.
        PlayerLayerCastView.handleClickDevice((PlayerLayerCastView)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }

}
