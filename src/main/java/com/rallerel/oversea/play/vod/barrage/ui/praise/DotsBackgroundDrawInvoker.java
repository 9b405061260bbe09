/*
 * Wraps the background-draw body of DotsView for the aspect runtime: the constructor stores the
 * argument array, and run reads back the view, canvas and join point in that order.
 */
package com.rallerel.oversea.play.vod.barrage.ui.praise;

import android.graphics.Canvas;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * 切面闭包，转调 DotsView 的原方法体
 */
public class DotsBackgroundDrawInvoker extends JoinPointInvoker {

    public DotsBackgroundDrawInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objArray = this.state;
        // The casts depend on the fixed slot order of view, canvas, join point.
        DotsView.backgroundDrawBody((DotsView) objArray[0], (Canvas) objArray[1], (JoinPoint) objArray[2]);
        return null;
    }
}
