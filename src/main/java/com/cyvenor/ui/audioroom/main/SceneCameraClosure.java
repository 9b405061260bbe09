/*
 * AspectJ around-closure that calls AudioSceneLiveFragment.doCamera with the fragment in state
 * slot 0 and the JoinPoint in slot 1.
 */
package com.cyvenor.ui.audioroom.main;

public class SceneCameraClosure extends org.aspectj.runtime.internal.AroundClosure {
    public SceneCameraClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] paramArgs) {
        AudioSceneLiveFragment.doCamera((AudioSceneLiveFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
