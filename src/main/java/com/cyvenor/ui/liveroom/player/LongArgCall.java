/*
 * AspectJ around closure that calls SceneLivePlayerFragment.onLongArg; state slot 1 is passed
 * through Conversions.h before the call, while slots 0 and 2 are cast to the fragment and
 * JoinPoint.
 */
package com.cyvenor.ui.liveroom.player;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LongArgCall extends AroundClosure {
    public LongArgCall(Object state[]) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object state[] = this.state;
        SceneLivePlayerFragment.onLongArg((SceneLivePlayerFragment) state[0], Conversions.h(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
