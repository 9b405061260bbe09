package com.cyvenor.ui.audioroom.player;

import com.cyvenor.ui.liveroom.bean.StarListEntity;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentStarAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public FragmentStarAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 is cast to StarListEntity, not to StarListEntity.StarEntity as in the gift
        // closure.
        AudioSceneLivePlayerFragment.onStar((AudioSceneLivePlayerFragment) state[0], (StarListEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
