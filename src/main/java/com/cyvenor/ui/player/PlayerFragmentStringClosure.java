/*
 * Around-closure for PlayerFragment.storeRelativeInfo: state is read as fragment, String, a value
 * passed through Conversions.a, and JoinPoint, in that order; run returns null.
 */
package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayerFragmentStringClosure extends AroundClosure {
    public PlayerFragmentStringClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerFragment.storeRelativeInfo((PlayerFragment) state[0], (String) state[1], Conversions.a(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
