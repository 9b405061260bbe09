/*
 * Closure whose run unpacks its state as fragment, Boolean and join point, passes them to
 * VelviVexInfoFragment.runSetShadowVisible and returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BooleanJoinPoint extends AroundClosure {
    public BooleanJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VelviVexInfoFragment.runSetShadowVisible((VelviVexInfoFragment) state[0], (Boolean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
