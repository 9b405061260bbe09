/*
 * Around-closure whose run calls PlayerFragment.setPlayLastOne with state[0] as the fragment,
 * state[1] through Conversions.h and state[2] as JoinPoint, returning null.
 */
package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayerFragmentObjectClosureA extends AroundClosure {
    public PlayerFragmentObjectClosureA(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerFragment.setPlayLastOne((PlayerFragment) state[0], Conversions.h(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
