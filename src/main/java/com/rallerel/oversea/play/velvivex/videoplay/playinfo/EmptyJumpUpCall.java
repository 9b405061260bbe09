/*
 * Passes the fragment, an ArtistInfo and the join point from slots 0 to 2 to
 * VelviVexInfoFragment.runEmptyJumpUp; a wrong type in any slot makes the cast throw
 * ClassCastException.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

public class EmptyJumpUpCall extends aop.JoinPointInvoker{
    public EmptyJumpUpCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VelviVexInfoFragment.runEmptyJumpUp((VelviVexInfoFragment) this.args[0], (PlayInfoData.Template.Module.ArtistInfo) this.args[1], (org.aspectj.lang.JoinPoint) this.args[2]);
        return null;
    }
}
