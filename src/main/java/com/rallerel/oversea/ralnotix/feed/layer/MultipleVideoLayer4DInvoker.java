package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code MultipleVideoLayer$4.onSurfacePrepared}: runs its body,
 * {@code aroundBody5}, with the state the woven method packs, in order: the MultipleVideoLayer$4,
 * the join point.
 */
public class MultipleVideoLayer4DInvoker extends JoinPointInvoker {
    public MultipleVideoLayer4DInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MultipleVideoLayer$4.aroundBody5((MultipleVideoLayer$4) st[0], (JoinPoint) st[1]);
        return null;
    }
}
