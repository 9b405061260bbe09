/*
 * AspectJ around closure that returns whatever SceneLivePlayerFragment.fetchReturnFragment yields
 * for the fragment and JoinPoint held in state slots 0 and 1.
 */
package com.cyvenor.ui.liveroom.player;

import org.aspectj.runtime.internal.AroundClosure;

public class ReturnFragmentCall extends AroundClosure {
    public ReturnFragmentCall(Object state[]) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object state[] = this.state;
        Object fragment = SceneLivePlayerFragment.fetchReturnFragment((SceneLivePlayerFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return fragment;
    }
}
