package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code RalnotixPraiseFrameAnim$1.compare}: runs its body,
 * {@code dispatchCompare}, with the state the woven method packs, in order: the
 * RalnotixPraiseFrameAnim$1, lhs, rhs, the join point.
 */
public class CompareInvoker extends JoinPointInvoker {
    public CompareInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.intObject(RalnotixPraiseFrameAnim$1.dispatchCompare((RalnotixPraiseFrameAnim$1) st[0], (String) st[1], (String) st[2], (JoinPoint) st[3]));
    }
}
