/*
 * Calls NBBarrageSettingsDialog.configWindowBody with the dialog and join point from state slots 0
 * and 1. invoke's args are ignored and null is returned.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SettingsDialogInvoker extends JoinPointInvoker {
    public SettingsDialogInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        NBBarrageSettingsDialog.configWindowBody((NBBarrageSettingsDialog)state[0],(JoinPoint)state[1]);
        return null;
    }
}
