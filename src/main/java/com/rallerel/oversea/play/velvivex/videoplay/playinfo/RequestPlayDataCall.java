/*
 * Re-invokes VelviVexInfoFragment.runRequestPlayData with five values in order: the fragment, a
 * Medias.MediaItem, a String, an int converted by ArgConverter from slot 3, and the join point in
 * slot 4.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import aop.ArgConverter;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

public class RequestPlayDataCall extends aop.JoinPointInvoker{
    public RequestPlayDataCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VelviVexInfoFragment.runRequestPlayData((VelviVexInfoFragment) this.args[0], (PlayInfoData.Template.Module.Medias.MediaItem) this.args[1], (String) this.args[2], ArgConverter.intValue(this.args[3]), (org.aspectj.lang.JoinPoint) this.args[4]);
        return null;
    }
}
