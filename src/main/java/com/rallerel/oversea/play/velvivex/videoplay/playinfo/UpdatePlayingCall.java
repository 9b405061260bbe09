/*
 * Forwards to VelviVexInfoFragment.runUpdatePlaying with the fragment in slot 0, the
 * Medias.MediaItem in slot 1 ahead of its Module in slot 2, and the join point in slot 3.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

public class UpdatePlayingCall extends aop.JoinPointInvoker{
    public UpdatePlayingCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VelviVexInfoFragment.runUpdatePlaying((VelviVexInfoFragment) this.args[0], (PlayInfoData.Template.Module.Medias.MediaItem) this.args[1], (PlayInfoData.Template.Module) this.args[2], (org.aspectj.lang.JoinPoint) this.args[3]);
        return null;
    }
}
