/*
 * Wraps the draw body of DotsView for the aspect runtime: run unpacks the stored array into view,
 * canvas and join point, calls drawBody and returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui.praise;

import android.graphics.Canvas;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * 切面闭包，转调 DotsView 的原方法体
 */
public class DotsDrawInvoker extends JoinPointInvoker {

    public DotsDrawInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objArray = this.state;
        // Slots 0, 1 and 2 must hold the view, the canvas and the join point.
        DotsView.drawBody((DotsView) objArray[0], (Canvas) objArray[1], (JoinPoint) objArray[2]);
        return null;
    }
}
