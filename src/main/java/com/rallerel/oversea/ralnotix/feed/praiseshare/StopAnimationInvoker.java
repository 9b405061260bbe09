package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code RalnotixPraiseFrameAnim.stopAnimation}: runs its body,
 * {@code dispatchStopAnimation}, with the state the woven method packs, in order: the
 * RalnotixPraiseFrameAnim, the join point.
 */
public class StopAnimationInvoker extends JoinPointInvoker {
    public StopAnimationInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.booleanObject(RalnotixPraiseFrameAnim.dispatchStopAnimation((RalnotixPraiseFrameAnim) st[0], (JoinPoint) st[1]));
    }
}
