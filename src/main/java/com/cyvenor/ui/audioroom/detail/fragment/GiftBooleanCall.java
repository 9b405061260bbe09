package com.cyvenor.ui.audioroom.detail.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-advice closure that runs the original method body and boxes its result. */
public class GiftBooleanCall extends AroundClosure {
    public GiftBooleanCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        // Unlike the closures that return null, this one passes the body's result back; state is
        // the fragment, then the join point.
        return Conversions.a(AudioLiveGiftFragment.resultBody((AudioLiveGiftFragment)state[0], (JoinPoint)state[1]));
    }
}
