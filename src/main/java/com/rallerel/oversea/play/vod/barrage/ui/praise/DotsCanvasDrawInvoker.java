/*
 * Wraps the canvas-draw body of DotsView for the aspect runtime: the constructor stores the
 * argument array, and run unpacks view, canvas and join point and calls canvasDrawBody.
 */
package com.rallerel.oversea.play.vod.barrage.ui.praise;

import android.graphics.Canvas;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * 切面闭包，转调 DotsView 的原方法体
 */
public class DotsCanvasDrawInvoker extends JoinPointInvoker {

    public DotsCanvasDrawInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objArray = this.state;
        // Any throwable from the body passes through, because run declares throws Throwable.
        DotsView.canvasDrawBody((DotsView) objArray[0], (Canvas) objArray[1], (JoinPoint) objArray[2]);
        return null;
    }
}
