/*
 * Wraps RalnotixCreditDrawHelper.applyShrinkDash as a JoinPointInvoker: run ignores args, takes
 * the helper and paint from state slots 0 and 1, unboxes two longs from slots 2 and 3, and takes
 * the join point from slot 4.
 */
package com.rallerel.oversea.ralnotix.credit.anim;

import android.graphics.Paint;

import org.aspectj.lang.JoinPoint;
import aopruntime.JoinPointInvoker;
import org.aspectj.runtime.internal.Conversions;

public class DrawHelperPaintRectInvoke extends JoinPointInvoker {
    public DrawHelperPaintRectInvoke(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixCreditDrawHelper.applyShrinkDash((RalnotixCreditDrawHelper) state[0], (Paint) state[1], Conversions.longValue(state[2]), Conversions.longValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
