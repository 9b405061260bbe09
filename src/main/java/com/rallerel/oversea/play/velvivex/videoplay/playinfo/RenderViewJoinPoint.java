package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven body of SidelightsAdHelper.doRenderView.
public class RenderViewJoinPoint extends AroundClosure {



    public RenderViewJoinPoint(Object[] args) {
        super(args);
    }

   
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2=this.state;
        // Slots 1 and 2 are both Strings, so a swap in the packed array goes undetected here.
        SidelightsAdHelper.doRenderView((SidelightsAdHelper) args2[0],
                (String) args2[1], (String) args2[2],
                (ViewGroup) args2[3], (JoinPoint)args2[4]);
        return null;
    }
}
