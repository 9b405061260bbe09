package com.cyvenor.ui.audioroom.player;

import org.aspectj.b.a.e;
import org.aspectj.lang.c;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentFlagAdvice extends org.aspectj.b.a.a_2 {
    public FragmentFlagAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 goes through e.b, unlike the e.h and e.c conversions in sibling closures.
        AudioSceneLivePlayerFragment.onFlag((AudioSceneLivePlayerFragment) state[0], e.b(state[1]), (c) state[2]);
        return null;
    }
}
