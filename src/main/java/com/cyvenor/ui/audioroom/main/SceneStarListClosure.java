/*
 * AspectJ around-closure that hands AudioSceneLiveFragment.doStarList the fragment, the
 * StarListEntity from state slot 1 and the JoinPoint from slot 2, returning null.
 */
package com.cyvenor.ui.audioroom.main;

import com.cyvenor.ui.liveroom.bean.StarListEntity;

public class SceneStarListClosure extends org.aspectj.runtime.internal.AroundClosure {
    public SceneStarListClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] paramArgs) {
        AudioSceneLiveFragment.doStarList((AudioSceneLiveFragment) state[0], (StarListEntity) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
