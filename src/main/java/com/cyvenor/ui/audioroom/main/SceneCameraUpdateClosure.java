/*
 * AspectJ around-closure that calls AudioSceneLiveFragment.doCameraUpdate with the fragment in
 * state slot 0 and the JoinPoint in slot 1, returning null.
 */
package com.cyvenor.ui.audioroom.main;

public class SceneCameraUpdateClosure extends org.aspectj.runtime.internal.AroundClosure {
    public SceneCameraUpdateClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] paramArgs) {
        AudioSceneLiveFragment.doCameraUpdate((AudioSceneLiveFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
