package com.rallerel.oversea.ralnotix.credit.anim;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code RalnotixCreditFrameAnim$1.compare}: runs its body, {@code compareBody},
 * with the state the woven method packs, in order: the RalnotixCreditFrameAnim$1, lhs, rhs, the
 * join point.
 */
public class FrameAnimCompareCall extends JoinPointInvoker {
    public FrameAnimCompareCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(RalnotixCreditFrameAnim$1.compareBody((RalnotixCreditFrameAnim$1) st[0], (String) st[1], (String) st[2], (JoinPoint) st[3]));
    }
}
