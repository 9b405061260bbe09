/*
 * AspectJ around closure that calls SceneLivePlayerFragment.onChatMessage with the fragment,
 * LiveChatDataEntity and JoinPoint cast from state slots 0, 1 and 2, returning null.
 */
package com.cyvenor.ui.liveroom.player;

import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;

import org.aspectj.runtime.internal.AroundClosure;

public class LiveChatCall extends AroundClosure {
    public LiveChatCall(Object state[]) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object state[] = this.state;
        SceneLivePlayerFragment.onChatMessage((SceneLivePlayerFragment) state[0], (LiveChatDataEntity) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
