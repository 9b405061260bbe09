/*
 * AspectJ around closure that runs SceneLivePlayerFragment.onLiveInfo using state slot 0 as the
 * fragment, slot 1 as the LiveInfoEntity and slot 2 as the JoinPoint, returning null.
 */
package com.cyvenor.ui.liveroom.player;

import com.cyvenor.ui.liveroom.bean.LiveInfoEntity;

import org.aspectj.runtime.internal.AroundClosure;

public class LiveInfoCall extends AroundClosure {
    public LiveInfoCall(Object state[]) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object state[] = this.state;
        SceneLivePlayerFragment.onLiveInfo((SceneLivePlayerFragment) state[0], (LiveInfoEntity) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
