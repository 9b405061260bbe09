/*
 * AspectJ around closure whose run passes state[0] as the fragment and state[1] as the JoinPoint
 * to SceneLivePlayerFragment.onViewOnly, then returns null.
 */
package com.cyvenor.ui.liveroom.player;

import org.aspectj.runtime.internal.AroundClosure;

public class ViewOnlyCall extends AroundClosure {
    public ViewOnlyCall(Object state[]) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object state[] = this.state;
        SceneLivePlayerFragment.onViewOnly((SceneLivePlayerFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
