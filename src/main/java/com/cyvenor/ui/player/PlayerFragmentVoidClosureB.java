/*
 * Around-closure whose run calls PlayerFragment.dispatchStart with state[0] as the fragment and
 * state[1] as the JoinPoint, returning null.
 */
package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerFragmentVoidClosureB extends AroundClosure {
    public PlayerFragmentVoidClosureB(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerFragment.dispatchStart((PlayerFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
