package com.cyvenor.ui.audioroom.player;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentChatStateAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public FragmentChatStateAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Same layout as the state closure: e.h is applied to slot 1 before onChatState.
        AudioSceneLivePlayerFragment.onChatState((AudioSceneLivePlayerFragment) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
