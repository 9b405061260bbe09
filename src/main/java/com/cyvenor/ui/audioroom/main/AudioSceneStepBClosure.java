/*
 * AspectJ around closure for stepBBody: state holds the fragment, a value passed through
 * Conversions.h and the JoinPoint; run forwards the three and returns null.
 */
package com.cyvenor.ui.audioroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AudioSceneStepBClosure extends AroundClosure {
    public AudioSceneStepBClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioSceneLiveFragment.stepBBody((AudioSceneLiveFragment) this.state[0], Conversions.h(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
