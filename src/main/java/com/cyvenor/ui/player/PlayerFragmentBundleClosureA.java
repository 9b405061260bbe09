/*
 * Around-closure that calls PlayerFragment.readArguments on its constructor state, cast in order
 * as PlayerFragment, Bundle and JoinPoint; run ignores its parameter and returns null.
 */
package com.cyvenor.ui.player;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerFragmentBundleClosureA extends AroundClosure {
    public PlayerFragmentBundleClosureA(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerFragment.readArguments((PlayerFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
