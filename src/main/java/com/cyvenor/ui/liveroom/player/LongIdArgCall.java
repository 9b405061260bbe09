/*
 * AspectJ around closure that calls SceneLivePlayerFragment.onIdArg; state slot 1 is passed
 * through Conversions.b, while slots 0 and 2 are cast to the fragment and JoinPoint, and run
 * returns null.
 */
package com.cyvenor.ui.liveroom.player;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LongIdArgCall extends AroundClosure {
    public LongIdArgCall(Object state[]) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object state[] = this.state;
        SceneLivePlayerFragment.onIdArg((SceneLivePlayerFragment) state[0], Conversions.b(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
