package com.cyvenor.ui.audioroom.player;

import com.rallerel.imgo.mgevent.base.BaseEvent;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentEventAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public FragmentEventAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 is cast to BaseEvent, so any subclass of it is accepted.
        AudioSceneLivePlayerFragment.onEvent((AudioSceneLivePlayerFragment) state[0], (BaseEvent) state[1], (JoinPoint) state[2]);
        return null;
    }
}
