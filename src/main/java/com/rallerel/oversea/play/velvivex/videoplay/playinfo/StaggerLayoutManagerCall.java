package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven body of NBStaggerdLayoutManager.safeScrollStateChanged.
public class StaggerLayoutManagerCall extends AroundClosure {

     public StaggerLayoutManagerCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2=this.state;
        // Slot order is manager, then a value passed through Conversions.intValue, then the join point. Changing
        // it breaks the casts.
        NBStaggerdLayoutManager.safeScrollStateChanged((NBStaggerdLayoutManager) args2[0], Conversions.intValue(args2[1]),
                (JoinPoint)args2[2]);
        return null;
    }

}
