package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code MultipleVideoPreparedListener.onAVPrepared}: runs its body, {@code aroundBody1},
 * with the state the woven method packs, in order: the MultipleVideoPreparedListener, the join point.
 */
public class MultipleVideoLayer4BInvoker extends JoinPointInvoker {
    public MultipleVideoLayer4BInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MultipleVideoPreparedListener.aroundBody1((MultipleVideoPreparedListener) st[0], (JoinPoint) st[1]);
        return null;
    }
}
