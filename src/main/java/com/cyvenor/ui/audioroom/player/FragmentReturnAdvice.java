package com.cyvenor.ui.audioroom.player;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentReturnAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public FragmentReturnAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Returns onReturn's result as is, with no conversion, unlike the closures that use e.a.
        return AudioSceneLivePlayerFragment.onReturn((AudioSceneLivePlayerFragment) state[0], (JoinPoint) state[1]);
    }
}
