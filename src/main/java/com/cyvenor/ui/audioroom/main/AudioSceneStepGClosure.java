/*
 * AspectJ around closure: run casts state[0] to AudioSceneLiveFragment and state[1] to JoinPoint,
 * calls stepGBody with them and returns null.
 */
package com.cyvenor.ui.audioroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioSceneStepGClosure extends AroundClosure {
    public AudioSceneStepGClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioSceneLiveFragment.stepGBody((AudioSceneLiveFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
