package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code MultipleVideoPreparedListener.onSurfacePrepared}: runs its body,
 * {@code aroundBody5}, with the state the woven method packs, in order: the MultipleVideoPreparedListener,
 * the join point.
 */
public class MultipleVideoLayer4DInvoker extends JoinPointInvoker {
    public MultipleVideoLayer4DInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MultipleVideoPreparedListener.aroundBody5((MultipleVideoPreparedListener) st[0], (JoinPoint) st[1]);
        return null;
    }
}
