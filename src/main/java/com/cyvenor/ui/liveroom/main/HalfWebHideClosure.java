/*
 * Defers HalfWebFragment.hideFragmentImpl, reading the fragment from state[0] and the join point
 * from state[1]. An array in another order fails with ClassCastException when run is called.
 */
package com.cyvenor.ui.liveroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HalfWebHideClosure
        extends AroundClosure {
    public HalfWebHideClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        HalfWebFragment.hideFragmentImpl((HalfWebFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
