package com.cyvenor.ui.audioroom.player;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentViewCreatedAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public FragmentViewCreatedAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A null Bundle in slot 2 passes the cast and reaches onViewCreated unchanged.
        AudioSceneLivePlayerFragment.onViewCreated((AudioSceneLivePlayerFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
