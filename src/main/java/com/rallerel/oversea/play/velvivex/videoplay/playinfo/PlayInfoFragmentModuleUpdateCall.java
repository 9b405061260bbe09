/*
 * Keeps a fragment, a template module and a join point as state and passes them to a static
 * fragment method when run.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven body of VelviVexInfoFragment.runUpdateTitle.
public class PlayInfoFragmentModuleUpdateCall extends AroundClosure {

    public PlayInfoFragmentModuleUpdateCall(Object[] args) {
        super(args);
    }

    

    @Override
    public Object run(Object[]  args) {
        Object[] args2=this.state;
        // Slot order must be fragment, module, join point; any other order fails the casts with
        // ClassCastException.
        VelviVexInfoFragment.runUpdateTitle((VelviVexInfoFragment) args2[0], (PlayInfoData.Template.Module) args2[1],
                (JoinPoint)args2[2]);
        return null;
    }
}
