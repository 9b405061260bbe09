/*
 * Replays fillLobType from a three-slot captured array: the fragment, the LoginBaseCvLob to fill,
 * and the join point.
 */
package com.rallerel.oversea.login.main;

import com.rallerel.oversea.report.LoginBaseCvLob;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that runs the woven body of ImgoLoginFragmentMain.fillLobType
public class ImgoLoginFragmentMainCvAspect extends AroundClosure {
    public ImgoLoginFragmentMainCvAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slots are cast by position from state, so a reordered array would fail with a
        // ClassCastException. The args parameter is not read.
        ImgoLoginFragmentMain.fillLobType_aroundBody((ImgoLoginFragmentMain) state[0], (LoginBaseCvLob) state[1], (JoinPoint) state[2]);
        return null;
    }
}
