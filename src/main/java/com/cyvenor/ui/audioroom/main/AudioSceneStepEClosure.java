/*
 * AspectJ around closure that calls stepEBody with the AudioSceneLiveFragment and JoinPoint from
 * its state; run returns null whatever args it gets.
 */
package com.cyvenor.ui.audioroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioSceneStepEClosure extends AroundClosure {
    public AudioSceneStepEClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioSceneLiveFragment.stepEBody((AudioSceneLiveFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
