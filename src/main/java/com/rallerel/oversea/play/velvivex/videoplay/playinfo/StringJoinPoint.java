/*
 * Closure whose run unpacks its state as fragment, String and join point, passes them to
 * VelviVexInfoFragment.runSelectPlayingVideo and returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StringJoinPoint extends AroundClosure {
    public StringJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VelviVexInfoFragment.runSelectPlayingVideo((VelviVexInfoFragment) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
