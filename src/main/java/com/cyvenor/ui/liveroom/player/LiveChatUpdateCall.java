/*
 * AspectJ around closure that calls SceneLivePlayerFragment.onChatUpdate with the fragment,
 * LiveChatDataEntity and JoinPoint cast from state slots 0 to 2; its own args are unused and it
 * returns null.
 */
package com.cyvenor.ui.liveroom.player;

import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;

import org.aspectj.runtime.internal.AroundClosure;

public class LiveChatUpdateCall extends AroundClosure {
    public LiveChatUpdateCall(Object state[]) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object state[] = this.state;
        SceneLivePlayerFragment.onChatUpdate((SceneLivePlayerFragment) state[0], (LiveChatDataEntity) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
