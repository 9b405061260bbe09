/*
 * Replays setBoundsAroundBody on a RemoteControlView. Four ints (left, top, width, height) are
 * converted through ArgConverter from state slots 1 to 4, and the JoinPoint comes from slot 5.
 * Their order must match the array's filling.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RemoteControlSetBoundsCall extends JoinPointInvoker {
    public RemoteControlSetBoundsCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RemoteControlView v = (RemoteControlView)this.state[0];
        int left = ArgConverter.toInt(this.state[1]);
        int top = ArgConverter.toInt(this.state[2]);
        int width = ArgConverter.toInt(this.state[3]);
        int height = ArgConverter.toInt(this.state[4]);
        JoinPoint fb = (JoinPoint)this.state[5];
        RemoteControlView.setBoundsAroundBody(v, left, top, width, height, fb);
        return null;
    }
}
