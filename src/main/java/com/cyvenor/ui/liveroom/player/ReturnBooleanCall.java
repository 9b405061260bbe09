/*
 * AspectJ around closure that calls SceneLivePlayerFragment.getReturnBoolean with the fragment and
 * JoinPoint from state, passes the result through Conversions.a and returns that, rather than null
 * as the void-target closures do.
 */
package com.cyvenor.ui.liveroom.player;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReturnBooleanCall extends AroundClosure {
    public ReturnBooleanCall(Object state[]) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object state[] = this.state;
        Object returnBoolean = Conversions.a(SceneLivePlayerFragment.getReturnBoolean((SceneLivePlayerFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]));
        return returnBoolean;
    }
}
