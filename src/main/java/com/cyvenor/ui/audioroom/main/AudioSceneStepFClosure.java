/*
 * Holds an AudioSceneLiveFragment and a JoinPoint as AspectJ closure state; run passes them to
 * stepFBody in that order and returns null.
 */
package com.cyvenor.ui.audioroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioSceneStepFClosure extends AroundClosure {
    public AudioSceneStepFClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioSceneLiveFragment.stepFBody((AudioSceneLiveFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
