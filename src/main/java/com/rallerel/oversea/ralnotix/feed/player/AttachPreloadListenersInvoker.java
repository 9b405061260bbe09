/*
 * AspectJ around closure that calls SuperPlayerManager.attachPreloadListeners from its captured
 * state. It passes the manager, the view, a boxed int unboxed through Conversions.intValue, and
 * the join point, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 切面闭包，调用 SuperPlayerManager.attachPreloadListeners
 */
public class AttachPreloadListenersInvoker extends AroundClosure {

    public AttachPreloadListenersInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] v = this.state;
        SuperPlayerManager.attachPreloadListeners((SuperPlayerManager) v[0], (SuperPlayerView) v[1], Conversions.intValue(v[2]), (JoinPoint) v[3]);
        return null;
    }
}
