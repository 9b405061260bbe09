package com.cyvenor.ui.audioroom.player;

import org.aspectj.b.a.e;
import org.aspectj.lang.c;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentChatStateAdvice extends org.aspectj.b.a.a_2 {
    public FragmentChatStateAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Same layout as the state closure: e.h is applied to slot 1 before onChatState.
        AudioSceneLivePlayerFragment.onChatState((AudioSceneLivePlayerFragment) state[0], e.h(state[1]), (c) state[2]);
        return null;
    }
}
