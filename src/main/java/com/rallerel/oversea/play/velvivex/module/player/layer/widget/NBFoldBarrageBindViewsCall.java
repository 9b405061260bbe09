/*
 * Calls bindViewsAroundBody on the NBFoldBarrageSettingDialog held in state slot 0, passing the
 * JoinPoint from slot 1. run returns null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NBFoldBarrageBindViewsCall extends JoinPointInvoker {
    public NBFoldBarrageBindViewsCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBFoldBarrageSettingDialog v = (NBFoldBarrageSettingDialog)this.state[0];
        JoinPoint fb = (JoinPoint)this.state[1];
        NBFoldBarrageSettingDialog.bindViewsAroundBody(v, fb);
        return null;
    }
}
