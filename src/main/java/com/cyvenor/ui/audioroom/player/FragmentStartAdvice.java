package com.cyvenor.ui.audioroom.player;

import org.aspectj.lang.c;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentStartAdvice extends org.aspectj.b.a.a_2 {
    public FragmentStartAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Always returns null; reads only the fragment and c slots.
        AudioSceneLivePlayerFragment.onStart((AudioSceneLivePlayerFragment) state[0], (c) state[1]);
        return null;
    }
}
