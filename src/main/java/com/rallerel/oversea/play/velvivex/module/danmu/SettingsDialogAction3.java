/*
 * Closure for NBBarrageSettingsDialog.setMaskSwitchVisibilityBody; run forwards the dialog at
 * state[0] and the join point at state[1] and returns null.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SettingsDialogAction3 extends JoinPointInvoker {

    public SettingsDialogAction3(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        NBBarrageSettingsDialog.setMaskSwitchVisibilityBody((NBBarrageSettingsDialog)state[0], (JoinPoint) state[1]);
        return null;
    }
}
