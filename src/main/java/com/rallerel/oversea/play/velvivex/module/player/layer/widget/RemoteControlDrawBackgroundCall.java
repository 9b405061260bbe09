/*
 * Replays drawBackgroundAroundBody on a RemoteControlView with the Canvas from state slot 1. run
 * is declared to throw Throwable, unlike the bitmap and layout calls.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import android.graphics.Canvas;

import org.aspectj.lang.JoinPoint;

public class RemoteControlDrawBackgroundCall extends aop.JoinPointInvoker {
    public RemoteControlDrawBackgroundCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RemoteControlView v = (RemoteControlView)this.state[0];
        Canvas canvas = (Canvas)this.state[1];
        JoinPoint fb = (JoinPoint)this.state[2];
        RemoteControlView.drawBackgroundAroundBody(v, canvas, fb);
        return null;
    }
}
