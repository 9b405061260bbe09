package com.cyvenor.ui.audioroom.player;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentCleanupAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public FragmentCleanupAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Only slots 0 and 1 are read; the run argument array is ignored.
        AudioSceneLivePlayerFragment.onCleanup((AudioSceneLivePlayerFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
