/*
 * Forwards to NBBarrageSettingsDialog.onAttachImpl. The state slots must be ordered dialog,
 * Context, JoinPoint to match the casts; run returns null.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.content.Context;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class SettingsDialogAttachAspect extends AdviceBase {
    public SettingsDialogAttachAspect(Object[] objArr) {
        super(objArr);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] objArr) {
        NBBarrageSettingsDialog.onAttachImpl((NBBarrageSettingsDialog) state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
