package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import b80.e_2;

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
        // Slot order is manager, then a value passed through e_2.l, then the join point. Changing
        // it breaks the casts.
        NBStaggerdLayoutManager.safeScrollStateChanged((NBStaggerdLayoutManager) args2[0], e_2.l(args2[1]),
                (JoinPoint)args2[2]);
        return null;
    }

}
