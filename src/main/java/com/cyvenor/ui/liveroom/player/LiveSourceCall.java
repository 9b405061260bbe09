/*
 * AspectJ around closure that calls SceneLivePlayerFragment.onSourceUpdate with the fragment,
 * LiveSourceEntity and JoinPoint cast from state slots 0 to 2; its own args are unused and it
 * returns null.
 */
package com.cyvenor.ui.liveroom.player;

import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;

import org.aspectj.runtime.internal.AroundClosure;

public class LiveSourceCall extends AroundClosure {
    public LiveSourceCall(Object state[]) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object state[] = this.state;
        SceneLivePlayerFragment.onSourceUpdate((SceneLivePlayerFragment) state[0], (LiveSourceEntity) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
