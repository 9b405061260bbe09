/*
 * Closure whose run passes its state (fragment, then join point) to
 * VelviVexInfoFragment.runFindNext and returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentJoinPoint extends AroundClosure {
    public FragmentJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        VelviVexInfoFragment.runFindNext((VelviVexInfoFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
