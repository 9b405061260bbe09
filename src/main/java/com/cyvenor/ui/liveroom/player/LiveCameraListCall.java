/*
 * AspectJ around closure that replays SceneLivePlayerFragment.onCameraListUpdate from the state
 * array built at construction: slot 0 the fragment, slot 1 the LiveCameraListEntity, slot 2 the
 * JoinPoint.
 */
package com.cyvenor.ui.liveroom.player;

import com.cyvenor.ui.liveroom.bean.LiveCameraListEntity;

import org.aspectj.runtime.internal.AroundClosure;

public class LiveCameraListCall extends AroundClosure {
    public LiveCameraListCall(Object state[]) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object state[] = this.state;
        SceneLivePlayerFragment.onCameraListUpdate((SceneLivePlayerFragment) state[0], (LiveCameraListEntity) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
