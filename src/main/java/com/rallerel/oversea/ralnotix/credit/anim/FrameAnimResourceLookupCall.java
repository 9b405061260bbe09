/*
 * An AroundClosure around RalnotixCreditFrameAnim$1.compareByNumber: state slots 0 to 3 hold the
 * RalnotixCreditFrameAnim$1 instance, two strings and the join point, and the int result is boxed
 * for return.
 */
package com.rallerel.oversea.ralnotix.credit.anim;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FrameAnimResourceLookupCall extends AroundClosure {
    public FrameAnimResourceLookupCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(RalnotixCreditFrameAnim$1.compareByNumber((RalnotixCreditFrameAnim$1) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
