/*
 * Forwards to VelviVexInfoFragment.runUpdateMediaTab with five values in order: the fragment, a
 * Module, a Medias.Tab, a boolean converted by ArgConverter from slot 3, and the join point in
 * slot 4.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import aop.ArgConverter;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

public class UpdateMediaTabCall extends aop.JoinPointInvoker{
    public UpdateMediaTabCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VelviVexInfoFragment.runUpdateMediaTab((VelviVexInfoFragment) this.args[0], (PlayInfoData.Template.Module) this.args[1], (PlayInfoData.Template.Module.Medias.Tab) this.args[2], ArgConverter.booleanValue(this.args[3]), (org.aspectj.lang.JoinPoint) this.args[4]);
        return null;
    }
}
