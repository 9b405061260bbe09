/*
 * Calls NBBarrageSettingsDialog.getRealScreenWidthImpl with the dialog and the JoinPoint. It is
 * the only wrapper here that returns a value, boxing the int result through BoxingUtils.intObject.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;
import aopruntime.BoxingUtils;

public class SettingsDialogScreenWidthAspect extends AdviceBase {
    public SettingsDialogScreenWidthAspect(Object[] objArr) {
        super(objArr);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] objArr) {
        return BoxingUtils.intObject(NBBarrageSettingsDialog.getRealScreenWidthImpl((NBBarrageSettingsDialog) state[0], (JoinPoint) state[1]));
    }
}
