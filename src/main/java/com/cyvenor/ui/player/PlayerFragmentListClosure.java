/*
 * Around-closure for PlayerFragment.applySelectionMoreData: state holds five entries, fragment,
 * List, a value passed through Conversions.a, one through Conversions.h, then the JoinPoint; run
 * returns null.
 */
package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.util.List;

public class PlayerFragmentListClosure extends AroundClosure {
    public PlayerFragmentListClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerFragment.applySelectionMoreData((PlayerFragment) state[0], (List) state[1], Conversions.a(state[2]), Conversions.h(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
