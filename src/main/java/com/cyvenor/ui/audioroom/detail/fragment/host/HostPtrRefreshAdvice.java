/*
 * Forwards an advised call to AudioLiveHostFragment$2.refreshBeginBody with the $2 instance, a
 * PtrFrameLayout and the join point from state slots 0 to 2.
 */
package com.cyvenor.ui.audioroom.detail.fragment.host;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original method body. */
public class HostPtrRefreshAdvice extends AroundClosure {
    public HostPtrRefreshAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        // Run's own argument array is unused.
        AudioLiveHostFragment$2.refreshBeginBody((AudioLiveHostFragment$2)state[0], (PtrFrameLayout)state[1], (JoinPoint)state[2]);
        return null;
    }
}
