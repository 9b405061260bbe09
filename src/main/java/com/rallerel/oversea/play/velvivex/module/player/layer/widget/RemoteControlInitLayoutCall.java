/*
 * Replays initLayoutAroundBody on a RemoteControlView with the Context from state slot 1 and the
 * JoinPoint from slot 2. run yields null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import android.content.Context;

import org.aspectj.lang.JoinPoint;

public class RemoteControlInitLayoutCall extends aop.JoinPointInvoker {
    public RemoteControlInitLayoutCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args)  {
        RemoteControlView v = (RemoteControlView)this.state[0];
        Context context = (Context)this.state[1];
        JoinPoint fb = (JoinPoint)this.state[2];
        RemoteControlView.initLayoutAroundBody(v, context, fb);
        return null;
    }

}
