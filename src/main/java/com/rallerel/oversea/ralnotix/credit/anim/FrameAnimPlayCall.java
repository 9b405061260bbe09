package com.rallerel.oversea.ralnotix.credit.anim;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code RalnotixCreditFrameAnim.startAnimation}: runs its body,
 * {@code startFrames_aroundBody4}, with the state the woven method packs, in order: the
 * RalnotixCreditFrameAnim, the join point.
 */
public class FrameAnimPlayCall extends JoinPointInvoker {
    public FrameAnimPlayCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(RalnotixCreditFrameAnim.startFrames_aroundBody4((RalnotixCreditFrameAnim) st[0], (JoinPoint) st[1]));
    }
}
