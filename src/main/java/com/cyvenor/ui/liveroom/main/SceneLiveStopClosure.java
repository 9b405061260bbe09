/*
 * Runs SceneLiveFragment.stopLive for the fragment in state[0], passing the join point from
 * state[1]. The array given to run is not read.
 */
package com.cyvenor.ui.liveroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneLiveStopClosure
        extends AroundClosure {
    public SceneLiveStopClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveFragment.stopLive((SceneLiveFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
