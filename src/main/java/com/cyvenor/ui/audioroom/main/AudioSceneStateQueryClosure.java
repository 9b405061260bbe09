/*
 * AspectJ around closure that returns the result of stateQueryBody, passed through Conversions.a,
 * for the AudioSceneLiveFragment and JoinPoint held in state slots zero and one.
 */
package com.cyvenor.ui.audioroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AudioSceneStateQueryClosure extends AroundClosure {
    public AudioSceneStateQueryClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.a(AudioSceneLiveFragment.stateQueryBody((AudioSceneLiveFragment) this.state[0], (JoinPoint) this.state[1]));
    }
}
