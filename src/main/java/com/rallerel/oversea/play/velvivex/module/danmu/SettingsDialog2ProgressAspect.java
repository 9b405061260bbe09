/*
 * Forwards to NBBarrageSettingsDialog$2.onProgressChangedImpl. State holds four slots, read in
 * order as the NBBarrageSettingsDialog$2 instance, the ProgressBar, an int from
 * BoxingUtils.intValue and the JoinPoint.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.widget.ProgressBar;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;
import aopruntime.BoxingUtils;

public class SettingsDialog2ProgressAspect extends AdviceBase {
    public SettingsDialog2ProgressAspect(Object[] objArr) {
        super(objArr);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] objArr) {
        NBBarrageSettingsDialog$2.onProgressChangedImpl((NBBarrageSettingsDialog$2) state[0], (ProgressBar) state[1], BoxingUtils.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
