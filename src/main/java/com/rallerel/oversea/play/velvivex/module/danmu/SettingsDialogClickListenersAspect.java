/*
 * Forwards to NBBarrageSettingsDialog.bindClickListeners, passing the dialog from state slot 0 and
 * the JoinPoint from slot 1.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class SettingsDialogClickListenersAspect extends AdviceBase {
    public SettingsDialogClickListenersAspect(Object[] objArr) {
        super(objArr);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] objArr) {
        NBBarrageSettingsDialog.bindClickListeners((NBBarrageSettingsDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
