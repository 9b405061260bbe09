/*
 * Around-closure whose run calls PlayerFragment.dispatchPause with the fragment and JoinPoint
 * captured at construction, then returns null.
 */
package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerFragmentVoidClosureD extends AroundClosure {
    public PlayerFragmentVoidClosureD(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerFragment.dispatchPause((PlayerFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
