package com.cyvenor.ui.audioroom.player;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentStateAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public FragmentStateAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 goes through e.h rather than a cast; slot 2 is the c argument.
        AudioSceneLivePlayerFragment.onState((AudioSceneLivePlayerFragment) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
