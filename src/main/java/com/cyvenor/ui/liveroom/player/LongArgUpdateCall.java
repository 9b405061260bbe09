/*
 * AspectJ around closure that calls SceneLivePlayerFragment.onLongArgUpdate; state slot 1 goes
 * through Conversions.h, while slots 0 and 2 are cast to the fragment and JoinPoint, and run
 * returns null.
 */
package com.cyvenor.ui.liveroom.player;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LongArgUpdateCall extends AroundClosure {
    public LongArgUpdateCall(Object state[]) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object state[] = this.state;
        SceneLivePlayerFragment.onLongArgUpdate((SceneLivePlayerFragment) state[0], Conversions.h(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
