package com.cyvenor.ui.audioroom.player;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentDestroyAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public FragmentDestroyAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Always returns null; slot 0 must hold the fragment and slot 1 the c argument.
        AudioSceneLivePlayerFragment.onDestroy((AudioSceneLivePlayerFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
