/*
 * AspectJ around closure whose run calls flagQueryBody with the stored fragment and JoinPoint and
 * returns that body's result passed through Conversions.a, rather than null.
 */
package com.cyvenor.ui.audioroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AudioSceneFlagQueryClosure extends AroundClosure {
    public AudioSceneFlagQueryClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.a(AudioSceneLiveFragment.flagQueryBody((AudioSceneLiveFragment) this.state[0], (JoinPoint) this.state[1]));
    }
}
