/*
 * AspectJ around closure that calls SuperPlayerManager.detachEachRenderView with the manager and
 * join point captured in state. The array passed to run is not used, and run returns null.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面闭包，调用 SuperPlayerManager.detachEachRenderView
 */
public class DetachEachRenderViewInvoker extends AroundClosure {

    public DetachEachRenderViewInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] v = this.state;
        SuperPlayerManager.detachEachRenderView((SuperPlayerManager) v[0], (JoinPoint) v[1]);
        return null;
    }
}
