/*
 * Keeps a LiveHostFragment$2 instance, the PtrFrameLayout and the join point in AroundClosure
 * state and passes them to LiveHostFragment$2.onRefreshBeginAroundBody on run, returning null.
 */
package com.cyvenor.ui.liveroom.detail.fragment.host;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure that invokes the woven refresh body.
 */
public class HostRefreshAdvice extends AroundClosure {
    public HostRefreshAdvice(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        LiveHostFragment$2.onRefreshBeginAroundBody((LiveHostFragment$2) state[0], (PtrFrameLayout) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
