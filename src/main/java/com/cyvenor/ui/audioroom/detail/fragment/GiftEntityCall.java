/*
 * Forwards an advised call to AudioLiveGiftFragment.giftEntityBody, taking the fragment,
 * LiveGiftEntity and join point from state slots 0 to 2.
 */
package com.cyvenor.ui.audioroom.detail.fragment;

import com.cyvenor.ui.liveroom.bean.LiveGiftEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original method body. */
public class GiftEntityCall extends AroundClosure {
    public GiftEntityCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        // Each cast throws ClassCastException if its slot holds another type.
        AudioLiveGiftFragment.giftEntityBody((AudioLiveGiftFragment)state[0], (LiveGiftEntity)state[1], (JoinPoint)state[2]);
        return null;
    }
}
