package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code RalnotixPraiseFrameAnim.checkEmpty}: runs its body,
 * {@code dispatchCheckEmpty}, with the state the woven method packs, in order: the
 * RalnotixPraiseFrameAnim, the join point.
 */
public class CheckEmptyInvoker extends JoinPointInvoker {
    public CheckEmptyInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.booleanObject(RalnotixPraiseFrameAnim.dispatchCheckEmpty((RalnotixPraiseFrameAnim) st[0], (JoinPoint) st[1]));
    }
}
