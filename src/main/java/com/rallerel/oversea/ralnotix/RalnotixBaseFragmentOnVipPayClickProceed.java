/*
 * Defers RalnotixBaseFragment.onVipPayClick behind an AspectJ around closure, carrying the
 * fragment, action and join point in the closure state.
 */
package com.rallerel.oversea.ralnotix;

import app.model2.Action;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs RalnotixBaseFragment.onVipPayClick; anything thrown by it passes through f.
 */
public class RalnotixBaseFragmentOnVipPayClickProceed extends AroundClosure {

    public RalnotixBaseFragmentOnVipPayClickProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // State order must be fragment, Action, JoinPoint; run's own args play no part.
        RalnotixBaseFragment.onVipPayClick((RalnotixBaseFragment) state[0], (Action) state[1], (JoinPoint) state[2]);
        return null;
    }


}
