/*
 * Defers SceneLiveFragment.onLiveInfo with the fragment, a LiveInfoEntity and the join point from
 * state indices 0, 1 and 2. Run returns null.
 */
package com.cyvenor.ui.liveroom.main;

import com.cyvenor.ui.liveroom.bean.LiveInfoEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneLiveInfoClosure
        extends AroundClosure {
    public SceneLiveInfoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveFragment.onLiveInfo((SceneLiveFragment) this.state[0], (LiveInfoEntity) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
