package com.cyvenor.ui.audioroom.player;

import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentConfigAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public FragmentConfigAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 must be a LiveConfigEntity or null; otherwise the cast fails before onConfig
        // runs.
        AudioSceneLivePlayerFragment.onConfig((AudioSceneLivePlayerFragment) state[0], (LiveConfigEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
