/*
 * Wraps a call to NBHDRIntroduceView.bindSource so it can be run later from stored arguments.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr;

import com.rallerel.oversea.play.vod.entity.HdrEntity;

import org.aspectj.lang.JoinPoint;

import y00.AdviceBase;

public class UpdateSourceInvoker extends AdviceBase {
    public UpdateSourceInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores its parameter and reads state, which must hold the view, the data and a
        // JoinPoint in that order, or the casts throw.
        Object[] rebind = this.state;
        NBHDRIntroduceView.bindSource((NBHDRIntroduceView) rebind[0],
                (HdrEntity.Data) rebind[1], (JoinPoint) rebind[2]);
        return null;
    }
}
