/*
 * AspectJ around closure that hands its stored AudioSceneLiveFragment, BaseEvent and JoinPoint to
 * eventBody in that order; run does not read its args and returns null.
 */
package com.cyvenor.ui.audioroom.main;

import com.rallerel.imgo.mgevent.base.BaseEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioSceneEventClosure extends AroundClosure {
    public AudioSceneEventClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioSceneLiveFragment.eventBody((AudioSceneLiveFragment) this.state[0], (BaseEvent) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
