/*
 * Forwards a stored call to NBBarrageSettingsDialog.configureWindowImpl with the dialog in state
 * slot 0 and the JoinPoint in slot 1, returning null.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class NBSettingsDialogInitCall extends AdviceBase {

    public NBSettingsDialogInitCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        NBBarrageSettingsDialog.configureWindowImpl((NBBarrageSettingsDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
