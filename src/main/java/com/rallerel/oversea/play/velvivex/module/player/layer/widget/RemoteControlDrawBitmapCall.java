/*
 * Replays drawBitmapAroundBody on a RemoteControlView. The Bitmap comes from slot 1, the Canvas
 * from slot 2 and the JoinPoint from slot 3, in that fixed order. run returns null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.aspectj.lang.JoinPoint;

public class RemoteControlDrawBitmapCall extends aop.JoinPointInvoker {
    public RemoteControlDrawBitmapCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RemoteControlView v = (RemoteControlView)this.state[0];
        Bitmap bm = (Bitmap)this.state[1];
        Canvas canvas = (Canvas)this.state[2];
        JoinPoint fb = (JoinPoint)this.state[3];
        RemoteControlView.drawBitmapAroundBody(v, bm, canvas, fb);
        return null;
    }
}
