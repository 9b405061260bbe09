/*
 * Around-closure that calls PlayerFragment.applyFilmNextData with the fragment, the List from
 * state[1], state[2] passed through Conversions.h, and the JoinPoint from state[3]; null returned.
 */
package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.util.List;

public class PlayerFragmentListObjectClosure extends AroundClosure {
    public PlayerFragmentListObjectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerFragment.applyFilmNextData((PlayerFragment) state[0], (List) state[1], Conversions.h(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
