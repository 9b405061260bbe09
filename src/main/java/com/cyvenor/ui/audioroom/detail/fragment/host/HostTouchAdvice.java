/*
 * Lets AspectJ around advice proceed into AudioLiveHostFragment$3.touchBody with the $3 instance,
 * View, MotionEvent and join point held in state slots 0 to 3.
 */
package com.cyvenor.ui.audioroom.detail.fragment.host;

import android.view.MotionEvent;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-advice closure that runs the original method body and boxes its result. */
public class HostTouchAdvice extends AroundClosure {
    public HostTouchAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        // The boolean result is boxed by Conversions.booleanObject so run can return it as an
        // Object.
        return Conversions.booleanObject(AudioLiveHostFragment$3.touchBody((AudioLiveHostFragment$3)state[0], (View)state[1], (MotionEvent)state[2], (JoinPoint)state[3]));
    }
}
