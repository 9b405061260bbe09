/*
 * Replays a stored call by unpacking the array kept as state into a static fragment method that
 * takes a template module.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven body of VelviVexInfoFragment.runSyncMediaTab.
public class PlayInfoFragmentModuleShowCall extends AroundClosure {

    public PlayInfoFragmentModuleShowCall(Object[] args) {
        super(args);
    }

    
    @Override
    public Object run(Object[] args) {
        Object[] args2=this.state;
        // Expects fragment, PlayInfoData.Template.Module and join point in slots 0 to 2; the args
        // parameter is not read.
        VelviVexInfoFragment.runSyncMediaTab((VelviVexInfoFragment) args2[0], (PlayInfoData.Template.Module) args2[1],
                (JoinPoint)args2[2]);
        return null;
    }
}
