/*
 * Forwards a captured call to VelviVexInfoFragment.runJumpUpPage with four values in order: the
 * fragment, an ArtistInfo, a String and the join point in slot 3.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

public class JumpUpPageCall extends aop.JoinPointInvoker{
    public JumpUpPageCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VelviVexInfoFragment.runJumpUpPage((VelviVexInfoFragment) this.args[0], (PlayInfoData.Template.Module.ArtistInfo) this.args[1], (String) this.args[2], (org.aspectj.lang.JoinPoint) this.args[3]);
        return null;
    }
}
