/*
 * Replays a stored call: the constructor's array becomes state and run unpacks it into a static
 * fragment method.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven body of VelviVexInfoFragment.runLoadNextPage.
public class PlayInfoFragmentReleaseCall extends AroundClosure {


    public PlayInfoFragmentReleaseCall(Object[] args) {
        super (args);
    }

  
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2=this.state;
        // Slot 0 must hold the fragment and slot 1 the join point.
        VelviVexInfoFragment.runLoadNextPage((VelviVexInfoFragment) args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
