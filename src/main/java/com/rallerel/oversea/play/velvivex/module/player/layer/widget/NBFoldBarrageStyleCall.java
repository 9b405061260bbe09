/*
 * Calls styleAroundBody on the NBFoldBarrageSettingDialog from state slot 0 along with the
 * JoinPoint from slot 1. run returns null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NBFoldBarrageStyleCall extends JoinPointInvoker {
    public NBFoldBarrageStyleCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBFoldBarrageSettingDialog v = (NBFoldBarrageSettingDialog)this.state[0];
        JoinPoint fb = (JoinPoint)this.state[1];
        NBFoldBarrageSettingDialog.styleAroundBody(v, fb);
        return null;
    }
}
