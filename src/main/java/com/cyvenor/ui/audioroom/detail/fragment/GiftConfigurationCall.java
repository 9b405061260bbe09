/*
 * Proceeds into AudioLiveGiftFragment.configurationBody for AspectJ around advice, with the
 * fragment, Configuration and join point held in state slots 0 to 2.
 */
package com.cyvenor.ui.audioroom.detail.fragment;

import android.content.res.Configuration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original method body. */
public class GiftConfigurationCall extends AroundClosure {
    public GiftConfigurationCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        AudioLiveGiftFragment.configurationBody((AudioLiveGiftFragment)state[0], (Configuration)state[1], (JoinPoint)state[2]);
        // Null goes back to the advice because no result is passed on.
        return null;
    }
}
