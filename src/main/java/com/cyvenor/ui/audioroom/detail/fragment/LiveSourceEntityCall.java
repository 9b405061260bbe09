/*
 * Proceeds into AudioLiveGiftFragment.liveSourceEntityBody for AspectJ around advice, with the
 * fragment, LiveSourceEntity and join point held in state slots 0 to 2.
 */
package com.cyvenor.ui.audioroom.detail.fragment;

import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original method body. */
public class LiveSourceEntityCall extends AroundClosure {
    public LiveSourceEntityCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        AudioLiveGiftFragment.liveSourceEntityBody((AudioLiveGiftFragment)state[0], (LiveSourceEntity)state[1], (JoinPoint)state[2]);
        // Null goes back to the advice; no result is passed on.
        return null;
    }
}
