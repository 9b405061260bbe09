/*
 * Forwards to NBBarrageSettingsDialog.onSaveInstanceStateImpl. Slot 0 is the dialog, slot 1 the
 * Bundle passed for saving, and slot 2 the JoinPoint.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class SettingsDialogSaveStateAspect extends AdviceBase {
    public SettingsDialogSaveStateAspect(Object[] objArr) {
        super(objArr);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] objArr) {
        NBBarrageSettingsDialog.onSaveInstanceStateImpl((NBBarrageSettingsDialog) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
