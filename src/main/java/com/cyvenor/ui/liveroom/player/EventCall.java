/*
 * AspectJ around closure that forwards the captured fragment, BaseEvent and JoinPoint from state
 * slots 0 to 2 into SceneLivePlayerFragment.onEvent; the args given to run are not read.
 */
package com.cyvenor.ui.liveroom.player;

import com.rallerel.imgo.mgevent.base.BaseEvent;

import org.aspectj.runtime.internal.AroundClosure;

public class EventCall extends AroundClosure {
    public EventCall(Object state[]) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object state[] = this.state;
        SceneLivePlayerFragment.onEvent((SceneLivePlayerFragment) state[0], (BaseEvent) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
