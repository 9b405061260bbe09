package com.rallerel.oversea.ralnotix.credit.anim;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code RalnotixCreditFrameAnim.isRunning}: runs its body,
 * {@code isAnimViewRunning_aroundBody8}, with the state the woven method packs, in order: the
 * RalnotixCreditFrameAnim, the join point.
 */
public class FrameAnimRunningCall extends JoinPointInvoker {
    public FrameAnimRunningCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(RalnotixCreditFrameAnim.isAnimViewRunning_aroundBody8((RalnotixCreditFrameAnim) st[0], (JoinPoint) st[1]));
    }
}
