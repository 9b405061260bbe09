/*
 * Forwards to NBBarrageSettingsDialog.onViewStateRestoredImpl. The state slots are read as the
 * dialog, the Bundle to restore from, and the JoinPoint.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class SettingsDialogRestoreStateAspect extends AdviceBase {
    public SettingsDialogRestoreStateAspect(Object[] objArr) {
        super(objArr);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] objArr) {
        NBBarrageSettingsDialog.onViewStateRestoredImpl((NBBarrageSettingsDialog) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
