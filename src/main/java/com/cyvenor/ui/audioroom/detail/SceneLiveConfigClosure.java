/*
 * Closure whose run passes the fragment, the LiveConfigEntity and the JoinPoint from its
 * constructor array to AudioSceneLiveDetailFragment.applyLiveConfig and returns null.
 */
package com.cyvenor.ui.audioroom.detail;

import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneLiveConfigClosure extends AroundClosure {
    public SceneLiveConfigClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioSceneLiveDetailFragment.applyLiveConfig((AudioSceneLiveDetailFragment) state[0], (LiveConfigEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
