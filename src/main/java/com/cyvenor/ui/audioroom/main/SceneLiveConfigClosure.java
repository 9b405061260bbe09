/*
 * AspectJ around-closure that hands AudioSceneLiveFragment.doLiveConfig the fragment, the
 * LiveConfigEntity from state slot 1 and the JoinPoint from slot 2, and run returns null.
 */
package com.cyvenor.ui.audioroom.main;

import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;

public class SceneLiveConfigClosure extends org.aspectj.runtime.internal.AroundClosure {
    public SceneLiveConfigClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] paramArgs) {
        AudioSceneLiveFragment.doLiveConfig((AudioSceneLiveFragment) state[0], (LiveConfigEntity) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
