/*
 * Around-closure whose run calls PlayerFragment.dispatchSaveInstanceState with state cast as
 * PlayerFragment, Bundle and JoinPoint, ignoring its own argument and returning null.
 */
package com.cyvenor.ui.player;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerFragmentBundleClosureB extends AroundClosure {
    public PlayerFragmentBundleClosureB(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerFragment.dispatchSaveInstanceState((PlayerFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
