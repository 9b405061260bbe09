package com.cyvenor.ui.audioroom.player;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentResumeAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public FragmentResumeAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Mirrors the pause closure, with the same two-slot layout.
        AudioSceneLivePlayerFragment.onResume((AudioSceneLivePlayerFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
