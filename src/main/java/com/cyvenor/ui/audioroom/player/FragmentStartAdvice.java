package com.cyvenor.ui.audioroom.player;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentStartAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public FragmentStartAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Always returns null; reads only the fragment and c slots.
        AudioSceneLivePlayerFragment.onStart((AudioSceneLivePlayerFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
