/*
 * Forwards to NBBarrageSettingsDialog.findViewsImpl. The three state slots must hold the dialog,
 * the root View and the JoinPoint, in that order.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class SettingsDialogFindViewsAspect extends AdviceBase {
    public SettingsDialogFindViewsAspect(Object[] objArr) {
        super(objArr);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] objArr) {
        NBBarrageSettingsDialog.findViewsImpl((NBBarrageSettingsDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
