/*
 * Calls resetAroundBody on the NBFoldBarrageSettingDialog in state slot 0 with the JoinPoint in
 * slot 1. Nothing is returned, so run yields null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NBFoldBarrageResetCall extends JoinPointInvoker {
    public NBFoldBarrageResetCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBFoldBarrageSettingDialog v = (NBFoldBarrageSettingDialog)this.state[0];
        JoinPoint fb = (JoinPoint)this.state[1];
        NBFoldBarrageSettingDialog.resetAroundBody(v, fb);
        return null;
    }
}
