package com.cyvenor.ui.audioroom.player;

import org.aspectj.b.a.e;
import org.aspectj.lang.c;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentStateAdvice extends org.aspectj.b.a.a_2 {
    public FragmentStateAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 goes through e.h rather than a cast; slot 2 is the c argument.
        AudioSceneLivePlayerFragment.onState((AudioSceneLivePlayerFragment) state[0], e.h(state[1]), (c) state[2]);
        return null;
    }
}
