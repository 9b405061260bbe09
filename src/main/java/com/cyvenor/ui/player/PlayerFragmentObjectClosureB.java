/*
 * Around-closure that calls PlayerFragment.setPlayFirstOne from its captured state: fragment,
 * state[1] through Conversions.h, then the JoinPoint; run's argument is ignored and null returned.
 */
package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayerFragmentObjectClosureB extends AroundClosure {
    public PlayerFragmentObjectClosureB(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerFragment.setPlayFirstOne((PlayerFragment) state[0], Conversions.h(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
