/*
 * Calls bindAroundBody on the NBFoldBarrageSettingDialog in state slot 0, with the JoinPoint from
 * slot 1. The call returns nothing, so run yields null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NBFoldBarrageBindCall extends JoinPointInvoker {
    public NBFoldBarrageBindCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBFoldBarrageSettingDialog v = (NBFoldBarrageSettingDialog)this.state[0];
        JoinPoint fb = (JoinPoint)this.state[1];
        NBFoldBarrageSettingDialog.bindAroundBody(v, fb);
        return null;
    }
}
