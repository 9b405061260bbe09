/*
 * AspectJ around closure that calls SceneLivePlayerFragment.onStringArg with the fragment, String
 * and JoinPoint from state slots 0 to 2.
 */
package com.cyvenor.ui.liveroom.player;

import org.aspectj.runtime.internal.AroundClosure;

public class StringCall extends AroundClosure {
    public StringCall(Object state[]) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object state[] = this.state;
        SceneLivePlayerFragment.onStringArg((SceneLivePlayerFragment) state[0], (String) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
