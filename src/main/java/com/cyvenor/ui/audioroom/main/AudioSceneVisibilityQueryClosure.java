/*
 * AspectJ around closure that calls visibilityQueryBody on the stored fragment and JoinPoint and
 * returns its result through Conversions.a instead of null.
 */
package com.cyvenor.ui.audioroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AudioSceneVisibilityQueryClosure extends AroundClosure {
    public AudioSceneVisibilityQueryClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.a(AudioSceneLiveFragment.visibilityQueryBody((AudioSceneLiveFragment) this.state[0], (JoinPoint) this.state[1]));
    }
}
