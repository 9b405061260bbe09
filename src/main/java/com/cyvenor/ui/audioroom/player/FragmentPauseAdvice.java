package com.cyvenor.ui.audioroom.player;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentPauseAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public FragmentPauseAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Receiver is in slot 0 and c in slot 1; nothing else is read.
        AudioSceneLivePlayerFragment.onPause((AudioSceneLivePlayerFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
