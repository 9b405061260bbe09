/*
 * AspectJ around closure that, when run, calls SceneLivePlayerFragment.onBundle with the fragment,
 * Bundle and JoinPoint held in state slots 0 to 2, and returns null.
 */
package com.cyvenor.ui.liveroom.player;

import android.os.Bundle;

import org.aspectj.runtime.internal.AroundClosure;

public class BundleCall extends AroundClosure {
    public BundleCall(Object state[]) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object state[] = this.state;
        SceneLivePlayerFragment.onBundle((SceneLivePlayerFragment) state[0], (Bundle) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
