/*
 * Proceeds into AudioLiveHostFragment$2.checkCanDoRefreshBody for AspectJ around advice, reading
 * five state slots: the $2 instance, a PtrFrameLayout, two Views and the join point.
 */
package com.cyvenor.ui.audioroom.detail.fragment.host;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-advice closure that runs the original method body and boxes its result. */
public class HostPtrCheckAdvice extends AroundClosure {
    public HostPtrCheckAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        // Conversions.booleanObject boxes the primitive result, since run must return an Object to
        // the advice.
        return Conversions.booleanObject(AudioLiveHostFragment$2.checkCanDoRefreshBody((AudioLiveHostFragment$2)state[0], (PtrFrameLayout)state[1], (View)state[2], (View)state[3], (JoinPoint)state[4]));
    }
}
