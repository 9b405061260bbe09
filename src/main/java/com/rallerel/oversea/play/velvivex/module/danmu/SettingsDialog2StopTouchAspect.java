/*
 * Forwards to NBBarrageSettingsDialog$2.onStopTouchImpl. Slot 0 is the NBBarrageSettingsDialog$2
 * instance, slot 1 the ProgressBar and slot 2 the JoinPoint; run declares Throwable.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.widget.ProgressBar;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class SettingsDialog2StopTouchAspect extends AdviceBase {
    public SettingsDialog2StopTouchAspect(Object[] objArr) {
        super(objArr);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] objArr) throws Throwable {
        NBBarrageSettingsDialog$2.onStopTouchImpl((NBBarrageSettingsDialog$2) state[0], (ProgressBar) state[1], (JoinPoint) state[2]);
        return null;
    }
}
