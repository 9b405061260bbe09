/*
 * A JoinPointInvoker that calls RalnotixCreditFrameAnim.checkFramesEmpty with the instance and
 * join point from state slots 0 and 1, and returns the boolean result boxed.
 */
package com.rallerel.oversea.ralnotix.credit.anim;

import org.aspectj.lang.JoinPoint;
import aopruntime.JoinPointInvoker;
import org.aspectj.runtime.internal.Conversions;

public class FrameAnimIndexCall extends JoinPointInvoker {
    public FrameAnimIndexCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.booleanObject(RalnotixCreditFrameAnim.checkFramesEmpty((RalnotixCreditFrameAnim) state[0], (JoinPoint) state[1]));
    }
}
