/*
 * AspectJ around closure whose run passes the stored AudioSceneLiveFragment and JoinPoint to
 * simpleBody and returns null, ignoring its args.
 */
package com.cyvenor.ui.audioroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioSceneSimpleClosure extends AroundClosure {
    public AudioSceneSimpleClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioSceneLiveFragment.simpleBody((AudioSceneLiveFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
