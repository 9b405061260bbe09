package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MultipleVideoInfoListener.onInfo}: runs its body, {@code onInfoAdvice}, with
 * the state the woven method packs, in order: the MultipleVideoInfoListener, what, extra, the join
 * point.
 */
public class MultipleVideoLayer5DInvoker extends JoinPointInvoker {
    public MultipleVideoLayer5DInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(MultipleVideoInfoListener.onInfoAdvice((MultipleVideoInfoListener) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (JoinPoint) st[3]));
    }
}
