/*
 * Around-closure that calls PlayerFragment.dispatchResume from its two-entry state, fragment first
 * and JoinPoint second; run returns null and ignores args.
 */
package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerFragmentVoidClosureC extends AroundClosure {
    public PlayerFragmentVoidClosureC(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerFragment.dispatchResume((PlayerFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
