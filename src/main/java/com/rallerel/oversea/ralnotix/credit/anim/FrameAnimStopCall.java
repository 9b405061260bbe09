package com.rallerel.oversea.ralnotix.credit.anim;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code RalnotixCreditFrameAnim.stopAnimation}: runs its body,
 * {@code stopFrames_aroundBody6}, with the state the woven method packs, in order: the
 * RalnotixCreditFrameAnim, the join point.
 */
public class FrameAnimStopCall extends JoinPointInvoker {
    public FrameAnimStopCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(RalnotixCreditFrameAnim.stopFrames_aroundBody6((RalnotixCreditFrameAnim) st[0], (JoinPoint) st[1]));
    }
}
