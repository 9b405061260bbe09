package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven body of VelviVexInfoFragment.isInPipMode and boxes its result.
public class PlayInfoFragmentValueCall extends AroundClosure {

    public PlayInfoFragmentValueCall(Object[] args) {
        super(args);
    }
   

    @Override
    public Object run(Object[] args) {
        Object[] args2=this.state;
        // Slot 0 is the fragment and slot 1 the join point; any other layout breaks these casts.
        return Conversions.booleanObject(VelviVexInfoFragment.isInPipMode((VelviVexInfoFragment) args2[0], (JoinPoint)args2[1]));
    }
}
