package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayStatusObserver.onChanged}: runs its body,
 * {@code handlePlayStatus_aroundBody0}, with the state the woven method packs, in order: the
 * PlayStatusObserver, playStatus, the join point.
 */
public class PlayStatusObserverClosure extends JoinPointInvoker {
    public PlayStatusObserverClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayStatusObserver.handlePlayStatus_aroundBody0((PlayStatusObserver) st[0], (Integer) st[1], (JoinPoint) st[2]);
        return null;
    }
}
