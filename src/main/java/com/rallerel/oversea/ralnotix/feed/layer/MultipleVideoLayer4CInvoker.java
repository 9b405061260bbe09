package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MultipleVideoPreparedListener.onFramePrepared}: runs its body,
 * {@code aroundBody3}, with the state the woven method packs, in order: the MultipleVideoPreparedListener,
 * var1, the join point.
 */
public class MultipleVideoLayer4CInvoker extends JoinPointInvoker {
    public MultipleVideoLayer4CInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MultipleVideoPreparedListener.aroundBody3((MultipleVideoPreparedListener) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
