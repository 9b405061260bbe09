/*
 * Around-closure that calls PlayerFragment.handleVideoInfoFailed with the fragment from state[0],
 * state[1] passed through Conversions.a, and the JoinPoint from state[2]; run returns null.
 */
package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayerFragmentIntObjectClosure extends AroundClosure {
    public PlayerFragmentIntObjectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerFragment.handleVideoInfoFailed((PlayerFragment) state[0], Conversions.a(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
