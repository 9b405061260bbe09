/*
 * Replays a stored call by unpacking the array passed to the constructor, kept as state, into a
 * static fragment method that takes a page data result.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBPageDataResult;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven body of VelviVexInfoFragment.runHandlePageResult.
public class PlayInfoFragmentFieldCall extends AroundClosure {

    public PlayInfoFragmentFieldCall(Object[] args) {
        super(args);
    }

    
    @Override 
    public Object run(Object[] args) throws Throwable {
        Object[] args2=this.state;
        // Expects fragment, NBPageDataResult and join point in slots 0 to 2; a wrong type in any
        // slot throws ClassCastException.
        VelviVexInfoFragment.runHandlePageResult((VelviVexInfoFragment) args2[0], (NBPageDataResult) args2[1], (JoinPoint)args2[2]);
        return null;
    }
}
