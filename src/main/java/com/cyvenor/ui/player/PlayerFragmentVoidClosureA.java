/*
 * Around-closure calling PlayerFragment.removeDownloadListFragment with the two-element state,
 * fragment then JoinPoint; run ignores its parameter and returns null.
 */
package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerFragmentVoidClosureA extends AroundClosure {
    public PlayerFragmentVoidClosureA(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerFragment.removeDownloadListFragment((PlayerFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
