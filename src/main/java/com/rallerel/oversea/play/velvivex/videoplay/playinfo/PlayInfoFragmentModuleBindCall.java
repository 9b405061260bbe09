/*
 * Replays a stored call by unpacking the constructor's array, held as state, into a static
 * fragment method that takes a template module.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven body of VelviVexInfoFragment.runReportModule.
public class PlayInfoFragmentModuleBindCall extends AroundClosure {

    public PlayInfoFragmentModuleBindCall(Object[] args) {
        super(args);
    }

   
    @Override 
    public Object run(Object[] args) {
        Object[] args2=this.state;
        // Slots are fragment, PlayInfoData.Template.Module and join point, in that order; changing
        // the order breaks these casts.
        VelviVexInfoFragment.runReportModule((VelviVexInfoFragment) args2[0], (PlayInfoData.Template.Module) args2[1],
                (JoinPoint)args2[2]);
        return null;
    }
}
