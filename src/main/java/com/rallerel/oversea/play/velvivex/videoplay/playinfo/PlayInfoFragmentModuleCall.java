/*
 * Holds a fragment, a template module and a join point as state, and unpacks them into a static
 * fragment method when run.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven body of VelviVexInfoFragment.runReplaceTitleModule.
public class PlayInfoFragmentModuleCall extends AroundClosure {


    public PlayInfoFragmentModuleCall(Object[] args) {
        super(args);
    }

   
    @Override 
    public Object run(Object[] args) {
        Object[] args2=this.state;
        // Reads this.state, not the args parameter; slot order is fragment, module, join point,
        // and a mismatch throws ClassCastException.
        VelviVexInfoFragment.runReplaceTitleModule((VelviVexInfoFragment) args2[0], (PlayInfoData.Template.Module) args2[1],
                (JoinPoint)args2[2]);
        return null;
    }
}
