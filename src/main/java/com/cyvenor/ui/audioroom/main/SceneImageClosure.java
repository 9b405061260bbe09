/*
 * AspectJ around-closure that calls AudioSceneLiveFragment.doImage with the fragment, the
 * BaseFragment2 from state slot 1 and the JoinPoint from slot 2, and returns null.
 */
package com.cyvenor.ui.audioroom.main;

import com.rallerel.imgo.base.BaseFragment2;

public class SceneImageClosure extends org.aspectj.runtime.internal.AroundClosure {
    public SceneImageClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] paramArgs) {
        AudioSceneLiveFragment.doImage((AudioSceneLiveFragment) state[0], (BaseFragment2) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
