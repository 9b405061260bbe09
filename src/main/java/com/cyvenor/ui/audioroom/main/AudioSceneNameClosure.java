/*
 * AspectJ around closure that forwards its stored AudioSceneLiveFragment, String and JoinPoint to
 * nameBody; run ignores its args and returns null.
 */
package com.cyvenor.ui.audioroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioSceneNameClosure extends AroundClosure {
    public AudioSceneNameClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioSceneLiveFragment.nameBody((AudioSceneLiveFragment) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
