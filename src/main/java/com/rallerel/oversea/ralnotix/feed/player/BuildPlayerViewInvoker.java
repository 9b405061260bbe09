/*
 * AspectJ around closure that calls SuperPlayerManager.buildPlayerView with the manager and join
 * point held in state. It hands back that result and lets any Throwable propagate.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面闭包，调用 SuperPlayerManager.buildPlayerView
 */
public class BuildPlayerViewInvoker extends AroundClosure {

    public BuildPlayerViewInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] v = this.state;
        return SuperPlayerManager.buildPlayerView((SuperPlayerManager) v[0], (JoinPoint) v[1]);
    }
}
