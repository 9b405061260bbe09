/*
 * AspectJ around closure that calls sendQueryBody with the fragment, a state value passed through
 * Conversions.a and the JoinPoint, and returns the body's result after Conversions.a.
 */
package com.cyvenor.ui.audioroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AudioSceneSendQueryClosure extends AroundClosure {
    public AudioSceneSendQueryClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.a(AudioSceneLiveFragment.sendQueryBody((AudioSceneLiveFragment) this.state[0], Conversions.a(this.state[1]), (JoinPoint) this.state[2]));
    }
}
