package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MultipleVideoLayer$4.onFramePrepared}: runs its body,
 * {@code aroundBody3}, with the state the woven method packs, in order: the MultipleVideoLayer$4,
 * var1, the join point.
 */
public class MultipleVideoLayer4CInvoker extends JoinPointInvoker {
    public MultipleVideoLayer4CInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MultipleVideoLayer$4.aroundBody3((MultipleVideoLayer$4) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
