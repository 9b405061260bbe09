/*
 * Replays drawScaledBitmapAroundBody on a RemoteControlView. It reads the int resId (converted
 * from slot 1), an overlay Bitmap, the Canvas and the JoinPoint from state slots 1 to 4 in order.
 * run returns nothing useful.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RemoteControlDrawScaledBitmapCall extends JoinPointInvoker {
    public RemoteControlDrawScaledBitmapCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RemoteControlView v = (RemoteControlView)this.state[0];
        int resId = ArgConverter.toInt(this.state[1]);
        Bitmap overlay = (Bitmap)this.state[2];
        Canvas canvas = (Canvas)this.state[3];
        JoinPoint fb = (JoinPoint)this.state[4];
        RemoteControlView.drawScaledBitmapAroundBody(v, resId, overlay, canvas, fb);
        return null;
    }
}
