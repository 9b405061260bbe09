package com.cyvenor.ui.audioroom.player;

import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentChatMessageAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public FragmentChatMessageAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Shares the onChat slot layout, but dispatches to onChatMessage instead.
        AudioSceneLivePlayerFragment.onChatMessage((AudioSceneLivePlayerFragment) state[0], (LiveChatDataEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
