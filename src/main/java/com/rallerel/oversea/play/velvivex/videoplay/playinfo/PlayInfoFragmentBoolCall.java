package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven body of VelviVexInfoFragment.runApplyBottomMargin.
public class PlayInfoFragmentBoolCall extends AroundClosure {


    public PlayInfoFragmentBoolCall(Object[] args) {
        super(args);
    }

   
    @Override 
    public Object run(Object[] args) {
        Object[] args2=this.state;
        // Slot order is fragment, then a value passed through Conversions.booleanValue, then the join point.
        VelviVexInfoFragment.runApplyBottomMargin((VelviVexInfoFragment) args2[0], Conversions.booleanValue(args2[1]),
                (JoinPoint)args2[2]);
        return null;
    }
}
