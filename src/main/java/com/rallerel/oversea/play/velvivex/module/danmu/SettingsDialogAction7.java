/*
 * Closure for NBBarrageSettingsDialog.onChangeSpeedBody; run casts the dialog and join point out
 * of the inherited state array and returns null.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SettingsDialogAction7 extends JoinPointInvoker {

    public SettingsDialogAction7(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        NBBarrageSettingsDialog.onChangeSpeedBody((NBBarrageSettingsDialog)state[0], (JoinPoint) state[1]);
        return null;
    }
}
