/*
 * AspectJ around-closure that hands AudioSceneLiveFragment.doLiveInfo the fragment, the
 * LiveInfoEntity from state slot 1 and the JoinPoint from slot 2, returning null.
 */
package com.cyvenor.ui.audioroom.main;

import com.cyvenor.ui.liveroom.bean.LiveInfoEntity;

public class SceneLiveInfoClosure extends org.aspectj.runtime.internal.AroundClosure {
    public SceneLiveInfoClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] paramArgs) {
        AudioSceneLiveFragment.doLiveInfo((AudioSceneLiveFragment) state[0], (LiveInfoEntity) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
