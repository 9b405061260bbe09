package com.cyvenor.ui.audioroom.player;

import com.cyvenor.ui.liveroom.bean.LiveCameraListEntity;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentCameraAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public FragmentCameraAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 must be a LiveCameraListEntity or null; a wrong type throws at the cast.
        AudioSceneLivePlayerFragment.onCamera((AudioSceneLivePlayerFragment) state[0], (LiveCameraListEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
