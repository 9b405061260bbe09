/*
 * Calls dismissAroundBody on the NBFoldBarrageSettingDialog from state slot 0 with the JoinPoint
 * from slot 1. A wrong type in either slot throws ClassCastException.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NBFoldBarrageDismissCall extends JoinPointInvoker {
    public NBFoldBarrageDismissCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBFoldBarrageSettingDialog v = (NBFoldBarrageSettingDialog)this.state[0];
        JoinPoint fb = (JoinPoint)this.state[1];
        NBFoldBarrageSettingDialog.dismissAroundBody(v, fb);
        return null;
    }
}
