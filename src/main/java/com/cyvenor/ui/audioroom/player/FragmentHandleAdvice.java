package com.cyvenor.ui.audioroom.player;

import org.aspectj.b.a.e;
import org.aspectj.lang.c;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentHandleAdvice extends org.aspectj.b.a.a_2 {
    public FragmentHandleAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // onHandle's result is passed through e.a before it is returned, as in the touch closure.
        return e.a(AudioSceneLivePlayerFragment.onHandle((AudioSceneLivePlayerFragment) state[0], (c) state[1]));
    }
}
