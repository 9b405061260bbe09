/*
 * Forwards to NBBarrageSettingsDialog.onCreateImpl. The state slots are read as the dialog, the
 * Bundle and then the JoinPoint, and null is returned.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class SettingsDialogCreateAspect extends AdviceBase {
    public SettingsDialogCreateAspect(Object[] objArr) {
        super(objArr);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] objArr) {
        NBBarrageSettingsDialog.onCreateImpl((NBBarrageSettingsDialog) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
