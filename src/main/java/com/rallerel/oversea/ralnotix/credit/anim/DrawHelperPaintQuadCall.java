/*
 * Wraps RalnotixCreditDrawHelper.resizeBorderPaths as a JoinPointInvoker: run ignores args, takes
 * the helper and paint from state slots 0 and 1, unboxes four ints from slots 2 to 5 with
 * Conversions, and takes the join point from slot 6.
 */
package com.rallerel.oversea.ralnotix.credit.anim;

import android.graphics.Paint;

import org.aspectj.lang.JoinPoint;
import aopruntime.JoinPointInvoker;
import org.aspectj.runtime.internal.Conversions;

public class DrawHelperPaintQuadCall extends JoinPointInvoker {
    public DrawHelperPaintQuadCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixCreditDrawHelper.resizeBorderPaths((RalnotixCreditDrawHelper) state[0], (Paint) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), Conversions.intValue(state[4]), Conversions.intValue(state[5]), (JoinPoint) state[6]);
        return null;
    }
}
