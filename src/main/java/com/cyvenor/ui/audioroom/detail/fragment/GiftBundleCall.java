/*
 * Lets AspectJ around advice proceed into AudioLiveGiftFragment.bundleBody, using the fragment,
 * Bundle and join point stored in state at construction, in that slot order.
 */
package com.cyvenor.ui.audioroom.detail.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original method body. */
public class GiftBundleCall extends AroundClosure {
    public GiftBundleCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        // Run's own argument array is unused, so only state feeds this call.
        AudioLiveGiftFragment.bundleBody((AudioLiveGiftFragment)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
