/*
 * Replays setupTopList from a three-slot captured array holding the fragment, a View, and the join
 * point.
 */
package com.rallerel.oversea.login.main;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that runs the woven body of ImgoLoginFragmentMain.setupTopList
public class ImgoLoginFragmentMainViewOnlyAspect extends AroundClosure {
    public ImgoLoginFragmentMainViewOnlyAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Arguments are cast by position from state, not args. Exceptions thrown by the body
        // propagate, since run declares Throwable.
        ImgoLoginFragmentMain.setupTopList_aroundBody((ImgoLoginFragmentMain) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
