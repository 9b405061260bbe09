/*
 * Keeps five slots in AroundClosure state: a LiveHostFragment$2 instance, the PtrFrameLayout, two
 * Views and the join point. On run they go to checkCanDoRefreshAroundBody.
 */
package com.cyvenor.ui.liveroom.detail.fragment.host;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-closure that invokes the woven refresh check and boxes its result.
 */
public class HostScrollCheckAdvice extends AroundClosure {
    public HostScrollCheckAdvice(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        // The boolean answer is boxed with Conversions.booleanObject because run can only hand
        // back an Object.
        return Conversions.booleanObject(LiveHostFragment$2.checkCanDoRefreshAroundBody((LiveHostFragment$2) state[0],
                (PtrFrameLayout) state[1], (View) state[2], (View) state[3], (JoinPoint) state[4]));
    }
}
