/*
 * AspectJ around-closure that hands AudioSceneLiveFragment.doLiveSource the fragment, the
 * LiveSourceEntity from state slot 1 and the JoinPoint from slot 2, and run returns null.
 */
package com.cyvenor.ui.audioroom.main;

import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;

public class SceneLiveSourceEntityClosure extends org.aspectj.runtime.internal.AroundClosure {
    public SceneLiveSourceEntityClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] paramArgs) {
        AudioSceneLiveFragment.doLiveSource((AudioSceneLiveFragment) state[0], (LiveSourceEntity) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
