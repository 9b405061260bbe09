/*
 * Calls initAroundBody on the NBFoldBarrageSettingDialog from state slot 0 with the JoinPoint from
 * slot 1. The args parameter of run is not read.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NBFoldBarrageInitCall extends JoinPointInvoker {
    public NBFoldBarrageInitCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBFoldBarrageSettingDialog v = (NBFoldBarrageSettingDialog)this.state[0];
        JoinPoint fb = (JoinPoint)this.state[1];
        NBFoldBarrageSettingDialog.initAroundBody(v, fb);
        return null;
    }
}
