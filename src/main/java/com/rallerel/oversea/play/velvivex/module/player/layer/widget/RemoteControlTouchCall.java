/*
 * Replays touchAroundBody on a RemoteControlView for the MotionEvent in state slot 1. Its boolean
 * result is boxed with ArgConverter.fromBoolean because run must return an Object.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import android.view.MotionEvent;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RemoteControlTouchCall extends JoinPointInvoker {
    public RemoteControlTouchCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RemoteControlView v = (RemoteControlView)this.state[0];
        MotionEvent event = (MotionEvent)this.state[1];
        JoinPoint fb = (JoinPoint)this.state[2];
        return ArgConverter.fromBoolean(RemoteControlView.touchAroundBody(v, event, fb));
    }
}
