/*
 * Defers SceneLiveFragment.onLiveConfig with the fragment, a LiveConfigEntity and the join point
 * from state positions 0 to 2. Run ignores the array handed to it and returns null.
 */
package com.cyvenor.ui.liveroom.main;

import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneLiveConfigClosure
        extends AroundClosure {
    public SceneLiveConfigClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveFragment.onLiveConfig((SceneLiveFragment) this.state[0], (LiveConfigEntity) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
