/*
 * AspectJ around closure that returns whatever SceneLivePlayerFragment.getReturnState yields for
 * the fragment and JoinPoint held in state slots 0 and 1.
 */
package com.cyvenor.ui.liveroom.player;

import org.aspectj.runtime.internal.AroundClosure;

public class ReturnStateCall extends AroundClosure {
    public ReturnStateCall(Object state[]) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object state[] = this.state;
        Object retValue = SceneLivePlayerFragment.getReturnState((SceneLivePlayerFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return retValue;
    }
}
