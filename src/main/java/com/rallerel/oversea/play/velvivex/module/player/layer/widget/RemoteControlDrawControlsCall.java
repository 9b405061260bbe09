/*
 * Replays drawControlsAroundBody on the RemoteControlView in state slot 0, with only the JoinPoint
 * from slot 1. run returns null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import org.aspectj.lang.JoinPoint;

public class RemoteControlDrawControlsCall extends aop.JoinPointInvoker {
    public RemoteControlDrawControlsCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args)  {
        RemoteControlView v = (RemoteControlView)this.state[0];
        JoinPoint fb = (JoinPoint)this.state[1];
        RemoteControlView.drawControlsAroundBody(v, fb);
        return null;
    }

}
