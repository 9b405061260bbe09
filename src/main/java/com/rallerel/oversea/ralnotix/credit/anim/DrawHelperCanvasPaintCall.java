/*
 * Wraps a call to RalnotixCreditDrawHelper.drawBorderWithPaint as a JoinPointInvoker: run ignores
 * args, casts state slots 0 to 3 to the helper, canvas, paint and join point in that order, and
 * returns null.
 */
package com.rallerel.oversea.ralnotix.credit.anim;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.aspectj.lang.JoinPoint;
import aopruntime.JoinPointInvoker;

public class DrawHelperCanvasPaintCall extends JoinPointInvoker {
    public DrawHelperCanvasPaintCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixCreditDrawHelper.drawBorderWithPaint((RalnotixCreditDrawHelper) state[0], (Canvas) state[1], (Paint) state[2], (JoinPoint) state[3]);
        return null;
    }
}
