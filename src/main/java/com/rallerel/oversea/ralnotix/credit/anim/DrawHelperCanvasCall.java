/*
 * Wraps a call to RalnotixCreditDrawHelper.drawInnerStroke as a JoinPointInvoker: run ignores
 * args, reads the helper, canvas and join point from state slots 0 to 2, and returns null.
 */
package com.rallerel.oversea.ralnotix.credit.anim;

import android.graphics.Canvas;

import org.aspectj.lang.JoinPoint;
import aopruntime.JoinPointInvoker;

public class DrawHelperCanvasCall extends JoinPointInvoker {
    public DrawHelperCanvasCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixCreditDrawHelper.drawInnerStroke((RalnotixCreditDrawHelper) state[0], (Canvas) state[1], (JoinPoint) state[2]);
        return null;
    }
}
