/*
 * Defers RalnotixBaseFragment.showVipFromTeenCheck through an AspectJ around closure that carries
 * the fragment, action and join point.
 */
package com.rallerel.oversea.ralnotix;

import app.model2.Action;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs RalnotixBaseFragment.showVipFromTeenCheck; anything thrown by it passes through f.
 */
public class RalnotixBaseFragmentShowVipFromTeenCheckProceed extends AroundClosure {

    public RalnotixBaseFragmentShowVipFromTeenCheckProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Casts state in the order fragment, Action, JoinPoint; run's own args are ignored, and
        // anything the call throws leaves run unchanged.
        RalnotixBaseFragment.showVipFromTeenCheck((RalnotixBaseFragment) state[0], (Action) state[1], (JoinPoint) state[2]);
        return null;
    }


}
