package com.cyvenor.ui.audioroom.player;

import com.cyvenor.ui.liveroom.bean.LiveInfoEntity;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentInfoAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public FragmentInfoAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 must be a LiveInfoEntity or null; otherwise ClassCastException is thrown before
        // onInfo runs.
        AudioSceneLivePlayerFragment.onInfo((AudioSceneLivePlayerFragment) state[0], (LiveInfoEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
