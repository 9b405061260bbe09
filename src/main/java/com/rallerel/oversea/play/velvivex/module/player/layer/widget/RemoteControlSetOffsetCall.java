/*
 * Replays setOffsetAroundBody on a RemoteControlView with x and y converted from state slots 1 and
 * 2 and the JoinPoint from slot 3. run returns null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RemoteControlSetOffsetCall extends JoinPointInvoker {
    public RemoteControlSetOffsetCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RemoteControlView v = (RemoteControlView)this.state[0];
        int x = ArgConverter.toInt(this.state[1]);
        int y = ArgConverter.toInt(this.state[2]);
        JoinPoint fb = (JoinPoint)this.state[3];
        RemoteControlView.setOffsetAroundBody(v, x, y, fb);
        return null;
    }
}
