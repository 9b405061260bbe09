/*
 * Forwards to NBBarrageSettingsDialog.reportClickEventImpl. Slot 0 is the dialog, slot 1 is
 * unboxed by BoxingUtils.intValue, slot 2 by BoxingUtils.booleanValue, and slot 3 is the
 * JoinPoint.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;
import aopruntime.BoxingUtils;

public class SettingsDialogReportClickAspect extends AdviceBase {
    public SettingsDialogReportClickAspect(Object[] objArr) {
        super(objArr);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] objArr) {
        NBBarrageSettingsDialog.reportClickEventImpl((NBBarrageSettingsDialog) state[0], BoxingUtils.intValue(state[1]), BoxingUtils.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
