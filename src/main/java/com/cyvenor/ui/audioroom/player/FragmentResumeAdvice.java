package com.cyvenor.ui.audioroom.player;

import org.aspectj.lang.c;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentResumeAdvice extends org.aspectj.b.a.a_2 {
    public FragmentResumeAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Mirrors the pause closure, with the same two-slot layout.
        AudioSceneLivePlayerFragment.onResume((AudioSceneLivePlayerFragment) state[0], (c) state[1]);
        return null;
    }
}
