/*
 * AspectJ around closure that calls SceneLivePlayerFragment.onConfigUpdate with the fragment,
 * LiveConfigEntity and JoinPoint cast from state slots 0 to 2; its own args are unused and it
 * returns null.
 */
package com.cyvenor.ui.liveroom.player;

import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;

import org.aspectj.runtime.internal.AroundClosure;

public class LiveConfigCall extends AroundClosure {
    public LiveConfigCall(Object state[]) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object state[] = this.state;
        SceneLivePlayerFragment.onConfigUpdate((SceneLivePlayerFragment) state[0], (LiveConfigEntity) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
