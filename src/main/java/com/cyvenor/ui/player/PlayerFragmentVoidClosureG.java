/*
 * Around-closure whose run calls PlayerFragment.updateBothList with state[0] as fragment and
 * state[1] as JoinPoint, returning null.
 */
package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerFragmentVoidClosureG extends AroundClosure {
    public PlayerFragmentVoidClosureG(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerFragment.updateBothList((PlayerFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
