/*
 * AspectJ around closure that calls SceneLivePlayerFragment.onStarList with the fragment,
 * StarListEntity and JoinPoint cast from state slots 0 to 2, returning null.
 */
package com.cyvenor.ui.liveroom.player;

import com.cyvenor.ui.liveroom.bean.StarListEntity;

import org.aspectj.runtime.internal.AroundClosure;

public class StarListCall extends AroundClosure {
    public StarListCall(Object state[]) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object state[] = this.state;
        SceneLivePlayerFragment.onStarList((SceneLivePlayerFragment) state[0], (StarListEntity) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
