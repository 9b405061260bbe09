package com.cyvenor.ui.audioroom.player;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentHandleAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public FragmentHandleAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // onHandle's result is passed through e.a before it is returned, as in the touch closure.
        return Conversions.booleanObject(AudioSceneLivePlayerFragment.onHandle((AudioSceneLivePlayerFragment) state[0], (JoinPoint) state[1]));
    }
}
