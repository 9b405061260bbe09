package com.cyvenor.ui.audioroom.player;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentBundleAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public FragmentBundleAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A null Bundle in slot 1 passes the cast and reaches onBundle.
        AudioSceneLivePlayerFragment.onBundle((AudioSceneLivePlayerFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
