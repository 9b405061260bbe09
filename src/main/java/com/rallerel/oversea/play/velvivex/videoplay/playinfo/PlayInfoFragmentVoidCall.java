/*
 * Replays a stored call: the array given to the constructor is kept as state and unpacked into a
 * static fragment method.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven body of VelviVexInfoFragment.runFindOperationModule.
public class PlayInfoFragmentVoidCall extends AroundClosure {

    public PlayInfoFragmentVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2=this.state;
        // Slot 0 must be the fragment and slot 1 the join point.
        VelviVexInfoFragment.runFindOperationModule((VelviVexInfoFragment) args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
