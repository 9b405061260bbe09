/*
 * AspectJ around-closure that calls AudioSceneLiveFragment.doVisibility with the fragment, the
 * slot-1 value passed through Conversions.h, and the JoinPoint from slot 2.
 */
package com.cyvenor.ui.audioroom.main;

public class SceneVisibilityClosure extends org.aspectj.runtime.internal.AroundClosure {
    public SceneVisibilityClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] paramArgs) {
        AudioSceneLiveFragment.doVisibility((AudioSceneLiveFragment) state[0], org.aspectj.runtime.internal.Conversions.h(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
