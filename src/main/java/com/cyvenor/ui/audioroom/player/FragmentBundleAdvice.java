package com.cyvenor.ui.audioroom.player;

import android.os.Bundle;

import org.aspectj.lang.c;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentBundleAdvice extends org.aspectj.b.a.a_2 {
    public FragmentBundleAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // A null Bundle in slot 1 passes the cast and reaches onBundle.
        AudioSceneLivePlayerFragment.onBundle((AudioSceneLivePlayerFragment) state[0], (Bundle) state[1], (c) state[2]);
        return null;
    }
}
