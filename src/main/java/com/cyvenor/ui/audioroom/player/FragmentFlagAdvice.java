package com.cyvenor.ui.audioroom.player;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentFlagAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public FragmentFlagAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 goes through e.b, unlike the e.h and e.c conversions in sibling closures.
        AudioSceneLivePlayerFragment.onFlag((AudioSceneLivePlayerFragment) state[0], Conversions.longValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
