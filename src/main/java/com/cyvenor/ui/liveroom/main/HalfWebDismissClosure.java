/*
 * Defers HalfWebFragment.createWebView. The constructor's array must hold the fragment and then
 * the join point, and run ignores its own argument and returns null.
 */
package com.cyvenor.ui.liveroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HalfWebDismissClosure
        extends AroundClosure {
    public HalfWebDismissClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        HalfWebFragment.createWebView((HalfWebFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
