/*
 * Closure whose run unpacks its state as fragment, NBSecondaryResult and join point, passes them
 * to VelviVexInfoFragment.runHandleModuleEvent and returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RenderJoinPoint extends AroundClosure {
    public RenderJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        VelviVexInfoFragment.runHandleModuleEvent((VelviVexInfoFragment) state[0], (NBSecondaryResult) state[1], (JoinPoint) state[2]);
        return null;
    }
}
