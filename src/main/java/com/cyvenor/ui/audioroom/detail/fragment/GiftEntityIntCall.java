/*
 * Proceeds into AudioLiveGiftFragment.giftEntityWithValueBody for AspectJ around advice, reading
 * four state slots: fragment, LiveGiftEntity, a boxed value and the join point.
 */
package com.cyvenor.ui.audioroom.detail.fragment;

import com.cyvenor.ui.liveroom.bean.LiveGiftEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-advice closure that runs the original method body. */
public class GiftEntityIntCall extends AroundClosure {
    public GiftEntityIntCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        // Slot 2 is stored as an object and is turned back by Conversions.a before the call.
        AudioLiveGiftFragment.giftEntityWithValueBody((AudioLiveGiftFragment)state[0], (LiveGiftEntity)state[1], Conversions.a(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
