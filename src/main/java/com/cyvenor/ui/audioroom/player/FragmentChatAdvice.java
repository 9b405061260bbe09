package com.cyvenor.ui.audioroom.player;

import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentChatAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public FragmentChatAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads three slots: fragment, LiveChatDataEntity, then c; any later slots are ignored.
        AudioSceneLivePlayerFragment.onChat((AudioSceneLivePlayerFragment) state[0], (LiveChatDataEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
