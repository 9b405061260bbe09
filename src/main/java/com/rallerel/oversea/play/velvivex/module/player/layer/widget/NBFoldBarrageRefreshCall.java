/*
 * Calls refreshAroundBody on the NBFoldBarrageSettingDialog taken from state slot 0, passing the
 * JoinPoint from slot 1. run always returns null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NBFoldBarrageRefreshCall extends JoinPointInvoker {
    public NBFoldBarrageRefreshCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBFoldBarrageSettingDialog v = (NBFoldBarrageSettingDialog)this.state[0];
        JoinPoint fb = (JoinPoint)this.state[1];
        NBFoldBarrageSettingDialog.refreshAroundBody(v, fb);
        return null;
    }
}
