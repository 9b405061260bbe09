package com.cyvenor.ui.audioroom.player;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentReturnCheckAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public FragmentReturnCheckAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The result of onReturnCheck is returned unchanged, without passing through e.a.
        return AudioSceneLivePlayerFragment.onReturnCheck((AudioSceneLivePlayerFragment) state[0], (JoinPoint) state[1]);
    }
}
