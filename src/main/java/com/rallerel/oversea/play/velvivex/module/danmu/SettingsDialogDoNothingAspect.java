/*
 * Forwards to NBBarrageSettingsDialog.doNothing, casting state slot 0 to the dialog and slot 1 to
 * the JoinPoint.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class SettingsDialogDoNothingAspect extends AdviceBase {
    public SettingsDialogDoNothingAspect(Object[] objArr) {
        super(objArr);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] objArr) {
        NBBarrageSettingsDialog.doNothing((NBBarrageSettingsDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
