package com.cyvenor.ui.audioroom.player;

import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentSourceAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public FragmentSourceAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 must hold a LiveSourceEntity or null; any other type throws ClassCastException
        // before onSource runs.
        AudioSceneLivePlayerFragment.onSource((AudioSceneLivePlayerFragment) state[0], (LiveSourceEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
