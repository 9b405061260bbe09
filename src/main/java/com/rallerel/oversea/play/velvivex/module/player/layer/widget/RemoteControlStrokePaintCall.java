/*
 * Replays strokePaintAroundBody on a RemoteControlView with an int color from slot 1 and a
 * Paint.Style from slot 2. The returned Paint becomes run's result as is.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import android.graphics.Paint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RemoteControlStrokePaintCall extends JoinPointInvoker {
    public RemoteControlStrokePaintCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RemoteControlView v = (RemoteControlView)this.state[0];
        int color = ArgConverter.toInt(this.state[1]);
        Paint.Style style = (Paint.Style) this.state[2];
        JoinPoint fb = (JoinPoint)this.state[3];
        Paint p = RemoteControlView.strokePaintAroundBody(v, color, style, fb);
        return p;
    }
}
