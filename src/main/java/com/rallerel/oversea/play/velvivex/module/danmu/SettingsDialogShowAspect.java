/*
 * Forwards to the static NBBarrageSettingsDialog.showDialogImpl. The four state slots are read in
 * order as Context, PlayInfoData, BarrageSettingsCallback and JoinPoint, with no dialog instance.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.content.Context;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class SettingsDialogShowAspect extends AdviceBase {
    public SettingsDialogShowAspect(Object[] objArr) {
        super(objArr);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] objArr) {
        NBBarrageSettingsDialog.showDialogImpl((Context) state[0], (PlayInfoData) state[1], (BarrageSettingsCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
