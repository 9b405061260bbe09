package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body of VelviVexInfoFragment.runFindOperationModule.
public class PlayInfoFragmentVoidCall extends b80.a_2 {

    public PlayInfoFragmentVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] args2=this.a;
        // Expects the fragment in slot 0 and the join point in slot 1. Returns null because the
        // target is void.
        VelviVexInfoFragment.runFindOperationModule((VelviVexInfoFragment) args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
