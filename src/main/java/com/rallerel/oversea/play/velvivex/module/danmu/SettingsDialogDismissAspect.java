/*
 * Forwards to the static NBBarrageSettingsDialog.dismissSettingsDialog. Unlike its siblings, slot
 * 0 here is a Context rather than a dialog instance.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.content.Context;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class SettingsDialogDismissAspect extends AdviceBase {
    public SettingsDialogDismissAspect(Object[] objArr) {
        super(objArr);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] objArr) {
        NBBarrageSettingsDialog.dismissSettingsDialog((Context) state[0], (JoinPoint) state[1]);
        return null;
    }
}
