/*
 * An AroundClosure that calls RalnotixCreditFrameAnim.isAnimViewRunning with the instance and join
 * point from state slots 0 and 1, boxing the boolean result so run can return it as an Object.
 */
package com.rallerel.oversea.ralnotix.credit.anim;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FrameAnimSizeCall extends AroundClosure {
    public FrameAnimSizeCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.booleanObject(RalnotixCreditFrameAnim.isAnimViewRunning((RalnotixCreditFrameAnim) state[0], (JoinPoint) state[1]));
    }
}
