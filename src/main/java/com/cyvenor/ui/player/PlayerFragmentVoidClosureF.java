/*
 * Around-closure that calls PlayerFragment.dispatchDestroyView with its captured fragment and
 * JoinPoint, ignoring run's parameter and returning null.
 */
package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerFragmentVoidClosureF extends AroundClosure {
    public PlayerFragmentVoidClosureF(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerFragment.dispatchDestroyView((PlayerFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
