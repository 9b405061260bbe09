/*
 * Closure whose run passes its state (fragment, then join point) to
 * VelviVexInfoFragment.runSendSelectionButton and returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentSimpleJoinPoint extends AroundClosure {
    public FragmentSimpleJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VelviVexInfoFragment.runSendSelectionButton((VelviVexInfoFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
