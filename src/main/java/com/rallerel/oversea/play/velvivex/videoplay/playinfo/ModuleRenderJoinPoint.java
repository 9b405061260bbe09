/*
 * Closure whose run unpacks its state as fragment, PlayInfoData.Template.Module and join point,
 * passes them to VelviVexInfoFragment.runUpdateArtistInfo and returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModuleRenderJoinPoint extends AroundClosure {
    public ModuleRenderJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VelviVexInfoFragment.runUpdateArtistInfo((VelviVexInfoFragment) state[0], (PlayInfoData.Template.Module) state[1], (JoinPoint) state[2]);
        return null;
    }
}
